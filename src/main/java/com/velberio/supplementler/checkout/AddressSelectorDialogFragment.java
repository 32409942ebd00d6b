/*
 * Shows the address labels as single-choice rows with one row pre-checked, titled from the title
 * and subtitle joined by " - ". A tap closes the dialog and reports the row's index, which matches
 * the order of the caller's list. Cancel closes it without a report.
 */
package com.velberio.supplementler.checkout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * Lists the user's addresses with the current one marked; the chosen row goes to the listener.
 */
public class AddressSelectorDialogFragment extends DialogFragment {

    public interface AddressSelectorDialogListener {
        void onAddressSelected(int which);
    }

    private ArrayList<String> labels;
    private int selectedIndex;
    private String title;
    private String subtitle;
    private AddressSelectorDialogListener listener;

    public static AddressSelectorDialogFragment newInstance(ArrayList<String> labels, Context context, int selectedIndex, String title, String subtitle, AddressSelectorDialogListener listener) {
        AddressSelectorDialogFragment fragment = new AddressSelectorDialogFragment();
        fragment.labels = labels;
        fragment.selectedIndex = selectedIndex;
        fragment.title = title;
        fragment.subtitle = subtitle;
        fragment.listener = listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A selectedIndex of -1 leaves no row checked.
        return new AlertDialog.Builder(requireContext())
                .setTitle(title + " - " + subtitle)
                .setSingleChoiceItems(labels.toArray(new String[0]), selectedIndex, (dialog, which) -> {
                    // Dismissed before the listener runs, so the listener can open another dialog
                    // without this one still showing.
                    dialog.dismiss();
                    listener.onAddressSelected(which);
                })
                .setNegativeButton("VAZGEÇ", null)
                .create();
    }
}
