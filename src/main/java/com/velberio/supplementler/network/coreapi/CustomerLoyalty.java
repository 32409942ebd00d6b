/*
 * Marked with Parceler's @Parcel, so it can be wrapped into a Parcelable. The amounts are boxed
 * Doubles, so unlike primitives they may be null and need a check before arithmetic.
 */
package com.velberio.supplementler.network.coreapi;

import org.parceler.Parcel;

@Parcel
public class CustomerLoyalty {
    Double AmountToAddToBasket;
    Double NextLoyaltyDiscountRate;
    String LoyaltyName;
    String NextLoyaltyName;

    public Double getAmountToAddToBasket() {
        return AmountToAddToBasket;
    }

    public Double getNextLoyaltyDiscountRate() {
        return NextLoyaltyDiscountRate;
    }

    public String getLoyaltyName() {
        return LoyaltyName;
    }

    public String getNextLoyaltyName() {
        return NextLoyaltyName;
    }
}
