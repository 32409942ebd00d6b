/*
 * Stand-in for the device's own ids (advertising ids, push tokens), which the stand-ins of the
 * id and token libraries hand out: each is made once and kept in the device's preferences.
 */
package standin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class Device {
    private Device() {
    }

    /** The device's id of the given name, the same on every call. */
    public static String id(Context context, String name) {
        SharedPreferences device = context.getSharedPreferences("standin_device", Context.MODE_PRIVATE);
        String id = device.getString(name, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            device.edit().putString(name, id).commit();
        }
        return id;
    }
}
