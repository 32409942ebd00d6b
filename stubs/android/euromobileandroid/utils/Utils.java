/*
 * Stand-in for the push-message SDK's utility class (no registry serves it): device and app
 * facts read from the platform.
 */
package euromobileandroid.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Utils {
    private Utils() {
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
