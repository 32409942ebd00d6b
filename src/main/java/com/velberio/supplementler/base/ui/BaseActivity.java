/*
 * Activities get the preferences, user session and network service injected in onCreate. They
 * serve as the BaseCallback of API calls, with one reusable loading dialog and long toasts for
 * errors.
 */
package com.velberio.supplementler.base.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.BaseCallback;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.droidlib.security.UserHelper;
import com.velberio.supplementler.helpers.SuppApplication;
import com.velberio.supplementler.network.service.BootstrapService;
import com.velberio.supplementler.util.SharedPreference;

import javax.inject.Inject;

public class BaseActivity extends AppCompatActivity implements BaseCallback {
    @Inject
    protected SharedPreference sharedPreference;
    @Inject
    protected UserHelper mUserHelper;
    @Inject
    protected BootstrapService bootstrapService;

    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((SuppApplication) getApplication()).getNetComponent().inject(this);
        // Injection comes before super.onCreate, so fragments restored inside it can already use
        // these fields.
        super.onCreate(savedInstanceState);
    }

    public void setFragment(Fragment fragment, int containerId, boolean addToBackStack, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commit is queued and throws once state has been saved, unlike BaseFragment's
        // commitAllowingStateLoss.
        transaction.commit();
    }

    /** Spins the loading picture while it shows. */
    public void playGif(ImageView image) {
        if (image == null) {
            return;
        }
        // Pivots at the view's centre and turns once a second, repeating until the animation is
        // cleared.
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        image.startAnimation(spin);
    }

    public void ShowCrouton(String message, boolean isError) {
        Toast.makeText(this, message, isError ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowLoading() {
        // The dialog is made once and reused, so repeated shows never stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.dialog);
            loadingDialog.setCancelable(false);
        }
        // Skipped while the activity is finishing, when its window may already be going away.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onHideLoading() {
        // Does nothing when loading was never shown or is already hidden, so hide calls need not
        // match show calls.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(SupError error) {
        // Only the message is shown, as a long toast; the code is not.
        ShowCrouton(error.getMessage(), true);
    }
}
