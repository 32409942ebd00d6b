/*
 * Pairs an address id with a code to send. The constructor takes an int, so AddressId is never
 * null when the object is built here.
 */
package com.velberio.supplementler.network.coreapi;

public class ValidationAddressDto {
    private Integer AddressId;
    private String Code;

    public ValidationAddressDto(int addressId, String code) {
        AddressId = addressId;
        Code = code;
    }

    public Integer getAddressId() {
        return AddressId;
    }

    public String getCode() {
        return Code;
    }
}
