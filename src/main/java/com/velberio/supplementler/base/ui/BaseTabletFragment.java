/*
 * Gives screens three public entry points that each pass their arguments unchanged to an inherited
 * BaseFragment method: one sets the header, one shows a message and one swaps in another screen.
 */
package com.velberio.supplementler.base.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The base of the screens that also lay themselves out in a tablet's two panels.
 */
public class BaseTabletFragment extends BaseFragment {

    public void setupHeader(View root, String title, boolean showBack, String backText) {
        setToolbarTitle(root, title, showBack, backText);
    }

    public void showMessage(String message, boolean isError) {
        ShowCrouton(message, isError);
    }

    public void openFragment(Fragment fragment, Bundle args, boolean addToBackStack) {
        replaceFragment(fragment, args, addToBackStack);
    }
}
