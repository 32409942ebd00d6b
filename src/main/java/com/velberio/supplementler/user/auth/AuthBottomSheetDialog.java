/*
 * Inflates one sheet that holds a login form, its buttons and a sign-up form, each reached through
 * view bindings. The first register tap swaps the forms, and later taps submit. Login and register
 * each check their input locally and show a toast for the first problem, then enqueue a service
 * call whose result goes through the shared signedIn callback. That callback stores the token, the
 * MobileUser and a User built from it in UserHelper, records the token time, closes the sheet and
 * reports true to the listener.
 */
package com.velberio.supplementler.user.auth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velberio.supplementler.base.ApiCallback;
import com.velberio.supplementler.databinding.PartialLoginButtonsBinding;
import com.velberio.supplementler.databinding.PartialLoginFormBinding;
import com.velberio.supplementler.databinding.PartialRegisterFormBinding;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.droidlib.security.User;
import com.velberio.supplementler.droidlib.security.UserHelper;
import com.velberio.supplementler.helpers.SuppApplication;
import com.velberio.supplementler.network.coreapi.MobileUser;
import com.velberio.supplementler.network.model.AuthRequestModel;
import com.velberio.supplementler.network.service.BootstrapService;
import com.velberio.supplementler.util.SharedPreference;

import javax.inject.Inject;

/**
 * The login sheet: signs the user in with mail and password (or, from register, signs a new user
 * up), keeps the token and the user in the session and tells the caller whether the login
 * succeeded.
 */
public class AuthBottomSheetDialog extends BottomSheetDialogFragment {

    public interface OnLoginListener {
        void onLogin(boolean isLoggedIn);
    }

    /**
     * Both injected fields are filled by the application's net component in onAttach, so they stay
     * null until the sheet is attached.
     */
    @Inject
    UserHelper mUserHelper;
    @Inject
    BootstrapService bootstrapService;

    private final OnLoginListener onLoginListener;
    private PartialLoginFormBinding loginForm;
    private PartialRegisterFormBinding registerForm;
    /**
     * Stays empty until a gender button sets "M" or "F". register sends it as it stands, so an
     * untouched choice goes out empty.
     */
    private String gender = "";
    /**
     * Toggled by the terms row; register refuses to submit while it is false.
     */
    private boolean termsAccepted;

    public AuthBottomSheetDialog(OnLoginListener onLoginListener) {
        this.onLoginListener = onLoginListener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection follows right after this super call, before onCreateView, so the click
        // handlers can already use the service and the helper.
        super.onAttach(context);
        ((SuppApplication) context.getApplicationContext()).getNetComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.velberio.supplementler.R.layout.auth_bottom_sheet, container, false);
        loginForm = PartialLoginFormBinding.bind(view.findViewById(com.velberio.supplementler.R.id.login_form));
        PartialLoginButtonsBinding buttons = PartialLoginButtonsBinding.bind(view.findViewById(com.velberio.supplementler.R.id.login_buttons));
        buttons.loginButton.setOnClickListener(v -> login());
        registerForm = PartialRegisterFormBinding.bind(view.findViewById(com.velberio.supplementler.R.id.register_form));
        registerForm.btnMan.setOnClickListener(v -> gender = "M");
        registerForm.btnWoman.setOnClickListener(v -> gender = "F");
        registerForm.layoutCheckTerms.setOnClickListener(v -> {
            termsAccepted = !termsAccepted;
            // The icon mirrors the flag after each toggle, so two taps bring both back to
            // unaccepted.
            registerForm.imgCheckTerms.setImageResource(termsAccepted ? com.velberio.supplementler.R.drawable.icon_radio_selected : com.velberio.supplementler.R.drawable.icon_radio);
        });
        // The first tap shows the sign-up form in place of the login form, the next one signs up.
        buttons.btnRegister.setOnClickListener(v -> {
            // The register form's visibility is the only state that tells which tap this is.
            if (registerForm.getRoot().getVisibility() != View.VISIBLE) {
                loginForm.getRoot().setVisibility(View.GONE);
                buttons.loginButton.setVisibility(View.GONE);
                registerForm.getRoot().setVisibility(View.VISIBLE);
            } else {
                register();
            }
        });
        return view;
    }

    private void register() {
        String name = String.valueOf(registerForm.edtName.getText()).trim();
        String surname = String.valueOf(registerForm.edtSurname.getText()).trim();
        String mail = String.valueOf(registerForm.edtMail.getText()).trim();
        // The password is read untrimmed, so spaces count, while name, surname and mail are
        // trimmed.
        String password = String.valueOf(registerForm.edtPass.getText());
        String message = null;
        // Checks run in this order and only the first failure is shown: a missing field or an
        // invalid mail, then a second password that differs, then terms not accepted.
        if (name.isEmpty() || surname.isEmpty() || !UserHelper.isEmailValid(mail) || password.isEmpty()) {
            message = "Lütfen tüm alanları doldurun.";
        } else if (!password.equals(String.valueOf(registerForm.edtPass2.getText()))) {
            message = "Şifreler birbiriyle aynı değil.";
        } else if (!termsAccepted) {
            message = "Üyelik sözleşmesini kabul etmelisiniz.";
        }
        if (message != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
            return;
        }
        // Arguments follow the order of the service's register method. The three false flags and
        // the empty string are passed as fixed values, and gender goes as last chosen.
        bootstrapService.getMobileUserService().register(mail, password, name, surname, gender, false, false, false, "")
                .enqueue(signedIn("Üye olunamadı."));
    }

    private void login() {
        String mail = String.valueOf(loginForm.edtMail.getText()).trim();
        String password = String.valueOf(loginForm.edtPass.getText());
        if (!UserHelper.isEmailValid(mail) || password.isEmpty()) {
            Toast.makeText(requireContext(), "Lütfen e-posta adresinizi ve şifrenizi girin.", Toast.LENGTH_LONG).show();
            return;
        }
        AuthRequestModel request = new AuthRequestModel();
        request.setEmail(mail);
        request.setPassword(password);
        bootstrapService.getMobileUserService().newSignIn(request).enqueue(signedIn("Giriş yapılamadı."));
    }

    /** Keeps the signed-in user in the session and closes, or shows the server's message. */
    private ApiCallback<BaseResponse<MobileUser>> signedIn(String fallback) {
        return new ApiCallback<BaseResponse<MobileUser>>() {
            @Override
            public void onSuccess(BaseResponse<MobileUser> response) {
                if (response.isSuccess() && response.getData() != null) {
                    // The token, the MobileUser and a User made from it are all set before the
                    // sheet closes, so the listener already sees a complete session.
                    mUserHelper.setToken(response.getData().getToken());
                    mUserHelper.setCurrentMobileUser(response.getData());
                    mUserHelper.setCurrentUser(new User(response.getData()));
                    SharedPreference.getInstance(requireContext()).saveAuthTokenTime();
                    dismiss();
                    // The listener is told only on success, and always with true. A failed login
                    // leaves the sheet open and calls nothing.
                    onLoginListener.onLogin(true);
                } else if (isAdded()) {
                    // A null or empty message list falls back to the text the caller passed, which
                    // differs between login and register.
                    String message = response.getMessages() != null && !response.getMessages().isEmpty()
                            ? response.getMessages().get(0) : fallback;
                    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
                }
            }
        };
    }
}
