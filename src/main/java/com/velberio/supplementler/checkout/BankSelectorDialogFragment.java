/*
 * Shows bank names as single-choice rows, with the row at selected checked (-1 checks none). A tap
 * closes the dialog and passes the bank at that index to the listener. The dialog has no buttons,
 * so a row tap is its only way to report a choice.
 */
package com.velberio.supplementler.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velberio.supplementler.network.coreapi.Bank;

import java.util.List;

/**
 * Lists the banks to transfer to, the chosen one (or none: -1) marked; the pick goes to the
 * listener.
 */
public class BankSelectorDialogFragment extends DialogFragment {

    public interface BankSelectorDialogListener {
        void onBankSelected(Bank bank);
    }

    private List<Bank> banks;
    private int selected;
    private BankSelectorDialogListener listener;

    public static BankSelectorDialogFragment newInstance(List<Bank> banks, Activity activity, int selected, BankSelectorDialogListener listener) {
        BankSelectorDialogFragment fragment = new BankSelectorDialogFragment();
        fragment.banks = banks;
        fragment.selected = selected;
        fragment.listener = listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Names are copied in list order, so the tapped index maps straight back to banks.
        String[] names = new String[banks.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = banks.get(i).getBankName();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("BANKA SEÇİNİZ")
                .setSingleChoiceItems(names, selected, (dialog, which) -> {
                    // Dismissed before the listener is called with the bank at the tapped index.
                    dialog.dismiss();
                    listener.onBankSelected(banks.get(which));
                })
                .create();
    }
}
