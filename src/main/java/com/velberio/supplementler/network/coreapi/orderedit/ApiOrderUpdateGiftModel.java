/*
 * Request payload naming a gift choice on an order: which order line it belongs to, which
 * special-offer variant was picked, and under which special offer.
 */
package com.velberio.supplementler.network.coreapi.orderedit;

public class ApiOrderUpdateGiftModel {
    public int orderProductVariantId;
    public int specialOfferProductVariantId;
    public int specialOfferId;

    public ApiOrderUpdateGiftModel(int orderProductVariantId, int specialOfferVariantId, int specialOfferId) {
        this.orderProductVariantId = orderProductVariantId;
        this.specialOfferProductVariantId = specialOfferVariantId;
        this.specialOfferId = specialOfferId;
    }
}
