/*
 * Stand-in for Huawei's push kit token (not served by the registries here): the device's push
 * token for an app (see standin.Device).
 */
package com.huawei.hms.aaid;

import android.content.Context;

import standin.Device;

public final class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context.getApplicationContext());
    }

    /**
     * Declares no ApiException, unlike the HMS method, and never fails.
     */
    public String getToken(String appId, String scope) {
        return Device.id(context, "push_token." + appId + "." + scope).replace("-", "");
    }
}
