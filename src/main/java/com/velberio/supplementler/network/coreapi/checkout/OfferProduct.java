/*
 * Holds one gift of a basket offer with the ids that identify it. Its
 * ProductVariantAttributeCombinationId, SpecialOfferId and SpecialOfferProductVariantId share
 * their names with the query parameters of CheckoutService.addToCartBasketSpecialOffer. Every id
 * is a primitive, so a missing key reads as 0.
 */
package com.velberio.supplementler.network.coreapi.checkout;

public class OfferProduct {
    private String Name;
    private String ImageUrl;
    private int ProductId;
    private int RequiredQuantity;
    private int ProductVariantAttributeCombinationId;
    private int ProductVariantId;
    private int SpecialOfferProductVariantId;
    private int SpecialOfferId;

    public String getName() {
        return Name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getProductId() {
        return ProductId;
    }

    public int getRequiredQuantity() {
        return RequiredQuantity;
    }

    public int getProductVariantAttributeCombinationId() {
        return ProductVariantAttributeCombinationId;
    }

    public int getProductVariantId() {
        return ProductVariantId;
    }

    public int getSpecialOfferProductVariantId() {
        return SpecialOfferProductVariantId;
    }

    public int getSpecialOfferId() {
        return SpecialOfferId;
    }
}
