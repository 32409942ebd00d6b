/*
 * Holds only the callback interface that a password check reports through.
 */
package com.velberio.supplementler.user;

/**
 * The login screen's presenter; the password check reports through its callback.
 */
public class LoginPresenter {
    public interface ValidatePasswordCallback {
        void onValidate();
    }
}
