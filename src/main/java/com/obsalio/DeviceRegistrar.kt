package com.obsalio

import android.content.Context

/** Registers the device with the SDK's backend. */
class DeviceRegistrar(context: Context, config: ObsalioConfig, sessionInfo: SessionInfo, logger: ObsalioLogger)
