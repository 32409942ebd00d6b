/*
 * BaseActivity and BaseFragment implement it; ApiCallback calls onHideLoading before onError.
 */
package com.velberio.supplementler.base;

/**
 * What every screen that waits for the API offers its presenter.
 */
public interface BaseCallback {
    void onShowLoading();

    void onHideLoading();

    void onError(SupError error);
}
