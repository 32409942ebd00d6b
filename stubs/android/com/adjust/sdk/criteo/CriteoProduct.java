/*
 * Stand-in for Adjust's Criteo plugin (no registry serves it): a product with its price and
 * quantity, as the cart and sale events list them.
 */
package com.adjust.sdk.criteo;

public class CriteoProduct {
    final float price;
    final int quantity;
    final String productId;

    public CriteoProduct(float price, int quantity, String productId) {
        this.price = price;
        this.quantity = quantity;
        this.productId = productId;
    }
}
