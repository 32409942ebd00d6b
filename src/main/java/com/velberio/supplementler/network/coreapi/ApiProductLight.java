package com.velberio.supplementler.network.coreapi;

import com.google.gson.annotations.SerializedName;

public class ApiProductLight {
    @SerializedName("Id")
    private int id;

    public int getId() {
        return id;
    }
}
