/*
 * Contract for being told when a user logs in or out.
 */
package com.velberio.supplementler.droidlib.security;

public interface UserSessionCallback {
    void onLogin();
    void onLogout();
}
