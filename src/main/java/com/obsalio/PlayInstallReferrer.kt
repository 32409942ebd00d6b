package com.obsalio

import android.content.Context

/** The install referrer of Google Play. */
class PlayInstallReferrer(context: Context, config: ObsalioConfig, sessionInfo: SessionInfo) : NMInstallReferrer
