/*
 * Holds the image addresses of one product picture and its place in the gallery.
 * ProductVariantAttributeCombinationId is boxed, so it is null when the response leaves it out,
 * while a missing DisplayOrder reads 0.
 */
package com.velberio.supplementler.network.coreapi;

import java.io.Serializable;

public class ProductPicture implements Serializable {
    String ThumbSize;
    String IconSize;
    int DisplayOrder;
    Integer ProductVariantAttributeCombinationId;

    public String getThumbSize() {
        return ThumbSize;
    }

    public String getIconSize() {
        return IconSize;
    }

    public int getDisplayOrder() {
        return DisplayOrder;
    }

    public Integer getProductVariantAttributeCombinationId() {
        return ProductVariantAttributeCombinationId;
    }
}
