package com.velberio.supplementler.base.ui;

/**
 * The base of the screens that also lay themselves out in a tablet's two panels.
 */
public class BaseTabletFragment extends BaseFragment {
}
