/*
 * Gson-serialisable snapshot of the signed-in user, copied field by field from a MobileUser and
 * read through getters only.
 */
package com.velberio.supplementler.droidlib.security;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in customer as the session keeps it.
 */
public class User {
    @SerializedName("UserId")
    private String userId;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("Gender")
    private String gender;
    @SerializedName("DateOfBirth")
    private String dateOfBirth;
    /**
     * Stored as the server's string, not parsed into a time.
     */
    @SerializedName("CreateTokenTime")
    private String createTokenTime;

    /**
     * Copies each value at construction, so later changes to the MobileUser don't reach this
     * object; the id goes through String.valueOf, turning a numeric 42 into "42", and a null
     * mobileUser throws NullPointerException.
     */
    public User(com.velberio.supplementler.network.coreapi.MobileUser mobileUser) {
        userId = String.valueOf(mobileUser.getId());
        firstName = mobileUser.getFirstName();
        lastName = mobileUser.getLastName();
        gender = mobileUser.getGender();
        dateOfBirth = mobileUser.getDateOfBirth();
        createTokenTime = mobileUser.getCreateTokenTime();
    }

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGender() {
        return gender;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getCreateTokenTime() {
        return createTokenTime;
    }
}
