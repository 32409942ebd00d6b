package com.obsalio

import android.content.Context

/** The install referrer of a device without Google Play services. */
class HMSInstallReferrer(context: Context, config: ObsalioConfig, sessionInfo: SessionInfo) : NMInstallReferrer
