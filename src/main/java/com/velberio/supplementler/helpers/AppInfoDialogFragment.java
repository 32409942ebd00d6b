/*
 * Displays a diagnostics dialog with the app version, build time, service base URL and the current
 * auth token with its creation and update times. Dependencies arrive either through newInstance
 * or, when the system recreates the fragment, through Dagger injection from SuppApplication's
 * NetComponent at the start of onCreateView. onCreateDialog strips the title bar and background
 * before the view is attached, and the dialog is made non-cancelable, so its single button is the
 * way out.
 */
package com.velberio.supplementler.helpers;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velberio.supplementler.BuildConfig;
import com.velberio.supplementler.R;
import com.velberio.supplementler.droidlib.security.UserHelper;
import com.velberio.supplementler.network.service.BootstrapService;
import com.velberio.supplementler.util.SharedPreference;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

/**
 * Show Apps Information Dialog fragment
 */
public class AppInfoDialogFragment extends DialogFragment {
    @Inject
    BootstrapService bootstrapService;
    @Inject
    SharedPreference sharedPreference;
    @Inject
    UserHelper mUserHelper;

    /**
     * Create this fragment only through this factory. Dependencies are held in plain fields, not
     * in the arguments bundle, so an instance recreated by the system has them injected again in
     * onCreateView.
     */
    public static AppInfoDialogFragment newInstance(final UserHelper userHelper, final BootstrapService bootstrapService,
                                                    final SharedPreference sharedPreference
    ) {
        AppInfoDialogFragment f = new AppInfoDialogFragment();
        f.bootstrapService = bootstrapService;
        f.mUserHelper = userHelper;
        f.sharedPreference = sharedPreference;
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only mUserHelper is checked, but members injection fills all three @Inject fields, so a
        // factory call that passed a null userHelper also has its other two arguments replaced.
        if (mUserHelper == null) {
            ((SuppApplication) getActivity().getApplication()).getNetComponent().inject(this);
        }
        View rootView = inflater.inflate(R.layout.app_info_dialog_layout,
                container, false);
        setCancelable(false);
        // Starts empty so that a failed package lookup leaves the version text blank instead of
        // aborting the dialog.
        String versionName = "";
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView txtAppVersion = (TextView) rootView.findViewById(R.id.txt_app_version);
        TextView txtBuildDate = (TextView) rootView.findViewById(R.id.txt_builddate);
        TextView txtServiceURL = (TextView) rootView.findViewById(R.id.txt_service_url);
        TextView txtTokenValue = (TextView) rootView.findViewById(R.id.txt_token);
        TextView txtTokenCreateValue = (TextView) rootView.findViewById(R.id.txt_token_create);
        TextView txtTokenUpdateValue = (TextView) rootView.findViewById(R.id.txt_token_update);

        //Set Version
        txtAppVersion.setText(versionName);

        //Set Build Date
        Date buildData = BuildConfig.buildTime;
        // The pattern gives a two-digit day and month, a four-digit year, then a 24-hour hour and
        // minute, formatted with the default locale.
        String buildTimeStr = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(buildData);
        txtBuildDate.setText(buildTimeStr);

        //ServiceURL
        txtServiceURL.setText(sharedPreference.getBaseURL());

        txtTokenValue.setText(mUserHelper.getToken());
        String updateTokenTime = "";
        String createTokenTime = "";
        // With a logged-in user, the update time comes from shared preferences and the creation
        // time from the user; otherwise both texts come from the mobile user, which must then be
        // non-null.
        if (mUserHelper.getCurrentUser() != null) {
            updateTokenTime = sharedPreference.getAuthTokenTime();
            createTokenTime = mUserHelper.getCurrentUser().getCreateTokenTime();
        } else {
            updateTokenTime = mUserHelper.getCurrentMobileUser().getCreateTokenTime();
            createTokenTime = mUserHelper.getCurrentMobileUser().getCreateTokenTime();
        }

        txtTokenCreateValue.setText(createTokenTime);
        txtTokenUpdateValue.setText(updateTokenTime);

        // The btn_cancel view is the single exit; because cancelation is disabled, back presses
        // and outside touches leave the dialog open.
        final Button btnOK = (Button) rootView.findViewById(R.id.btn_cancel);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the window gets content, which is why it
        // is set here on the freshly created dialog; the transparent background lets the inflated
        // layout define the visible shape.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
