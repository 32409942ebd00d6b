/*
 * Two read-only flags, both false when the answer leaves them out, since primitive booleans
 * default to false.
 */
package com.velberio.supplementler.network.coreapi;

/** The answer of the password reset: whether the link is confirmed, whether the password changed. */
public class ChangePasswordObject {
    private boolean Confirmed;
    private boolean PasswordHasBeenChanged;

    public boolean getConfirmed() {
        return Confirmed;
    }

    public boolean getPasswordHasBeenChanged() {
        return PasswordHasBeenChanged;
    }
}
