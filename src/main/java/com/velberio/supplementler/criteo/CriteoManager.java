package com.velberio.supplementler.criteo;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.criteo.AdjustCriteo;
import com.velberio.supplementler.network.coreapi.ApiProductLight;
import com.velberio.supplementler.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the retargeting events to Criteo through Adjust.
 */
public class CriteoManager {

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
