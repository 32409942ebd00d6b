/*
 * Each return to the foreground starts the token worker and one advertising-id worker again; going
 * to the background only logs.
 */
package com.obsalio

import android.content.Context

/** What the SDK does when the app comes to the foreground or goes to the background. */
class ObsalioCallbacks(
    private val context: Context,
    config: ObsalioConfig,
    sessionInfo: SessionInfo,
    executor: ObsalioExecutor,
    locationManager: NMLocationManager,
    private val logger: ObsalioLogger
) {
    /** Registers the push token and reads the advertising id of the device's platform. */
    fun onForeground() {
        logger.d("App in the foreground")
        NMTokenWorker.createAndStart(context)
        // Checked on each foreground rather than once: the GMS worker is picked when Play services
        // are installed and the HMS worker otherwise.
        if (GoogleServicesChecker.isAvailable(context)) {
            NMGMSAdInfoWorker.createAndStart(context)
        } else {
            NMHMSAdInfoWorker.createAndStart(context)
        }
    }

    fun onBackground() {
        logger.d("App in the background")
    }
}
