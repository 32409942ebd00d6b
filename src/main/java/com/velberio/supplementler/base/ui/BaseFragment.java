package com.velberio.supplementler.base.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velberio.supplementler.R;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.base.BaseCallback;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.baseFragment.BaseContainerFragment;
import com.velberio.supplementler.droidlib.security.UserHelper;
import com.velberio.supplementler.helpers.SuppApplication;
import com.velberio.supplementler.network.service.BootstrapService;
import com.velberio.supplementler.util.SharedPreference;

import javax.inject.Inject;

public class BaseFragment extends Fragment implements BaseCallback {
    @Inject
    protected UserHelper mUserHelper;
    @Inject
    protected SharedPreference sharedPreference;
    @Inject
    protected BootstrapService bootstrapService;

    protected Context context;
    protected BaseActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        mActivity = (BaseActivity) getActivity();
        ((SuppApplication) context.getApplicationContext()).getNetComponent().inject(this);
    }

    public boolean isTablet() {
        return getResources().getBoolean(R.bool.isTablet);
    }

    public void setVisibilityBottomNavigation(boolean visible) {
        if (mActivity instanceof SuppMainActivity) {
            ((SuppMainActivity) mActivity).setBottomNavigationVisibility(visible);
        }
    }

    /**
     * Opens the fragment in the tab that holds this screen.
     */
    public void replaceFragment(Fragment fragment, Bundle args) {
        replaceFragment(fragment, args, true);
    }

    public void replaceFragment(Fragment fragment, Bundle args, boolean addToBackStack) {
        if (args != null) {
            fragment.setArguments(args);
        }
        replaceFragment(fragment, addToBackStack, null);
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack, String tag) {
        BaseContainerFragment container = findContainer();
        if (container != null) {
            container.replaceFragment(fragment, addToBackStack, tag);
        }
    }

    private BaseContainerFragment findContainer() {
        Fragment parent = getParentFragment();
        while (parent != null && !(parent instanceof BaseContainerFragment)) {
            parent = parent.getParentFragment();
        }
        return (BaseContainerFragment) parent;
    }

    public void ShowCrouton(String message, boolean isError) {
        if (mActivity != null) {
            mActivity.ShowCrouton(message, isError);
        }
    }

    @Override
    public void onShowLoading() {
        if (mActivity != null) {
            mActivity.onShowLoading();
        }
    }

    @Override
    public void onHideLoading() {
        if (mActivity != null) {
            mActivity.onHideLoading();
        }
    }

    @Override
    public void onError(SupError error) {
        onHideLoading();
        ShowCrouton(error.getMessage(), true);
    }
}
