/*
 * Stand-in for Huawei's ads identifier (not served by the registries here): the device's
 * advertising id (see standin.Device).
 */
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

import standin.Device;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        // The limit flag is always false here; the HMS client reads the device's setting.
        return new Info(Device.id(context, "oaid"), false);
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
