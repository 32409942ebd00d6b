/*
 * Sends Adjust analytics events whose tokens come from Constant. Plain events go through
 * sendAdjustEvent, while the category event adds a callback parameter and the sale event adds
 * revenue, an order id and Criteo transaction data before tracking.
 */
package com.velberio.supplementler.util;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.criteo.AdjustCriteo;
import com.adjust.sdk.criteo.CriteoProduct;

import java.util.List;

public class TrackingManager {

    private static void sendAdjustEvent(final String eventToken) {
        AdjustEvent event = new AdjustEvent(eventToken);
        Adjust.trackEvent(event);
    }

    public static void trackEventAddToCart() {
        sendAdjustEvent(Constant.EVENT_ADD_TO_CART);
    }

    public static void trackEventCategory(final String categoryId) {
        AdjustEvent event = new AdjustEvent(Constant.EVENT_CATEGORY);
        event.addCallbackParameter("category", categoryId);
        Adjust.trackEvent(event);
    }

    public static void trackEventHomePage() {
        sendAdjustEvent(Constant.EVENT_HOME_PAGE);
    }

    public static void trackEventProduct() {
        sendAdjustEvent(Constant.EVENT_PRODUCT);
    }

    public static void trackEventSale(final double price, final String orderId, final List<CriteoProduct> products) {
        AdjustEvent event = new AdjustEvent(Constant.EVENT_SALE);
        // Revenue is reported in Turkish lira through the "TRY" currency code; the same orderId
        // goes to both Adjust and the Criteo injection.
        event.setRevenue(price, "TRY");
        event.setOrderId(orderId);
        AdjustCriteo.injectTransactionConfirmedIntoEvent(event, products, orderId, "1");
        Adjust.trackEvent(event);
    }
}
