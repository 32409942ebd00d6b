/*
 * Stand-in for the push-message SDK's utility class (no registry serves it): device and app
 * facts read from the platform, and the price format.
 */
package euromobileandroid.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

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

    /** A price as the app shows it, in Turkish notation: 1249.9 gives "1.249,90". */
    public static String formatPrice(double price) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(new Locale("tr", "TR"))).format(price);
    }

    /** Whether the value is there (not null). */
    public static boolean notNull(Object value) {
        return value != null;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
