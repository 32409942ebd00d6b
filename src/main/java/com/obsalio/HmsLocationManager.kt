package com.obsalio

import android.content.Context

/** The location on a device without Google Play services. */
class HmsLocationManager(context: Context, config: ObsalioConfig, sessionInfo: SessionInfo, logger: ObsalioLogger) : NMLocationManager
