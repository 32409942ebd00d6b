/*
 * Gson-mapped response holding an order's items as shopping-cart items together with the gifts
 * selected for them; shaped like CartGift but keyed on OrderItems instead of CartSpecialOffers.
 */
package com.velberio.supplementler.network.coreapi.orderedit;

import com.velberio.supplementler.network.coreapi.ShoppingCartItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductGift {

    @SerializedName("OrderItems")
    @Expose
    private List<ShoppingCartItem> OrderItems;
    @SerializedName("SelectedGifts")
    @Expose
    private List<Gift> selectedGifts;

    public List<ShoppingCartItem> getOrderItems() {
        return OrderItems;
    }

    public List<Gift> getSelectedGifts() {
        return selectedGifts;
    }
}
