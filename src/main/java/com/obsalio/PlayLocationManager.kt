package com.obsalio

import android.content.Context

/** The location on a device with Google Play services. */
class PlayLocationManager(context: Context, config: ObsalioConfig, sessionInfo: SessionInfo, logger: ObsalioLogger) : NMLocationManager
