/*
 * Holds one row of an order's total breakdown. IsVisible is a boxed Boolean that is null when
 * omitted, so unboxing it in a condition without a check throws.
 */
package com.velberio.supplementler.network.coreapi.checkout;

import java.io.Serializable;

public class OrderTotalSummary implements Serializable {
    private String ItemType;
    private Boolean IsVisible;
    private String Title;
    private String Amount;

    public String getItemType() {
        return ItemType;
    }

    public Boolean isVisible() {
        return IsVisible;
    }

    public String getTitle() {
        return Title;
    }

    public String getAmount() {
        return Amount;
    }
}
