package com.obsalio

import android.content.Context

/** Tracks the user's sessions in the app. */
class SessionTracker(context: Context, config: ObsalioConfig, sessionInfo: SessionInfo, logger: ObsalioLogger)
