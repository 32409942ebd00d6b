/*
 * Holds one member of a buy-together set with its prices, quantity and the variants it comes in,
 * plus a choice made on the device.
 */
package com.velberio.supplementler.network.coreapi;

import java.util.List;

/** A product of a "buy together" set, with the variant the user chose for it. */
public class RelatedCombinationChildProduct {
    Integer ProductId2;
    String Title;
    String ThumbSizeImageUrl;
    String LastUsageDateStr;
    Double Price;
    Double OldPrice;
    Integer Quantity;
    List<RelatedCombinationVariant> Combinations;
    /**
     * Because it is transient, Gson never fills it from the response and Java serialization drops
     * it. It is null until setSelectedVariant is called, and nothing here checks that the value is
     * one of Combinations.
     */
    transient RelatedCombinationVariant SelectedVariant;

    public Integer getProductId2() {
        return ProductId2;
    }

    public String getTitle() {
        return Title;
    }

    public String getThumbSizeImageUrl() {
        return ThumbSizeImageUrl;
    }

    public String getLastUsageDateStr() {
        return LastUsageDateStr;
    }

    public Double getPrice() {
        return Price;
    }

    public Double getOldPrice() {
        return OldPrice;
    }

    public Integer getQuantity() {
        return Quantity;
    }

    public List<RelatedCombinationVariant> getCombinations() {
        return Combinations;
    }

    public RelatedCombinationVariant getSelectedVariant() {
        return SelectedVariant;
    }

    public void setSelectedVariant(RelatedCombinationVariant selectedVariant) {
        SelectedVariant = selectedVariant;
    }
}
