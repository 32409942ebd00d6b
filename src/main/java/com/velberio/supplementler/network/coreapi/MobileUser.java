/*
 * A read-only account record: identity and profile strings, the Token string with CreateTokenTime
 * kept as text, and lists of key-value attributes and addresses. With private fields and getters
 * only, values come from reflective parsing. Id is 0 and the rest null when absent, and the lists
 * are null rather than empty.
 */
package com.velberio.supplementler.network.coreapi;

import java.util.List;

public class MobileUser {
    private int Id;
    private String Email;
    private String FirstName;
    private String LastName;
    private String Token;
    private String Gender;
    private String DateOfBirth;
    private String CreateTokenTime;
    private List<GenericKeyValue> Attributes;
    private List<MobileUserAddress> Addresses;

    public int getId() {
        return Id;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getToken() {
        return Token;
    }

    public String getGender() {
        return Gender;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public String getCreateTokenTime() {
        return CreateTokenTime;
    }

    public List<GenericKeyValue> getAttributes() {
        return Attributes;
    }

    public List<MobileUserAddress> getAddresses() {
        return Addresses;
    }
}
