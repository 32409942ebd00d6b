package com.velberio.supplementler.criteo;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.criteo.AdjustCriteo;
import com.adjust.sdk.criteo.CriteoProduct;
import com.velberio.supplementler.network.coreapi.ApiProductLight;
import com.velberio.supplementler.network.coreapi.ShoppingCartItem;
import com.velberio.supplementler.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the retargeting events to Criteo through Adjust.
 */
public class CriteoManager {

    /** The basket's products with their quantities, on every basket view. */
    public static void sendBasket(List<ShoppingCartItem> items) {
        List<CriteoProduct> products = new ArrayList<>();
        for (ShoppingCartItem item : items) {
            if (item.getProduct() != null) {
                products.add(new CriteoProduct(0f, item.getQuantity(), String.valueOf(item.getProduct().getId())));
            }
        }
        AdjustEvent event = new AdjustEvent(Constant.TOKEN_CART_EVENT);
        AdjustCriteo.injectCartIntoEvent(event, products);
        Adjust.trackEvent(event);
    }

    public static void trackListing(List<ApiProductLight> products) {
        List<String> productIds = new ArrayList<>();
        for (ApiProductLight product : products) {
            productIds.add(String.valueOf(product.getId()));
        }
        AdjustEvent event = new AdjustEvent(Constant.TOKEN_VIEW_LISTING);
        AdjustCriteo.injectViewListingIntoEvent(event, productIds);
        Adjust.trackEvent(event);
    }
}
