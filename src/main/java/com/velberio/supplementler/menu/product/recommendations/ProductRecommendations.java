/*
 * Holds three product lists (related, also bought and other sizes), each set to an empty list when
 * the object is built. Every getter hands out the list object itself, so a caller that changes it
 * changes this holder.
 */
package com.velberio.supplementler.menu.product.recommendations;

import com.velberio.supplementler.network.coreapi.Product;

import java.util.ArrayList;

/** The product strips under a product: related, also bought, and other sizes (or colours). */
public class ProductRecommendations {
    ArrayList<Product> RelatedProducts = new ArrayList<>();
    ArrayList<Product> AlsoBoughtProducts = new ArrayList<>();
    ArrayList<Product> OtherSizesForProduct = new ArrayList<>();

    public ArrayList<Product> getRelatedProducts() {
        return RelatedProducts;
    }

    public ArrayList<Product> getAlsoBoughtProducts() {
        return AlsoBoughtProducts;
    }

    public ArrayList<Product> getOtherSizesForProduct() {
        return OtherSizesForProduct;
    }
}
