package com.velberio.supplementler.network.coreapi;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ShoppingCartItem {
    @SerializedName("Quantity")
    int quantity;
    @SerializedName("IsChildItem")
    boolean childItem;

    public int getQuantity() {
        return quantity;
    }

    public boolean isChildItem() {
        return childItem;
    }
}
