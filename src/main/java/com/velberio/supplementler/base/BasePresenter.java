/*
 * Subclass presenters get BootstrapService and UserHelper injected from SuppApplication's
 * component inside this constructor, so they can use both right after super returns.
 */
package com.velberio.supplementler.base;

import com.velberio.supplementler.droidlib.security.UserHelper;
import com.velberio.supplementler.helpers.SuppApplication;
import com.velberio.supplementler.network.service.BootstrapService;

import javax.inject.Inject;

public class BasePresenter {
    @Inject
    protected BootstrapService mBootstrapService;
    @Inject
    protected UserHelper mUserHelper;

    public BasePresenter(BaseCallback callback) {
        ((SuppApplication) SuppApplication.getContext()).getNetComponent().inject(this);
    }
}
