/*
 * Serialized with the keys "pid" and "pn", which are the names its id and name carry inside an
 * event's product JSON.
 */
package com.obsalio.events.commerce;

import com.google.gson.annotations.SerializedName;

/** A product of a commerce event. */
public class ObsalioProduct {
    @SerializedName("pid")
    private final String id;
    @SerializedName("pn")
    private final String name;

    public ObsalioProduct(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
