/*
 * A plain holder whose three public fields are set together by the constructor and can still be
 * changed afterwards.
 */
package com.velberio.supplementler.network.coreapi;

/** A child line of a combination sent to the basket: the chosen variant's code, a quantity, the product. */
public class CartModal {
    public String Sku;
    public int Quantity;
    public int ProductId;

    public CartModal(String sku, int quantity, int productId) {
        Sku = sku;
        Quantity = quantity;
        ProductId = productId;
    }
}
