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
    @SerializedName("Price")
    private double price;
    @SerializedName("OldPrice")
    private double oldPrice;
    @SerializedName("RateUserValue")
    private float rateUserValue;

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
}
