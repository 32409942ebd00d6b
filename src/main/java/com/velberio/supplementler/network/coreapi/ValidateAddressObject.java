/*
 * IsValid reads false and AddressId reads 0 when the response omits them, because both are
 * primitives filled by reflection.
 */
package com.velberio.supplementler.network.coreapi;

/** The answer to an address save: the address and whether it still needs its code. */
public class ValidateAddressObject {
    private int AddressId;
    private boolean IsValid;

    public int getAddressId() {
        return AddressId;
    }

    public boolean isValid() {
        return IsValid;
    }
}
