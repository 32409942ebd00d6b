/*
 * Holds one line of the shopping cart: its product, variant, quantity, subtotal text and
 * special-offer ties. Every field has @SerializedName, so the Java names can change without
 * touching the JSON keys. Parceler's @Parcel lets the item travel in a Bundle. The fields are
 * package-private so the generated Parcelable wrapper in the same package can read and write them
 * directly.
 */
package com.velberio.supplementler.network.coreapi;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ShoppingCartItem {
    @SerializedName("Id")
    int id;
    @SerializedName("Name")
    String name;
    @SerializedName("Quantity")
    int quantity;
    @SerializedName("IsChildItem")
    boolean childItem;
    @SerializedName("ProductVariantId")
    int productVariantId;
    @SerializedName("VariantName")
    String variantName;
    @SerializedName("SubTotal")
    String subTotal;
    /**
     * A zero specialOfferId or specialOfferParentId also stands for a missing key, since ints
     * default to 0.
     */
    @SerializedName("SpecialOfferId")
    int specialOfferId;
    @SerializedName("SpecialOfferParentId")
    int specialOfferParentId;
    @SerializedName("IsCartSpecialOffer")
    boolean cartSpecialOffer;
    @SerializedName("IsSpecialOfferItem")
    boolean specialOfferItem;
    @SerializedName("Product")
    Product product;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isChildItem() {
        return childItem;
    }

    public int getProductVariantId() {
        return productVariantId;
    }

    public String getVariantName() {
        return variantName;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public int getSpecialOfferId() {
        return specialOfferId;
    }

    public int getSpecialOfferParentId() {
        return specialOfferParentId;
    }

    public boolean isCartSpecialOffer() {
        return cartSpecialOffer;
    }

    public boolean isSpecialOfferItem() {
        return specialOfferItem;
    }

    public Product getProduct() {
        return product;
    }
}
