/*
 * MinimumAmount is text, not a number. OfferProducts is null rather than empty when the response
 * omits it, so callers check before iterating the gifts.
 */
package com.velberio.supplementler.network.coreapi.checkout;

import java.util.List;

/**
 * One basket offer: its name, the order amount it needs and the gifts it offers.
 */
public class BasketOfferProduct {
    private String Name;
    private String MinimumAmount;
    private boolean IsForSale;
    private List<OfferProduct> OfferProducts;

    public String getName() {
        return Name;
    }

    public String getMinimumAmount() {
        return MinimumAmount;
    }

    public boolean isForSale() {
        return IsForSale;
    }

    public List<OfferProduct> getOfferProducts() {
        return OfferProducts;
    }
}
