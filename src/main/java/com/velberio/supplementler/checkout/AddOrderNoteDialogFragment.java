/*
 * Shows a title, a text field pre-filled with the earlier note, and save and cancel buttons. Save
 * passes the field's text to the listener, even when it is unchanged or empty. Cancel closes the
 * dialog without calling the listener.
 */
package com.velberio.supplementler.checkout;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks for the order's note, starting from the note given so far.
 */
public class AddOrderNoteDialogFragment extends DialogFragment {

    public interface AddNoteDialogListener {
        void onNoteAdded(String note);
    }

    private AddNoteDialogListener listener;
    private String note;

    public static AddOrderNoteDialogFragment newInstance(AddNoteDialogListener listener, String note) {
        AddOrderNoteDialogFragment fragment = new AddOrderNoteDialogFragment();
        fragment.listener = listener;
        fragment.note = note;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText field = new EditText(requireContext());
        field.setHint("Sipariş notunuz");
        field.setText(note);
        // The listener is used without a null check, so newInstance must be given one before save
        // can be pressed.
        return new AlertDialog.Builder(requireContext())
                .setTitle("SİPARİŞ NOTU")
                .setView(field)
                .setPositiveButton("KAYDET", (dialog, which) -> listener.onNoteAdded(field.getText().toString()))
                .setNegativeButton("VAZGEÇ", null)
                .create();
    }
}
