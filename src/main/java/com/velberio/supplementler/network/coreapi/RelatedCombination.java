/*
 * Holds a set of products sold together: the set's own product id, stock and prices, its title,
 * and each member with the variants it may be bought in. All numbers are boxed, so any of them is
 * null when the response omits it, and unboxing one without a check throws.
 */
package com.velberio.supplementler.network.coreapi;

import java.util.List;

/** The "buy together" set offered with a product. */
public class RelatedCombination {
    String Sku;
    Integer CombinationProductId;
    List<RelatedCombinationChildProduct> ChildProducts;
    Integer StockQuantity;
    Double Price;
    Double OldPrice;
    String WidgetTitle;

    public String getSku() {
        return Sku;
    }

    public Integer getCombinationProductId() {
        return CombinationProductId;
    }

    public List<RelatedCombinationChildProduct> getChildProducts() {
        return ChildProducts;
    }

    public Integer getStockQuantity() {
        return StockQuantity;
    }

    public Double getPrice() {
        return Price;
    }

    public Double getOldPrice() {
        return OldPrice;
    }

    public String getWidgetTitle() {
        return WidgetTitle;
    }
}
