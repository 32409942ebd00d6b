/*
 * Finding the Google Play services package gives true; the NameNotFoundException thrown when it is
 * not installed gives false.
 */
package com.obsalio

import android.content.Context
import android.content.pm.PackageManager

/** Whether the device has Google Play services; without them the Hms services are used. */
object GoogleServicesChecker {
    fun isAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.google.android.gms", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
