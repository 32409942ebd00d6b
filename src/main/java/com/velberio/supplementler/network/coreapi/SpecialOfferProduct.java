/*
 * Holds a gift that a special offer gives with a product, with the ids needed to put it in the
 * cart. It can travel through Parceler, which reads the package-private fields directly, and also
 * as Serializable inside Product. Its setters let an instance be built or changed on the device.
 * Without @SerializedName, each field's own name is its JSON key under Gson's default naming.
 */
package com.velberio.supplementler.network.coreapi;

import org.parceler.Parcel;

@Parcel
public class SpecialOfferProduct implements java.io.Serializable {
    String Name;
    String ImageUrl;
    int ProductId;
    int RequiredQuantity;
    int RequiredProductVariantId;
    int SpecialOfferId;
    int SpecialOfferProductVariantId;
    int ProductVariantAttributeCombinationId;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public int getRequiredQuantity() {
        return RequiredQuantity;
    }

    public void setRequiredQuantity(int requiredQuantity) {
        RequiredQuantity = requiredQuantity;
    }

    public void setRequiredProductVariantId(int requiredProductVariantId) {
        RequiredProductVariantId = requiredProductVariantId;
    }

    public int getSpecialOfferId() {
        return SpecialOfferId;
    }

    public void setSpecialOfferId(int specialOfferId) {
        SpecialOfferId = specialOfferId;
    }

    public int getSpecialOfferProductVariantId() {
        return SpecialOfferProductVariantId;
    }

    public void setSpecialOfferProductVariantId(int specialOfferProductVariantId) {
        SpecialOfferProductVariantId = specialOfferProductVariantId;
    }

    /**
     * ProductVariantAttributeCombinationId, SpecialOfferId, SpecialOfferProductVariantId and
     * RequiredQuantity share their names with query parameters of
     * CheckoutService.updateProductGift.
     */
    public int getProductVariantAttributeCombinationId() {
        return ProductVariantAttributeCombinationId;
    }

    public void setProductVariantAttributeCombinationId(int productVariantAttributeCombinationId) {
        ProductVariantAttributeCombinationId = productVariantAttributeCombinationId;
    }
}
