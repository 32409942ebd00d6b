/*
 * Carries sign-in credentials. It has setters only, so a serializer reads the private fields by
 * reflection.
 */
package com.velberio.supplementler.network.model;

public class AuthRequestModel {
    private String Email;
    private String Password;

    public void setEmail(String email) {
        Email = email;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
