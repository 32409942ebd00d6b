/*
 * Stand-in for androidx.ads:ads-identifier (not served by the registries here): the device's
 * advertising id (see standin.Device).
 */
package androidx.ads.identifier;

import android.content.Context;

import standin.Device;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static boolean isAdvertisingIdProviderAvailable(Context context) {
        // Always true in this stub; the library checks for an installed provider.
        return true;
    }

    public static Future<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        return CompletableFuture.completedFuture(new AdvertisingIdInfo(Device.id(context, "advertising_id"), false));
    }
}
