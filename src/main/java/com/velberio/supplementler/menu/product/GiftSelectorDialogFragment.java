/*
 * Builds an alert dialog that lists gift names and reports the tapped row's index to the listener,
 * passing the isForSale flag through unchanged. newInstance is the only place the list, listener
 * and flag are set, and onCreateDialog reads all three when it builds the dialog.
 */
package com.velberio.supplementler.menu.product;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velberio.supplementler.network.coreapi.SpecialOfferProduct;

import java.util.List;

/**
 * Lists the gifts a product offers; the chosen one's position goes back to the listener.
 */
public class GiftSelectorDialogFragment extends DialogFragment {

    public interface GiftSelectorDialogListener {
        void onGiftSelected(int position, boolean isForSale);
    }

    private List<SpecialOfferProduct> gifts;
    private GiftSelectorDialogListener listener;
    private boolean isForSale;

    public static GiftSelectorDialogFragment newInstance(List<SpecialOfferProduct> gifts, GiftSelectorDialogListener listener, boolean isForSale) {
        GiftSelectorDialogFragment fragment = new GiftSelectorDialogFragment();
        fragment.gifts = gifts;
        fragment.listener = listener;
        fragment.isForSale = isForSale;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // There is one name per gift, in list order, so the index AlertDialog reports in which is
        // also the gift's index in the caller's list. For example, tapping the third row sends
        // position 2.
        String[] names = new String[gifts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = gifts.get(i).getName();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("Hediyenizi Seçin")
                .setItems(names, (dialog, which) -> listener.onGiftSelected(which, isForSale))
                .setNegativeButton("VAZGEÇ", null)
                .create();
    }
}
