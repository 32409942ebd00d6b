/*
 * Startup entry point. It reads the launch intent's extras once and either confirms a
 * password-reset link or records a deeplink in SuppApplication's static fields for later screens
 * to read. It then always starts the main activity and finishes itself.
 */
package com.velberio.supplementler.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.helpers.SuppApplication;
import com.velberio.supplementler.user.UserPresenter;
import com.velberio.supplementler.user.password.ChangePasswordActivity;
import com.velberio.supplementler.network.coreapi.GetProductDto;
import com.velberio.supplementler.util.Constants;

/**
 * The launcher. It turns the deeplink that it was opened with (one key/value from a push, or "id"
 * = a product id from the sister app) into the pending deeplink, then opens the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Both token and cguid must be present. If only one of them is there, the else branch
        // stores it as an ordinary deeplink key.
        if (extras != null && extras.getString("token") != null && extras.getString("cguid") != null) {
            // A password-reset link: once the server confirms it, the new password is asked for.
            new UserPresenter(new PasswordLink(this)).passwordRecoveryConfirm(extras.getString("token"), extras.getString("cguid"));
        } else if (extras != null) {
            // Each non-null extra overwrites the same two static fields, so with several extras
            // only the one the loop reaches last is kept.
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) {
                    // For example, extras {id: 42} store the product deeplink constant with "42".
                    // Any other key is stored under its own name.
                    SuppApplication.deeplinkParam = "id".equals(key) ? Constants.DeeplinkParams.PRODUCT : key;
                    SuppApplication.deeplinkGetProductDto = new GetProductDto(value.toString());
                }
            }
        }
        // Runs in every branch, so the reset confirmation is answered after the splash has already
        // finished.
        startActivity(new Intent(this, SuppMainActivity.class));
        finish();
    }

    /** Opens the password screen for a confirmed reset link. */
    private static class PasswordLink implements UserPresenter.ChangePassCallback {
        private final Context context;

        PasswordLink(Context context) {
            this.context = context;
        }

        @Override
        public void onPassChanged(String token, String cguid) {
            context.startActivity(new Intent(context, ChangePasswordActivity.class)
                    .putExtra("token", token).putExtra("cguid", cguid).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        /**
         * Loading and errors are ignored here, so a failed confirmation opens nothing beyond the
         * main screen.
         */
        @Override
        public void onPassChanged() {
        }

        @Override
        public void onShowLoading() {
        }

        @Override
        public void onHideLoading() {
        }

        @Override
        public void onError(SupError error) {
        }
    }
}
