/*
 * Stand-in for Huawei's push kit token (not served by the registries here): the device's push
 * token for an app, made once and kept in the device's preferences.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import java.util.UUID;

public final class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context.getApplicationContext());
    }

    public String getToken(String appId, String scope) {
        android.content.SharedPreferences device = context.getSharedPreferences("standin_device", Context.MODE_PRIVATE);
        String key = "push_token." + appId + "." + scope;
        String token = device.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            device.edit().putString(key, token).commit();
        }
        return token;
    }
}
