/*
 * Stand-in for Adjust's Criteo plugin (no registry serves it): it adds the viewed products, or the
 * basket's products, to an Adjust event as a partner parameter.
 */
package com.adjust.sdk.criteo;

import com.adjust.sdk.AdjustEvent;

import java.util.List;

public final class AdjustCriteo {
    private AdjustCriteo() {
    }

    /** The basket: each product id with its price and quantity. */
    public static void injectCartIntoEvent(AdjustEvent event, List<CriteoProduct> products) {
        List<String> entries = new java.util.ArrayList<>();
        for (CriteoProduct product : products) {
            entries.add("{\"i\":\"" + product.productId + "\",\"pr\":" + product.price + ",\"q\":" + product.quantity + "}");
        }
        event.addPartnerParameter("criteo_p", "[" + String.join(",", entries) + "]");
    }

    public static void injectViewListingIntoEvent(AdjustEvent event, List<String> productIds) {
        event.addPartnerParameter("criteo_p", "[\"" + String.join("\",\"", productIds) + "\"]");
    }
}
