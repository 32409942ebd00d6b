/*
 * Stand-in for androidx.ads:ads-identifier (not served by the registries here): the device's
 * advertising id, made once per device and kept in its preferences.
 */
package androidx.ads.identifier;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static boolean isAdvertisingIdProviderAvailable(Context context) {
        return true;
    }

    public static Future<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        return CompletableFuture.completedFuture(new AdvertisingIdInfo(deviceId(context), false));
    }

    /** The id of this device, the same on every call. */
    static String deviceId(Context context) {
        android.content.SharedPreferences device = context.getSharedPreferences("standin_device", Context.MODE_PRIVATE);
        String id = device.getString("advertising_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            device.edit().putString("advertising_id", id).commit();
        }
        return id;
    }
}
