/*
 * Both methods default to no-ops, so an implementer overrides only the one it listens to.
 */
package com.velberio.supplementler.user.address;

/**
 * Told when an address has been confirmed with its code. The address step and the address list
 * each listen under their own name.
 */
public interface ConfirmAddressNavigator {
    default void onAddressConfirmed() {
    }

    default void onConfirmAddress() {
    }
}
