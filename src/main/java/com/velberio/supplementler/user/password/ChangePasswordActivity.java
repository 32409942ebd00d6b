/*
 * Lets the user set a new password: the token and cguid extras from the launching intent are sent
 * with the typed password through UserPresenter.recoverPassword once both fields are filled and
 * equal. On the change callback it logs out and requests a fresh token through a second presenter.
 * The token callback stores that token, shows a confirmation and closes the screen. A text watcher
 * on the second field recolors a hint label as the user types, and the background and logo are
 * styled by product flavor.
 */
package com.velberio.supplementler.user.password;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ui.BaseActivity;
import com.velberio.supplementler.helpers.FirebaseEventHelper;
import com.velberio.supplementler.helpers.SuppApplication;
import com.velberio.supplementler.network.coreapi.MobileUser;
import com.velberio.supplementler.user.UserPresenter;

public class ChangePasswordActivity extends BaseActivity implements UserPresenter.ChangePassCallback, UserPresenter.GetTokenCallback {

    TextView btnReplacePassword = null;

    String token = null , cguid = null;
    TextView input_password2Alert = null;
    EditText input_password1 = null, input_password2 = null;
    private UserPresenter mPresenter;

    private ImageView bgImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        // Either extra is null if the intent lacks it, and both are passed to recoverPassword
        // unchanged.
        token = getIntent().getStringExtra("token");
        cguid = getIntent().getStringExtra("cguid");
        // The cast selects the change-password callback role; onPassChanged later builds a
        // separate presenter for the token role.
        mPresenter = new UserPresenter((UserPresenter.ChangePassCallback) this);

        input_password1 = (EditText) findViewById(R.id.input_password1);
        input_password2 = (EditText) findViewById(R.id.input_password2);


        btnReplacePassword = (TextView) findViewById(R.id.btnReplacePassword);
        input_password2Alert = (TextView) findViewById(R.id.input_password2_alert);

        btnReplacePassword.setOnClickListener(v -> {
            changePass();
        });

        input_password2.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Only edits to the second field trigger this check, which compares the first
                // field's current text with the new text; changing the first field afterwards
                // leaves the color as it was.
                if (input_password1.getText().toString().equals(s.toString())) {
                    input_password2Alert.setTextColor(getResources().getColor(R.color.gray_e5e5e5_96));
                } else {
                    input_password2Alert.setTextColor(Color.RED);
                }

            }
        });


        bgImage = findViewById(R.id.splashImage);
        // Each flavor field is compared with "supp"; when SUPP_FLAVOR does not match, the
        // background drawable is cleared and tinted white, and the logo is tinted black only when
        // FIT_FLAVOR matches.
        if(!"supp".equals(SuppApplication.SUPP_FLAVOR)){
            bgImage.setImageResource(0);
            if("supp".equals(SuppApplication.FIT_FLAVOR)){
                ImageView logo = findViewById(R.id.splashLogo);
                logo.setColorFilter(getResources().getColor(R.color.black));
            }
            bgImage.setColorFilter(getResources().getColor(R.color.white));
        } else {
            bgImage.setImageResource(R.drawable.bg);
        }

    }

    private void changePass() {
        // If either field is empty, an error crouton is shown and no request is made;
        // whitespace-only text counts as filled.
        if (!(input_password1.getText().toString().isEmpty()) && !(input_password2.getText().toString().isEmpty())) {
            handlePass();
        } else {
            ShowCrouton("Lütfen bütün alanları doldurunuz.", true);
        }
    }

    public void handlePass() {

        String password1 = input_password1.getText().toString();
        String password2 = input_password2.getText().toString();


        if (password1 != "" && password1.equals(password2)) {

            mPresenter.recoverPassword(token, cguid, password1);

        } else ShowCrouton("Girilen şifreler birbirinden farklı. Şifrenizi yenilemek için her iki şifre de aynı olmalıdır.", true);

    }

    @Override
    public void onPassChanged(String token, String message) {

    }

    @Override
    public void onPassChanged() {
        // After a successful change the user is logged out, a new token is requested through a
        // presenter registered as GetTokenCallback, and a logout event is sent; the screen stays
        // open until onGetToken runs.
        mPresenter.logout(sharedPreference);
        new UserPresenter((UserPresenter.GetTokenCallback) this).getToken();
        FirebaseEventHelper.Companion.userLogout();
    }





    /** The session's new (guest) token after the change; the screen is done. */
    @Override
    public void onGetToken(MobileUser mobileUser) {
        // A null user keeps the existing token, yet the confirmation is still shown and the
        // activity finishes.
        if (mobileUser != null) {
            mUserHelper.setToken(mobileUser.getToken());
        }
        ShowCrouton("Şifreniz değiştirildi.", false);
        finish();
    }
}
