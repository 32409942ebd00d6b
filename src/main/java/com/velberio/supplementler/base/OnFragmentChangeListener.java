/*
 * SuppMainActivity implements it by pushing the screen onto the current tab's stack.
 */
package com.velberio.supplementler.base;

import androidx.fragment.app.Fragment;

/**
 * A two-panel host: shows the given screen in its right panel.
 */
public interface OnFragmentChangeListener {
    void onRightPanelChange(Fragment fragment);
}
