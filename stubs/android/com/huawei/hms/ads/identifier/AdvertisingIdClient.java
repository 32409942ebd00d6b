/*
 * Stand-in for Huawei's ads identifier (not served by the registries here): the device's
 * advertising id, made once per device and kept in its preferences.
 */
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        android.content.SharedPreferences device = context.getSharedPreferences("standin_device", Context.MODE_PRIVATE);
        String id = device.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            device.edit().putString("oaid", id).commit();
        }
        return new Info(id, false);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
