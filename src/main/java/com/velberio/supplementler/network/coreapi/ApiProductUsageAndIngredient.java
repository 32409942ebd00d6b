/*
 * Pairs the serving header with its ingredient rows; every part is Serializable, so the whole
 * label fits in a Bundle, and either part is null when absent.
 */
package com.velberio.supplementler.network.coreapi;

import java.io.Serializable;
import java.util.List;

/** A product's nutrition label: its serving header and its ingredient rows. */
public class ApiProductUsageAndIngredient implements Serializable {
    ApiProductUsage ProductUsage;
    List<ApiProductIngredient> ProductIngredients;

    public ApiProductUsage getProductUsage() {
        return ProductUsage;
    }

    public List<ApiProductIngredient> getProductIngredients() {
        return ProductIngredients;
    }
}
