/*
 * Analytics event that carries a location authorization status, serialized under the JSON key "fe"
 * and reported with a fixed event code through the eventCode override.
 */
package com.velberio.supplementler.obsalio;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class LocationAuthorizationEvent extends ObsalioEvent {

    private static final String EVENT_CODE = "n:la";

    @SerializedName("fe")
    private Integer authorizationStatus;

    public void setAuthorizationStatus(Integer status) {
        this.authorizationStatus = status;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
