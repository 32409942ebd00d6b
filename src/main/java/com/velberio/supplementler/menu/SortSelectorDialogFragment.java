/*
 * Shows a SortSelectorView inside a dialog and passes it the options and the selected index given
 * to newInstance. The view reports a tap through an inner listener. That listener dismisses the
 * dialog first and then forwards the option's name and index to the caller's listener.
 */
package com.velberio.supplementler.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.List;

/** The sort options in a dialog; the chosen one goes to the listener and the dialog closes. */
public class SortSelectorDialogFragment extends DialogFragment {
    private SortSelectorDialogListener listener;
    private List<?> options;
    private int selected;

    /**
     * The arguments are held only in fields, so they exist only on the instance that newInstance
     * built.
     */
    public static SortSelectorDialogFragment newInstance(SortSelectorDialogListener listener, List<?> options, int selected) {
        SortSelectorDialogFragment fragment = new SortSelectorDialogFragment();
        fragment.listener = listener;
        fragment.options = options;
        fragment.selected = selected;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SortSelectorView view = new SortSelectorView(inflater.getContext());
        view.setItems(options, selected);
        view.setListener(new SortSelectorDialogListener() {
            @Override
            public void onSortChanged(String selectedSort, int selectedIndex) {
                // Dismissing before the call means the listener's work, such as reloading a list,
                // runs while the dialog is already closing.
                dismiss();
                listener.onSortChanged(selectedSort, selectedIndex);
            }
        });
        return view;
    }

    /** The chosen option; a screen takes it as onSortChanged or as onSortSelected. */
    public interface SortSelectorDialogListener {
        /**
         * A screen overrides either method. A call to onSortChanged falls through to
         * onSortSelected unless onSortChanged is overridden, and both do nothing by default.
         */
        default void onSortChanged(String selectedSort, int selectedIndex) {
            onSortSelected(selectedSort, selectedIndex);
        }

        default void onSortSelected(String selectedSort, int selectedIndex) {
        }
    }
}
