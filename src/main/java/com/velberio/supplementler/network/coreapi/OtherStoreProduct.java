/*
 * Products is null when absent and TotalCount defaults to 0, so check both before showing a list
 * or count.
 */
package com.velberio.supplementler.network.coreapi;

import java.util.List;

/** The sister store's matches for a search: the first products and how many there are. */
public class OtherStoreProduct {
    List<ApiProductLight> Products;
    int TotalCount;

    public List<ApiProductLight> getProducts() {
        return Products;
    }

    public int getTotalCount() {
        return TotalCount;
    }
}
