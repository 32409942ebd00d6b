/*
 * Receives the delivery choice from the address step; the default method just forwards to the
 * abstract one.
 */
package com.velberio.supplementler.checkout;

import com.velberio.supplementler.network.coreapi.SaveCheckoutDto;

/**
 * Hears the delivery choice of the address step: a shipping method or a same-day slot, whether it
 * is a same-day slot, and its row.
 */
public interface SelectCargoNavigator {
    void onCheckoutSaved(SaveCheckoutDto saveCheckoutDto, boolean isAgtSelected, int selectedIndex);

    default void onCargoSelected(SaveCheckoutDto saveCheckoutDto, Boolean isAgtSelected, int selectedIndex) {
        // Unboxes isAgtSelected, so a null value throws NullPointerException.
        onCheckoutSaved(saveCheckoutDto, isAgtSelected, selectedIndex);
    }
}
