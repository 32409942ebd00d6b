/*
 * Stand-in for Adjust's Criteo plugin (no registry serves it): it adds the viewed products to an
 * Adjust event as a partner parameter.
 */
package com.adjust.sdk.criteo;

import com.adjust.sdk.AdjustEvent;

import java.util.List;

public final class AdjustCriteo {
    private AdjustCriteo() {
    }

    public static void injectViewListingIntoEvent(AdjustEvent event, List<String> productIds) {
        event.addPartnerParameter("criteo_p", "[\"" + String.join("\",\"", productIds) + "\"]");
    }
}
