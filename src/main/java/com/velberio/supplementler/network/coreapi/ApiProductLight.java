/*
 * A list-level product read by Gson through its @SerializedName keys, with getters only, so its
 * values come only from parsing. Numbers and flags missing from the answer stay 0 or false.
 * Strings stay null, except discountPercentageWithText, which starts as "", so a missing discount
 * reads as none.
 */
package com.velberio.supplementler.network.coreapi;

import com.google.gson.annotations.SerializedName;

/** A product as lists show it: name, picture, price, rating. */
public class ApiProductLight {
    @SerializedName("Id")
    private int id;
    @SerializedName("Name")
    private String name;
    @SerializedName("ThumbUrl")
    private String thumbUrl;
    /**
     * A primitive double, so an absent price reads as 0 rather than as missing, and likewise
     * oldPrice below.
     */
    @SerializedName("Price")
    private double price;
    @SerializedName("OldPrice")
    private double oldPrice;
    /**
     * A float rating that reads 0 when the answer has none.
     */
    @SerializedName("RateUserValue")
    private float rateUserValue;
    @SerializedName("HasStock")
    private boolean hasStock;
    @SerializedName("DiscountPercentageWithText")
    private String discountPercentageWithText = "";
    @SerializedName("HasProductVariantPrice")
    private boolean hasProductVariantPrice;
    @SerializedName("SpecialBadge")
    private int specialBadge;
    @SerializedName("ProductCommentCount")
    private int productCommentCount;
    @SerializedName("ProductTemplateId")
    private int productTemplateId;
    @SerializedName("ProductBadge")
    private int productBadge;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public double getPrice() {
        return price;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public float getRateUserValue() {
        return rateUserValue;
    }

    /**
     * Kotlin sees this getter as the property isHasStock.
     */
    public boolean isHasStock() {
        return hasStock;
    }

    /** The discount as shown ("%15"), or "" for none. */
    public String getDiscountPercentageWithText() {
        return discountPercentageWithText;
    }

    /**
     * Named get… rather than is…, so Kotlin sees it as the property hasProductVariantPrice.
     */
    public boolean getHasProductVariantPrice() {
        return hasProductVariantPrice;
    }

    /** The drawable of a special product's icon; 0 for none. */
    public int getSpecialBadge() {
        return specialBadge;
    }

    public int getProductCommentCount() {
        return productCommentCount;
    }

    /** 7 is a product that is looked at rather than added from a list. */
    public int getProductTemplateId() {
        return productTemplateId;
    }

    /** The drawable of the product's badge; 0 for none. */
    public int getProductBadge() {
        return productBadge;
    }
}
