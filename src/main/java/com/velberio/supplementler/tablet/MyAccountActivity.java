/*
 * Tablet activity that hosts account screens one at a time in a single container, starting with
 * the account tab.
 */
package com.velberio.supplementler.tablet;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.OnFragmentChangeListener;
import com.velberio.supplementler.base.ui.BaseActivity;
import com.velberio.supplementler.baseFragment.BaseContainerFragment;
import com.velberio.supplementler.user.LoginFragment;

/** The tablet's account screen: the account page, and the screen a row hands it in its place. */
public class MyAccountActivity extends BaseActivity implements OnFragmentChangeListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_fragment);
        // Runs only on first creation. After a recreation, the fragment manager restores the
        // previous container itself.
        if (savedInstanceState == null) {
            onRightPanelChange(new LoginFragment());
        }
    }

    @Override
    public void onRightPanelChange(Fragment fragment) {
        // Each change wraps the fragment in a fresh BaseContainerFragment and replaces the
        // previous one. Nothing is added to the back stack, so back leaves the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_framelayout, BaseContainerFragment.newInstance(fragment))
                .commit();
    }
}
