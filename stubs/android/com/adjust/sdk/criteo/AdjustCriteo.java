/*
 * Stand-in for Adjust's Criteo plugin (no registry serves it): it adds the viewed products, or the
 * basket's products, or a sale, to an Adjust event as partner parameters.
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

    /** A sale: the products, the order id and the customer's type ("1": a known customer). */
    public static void injectTransactionConfirmedIntoEvent(AdjustEvent event, List<CriteoProduct> products, String orderId, String customerType) {
        injectCartIntoEvent(event, products);
        event.addPartnerParameter("transaction_id", orderId);
        event.addPartnerParameter("new_customer", customerType);
    }

    public static void injectViewListingIntoEvent(AdjustEvent event, List<String> productIds) {
        event.addPartnerParameter("criteo_p", "[\"" + String.join("\",\"", productIds) + "\"]");
    }
}
