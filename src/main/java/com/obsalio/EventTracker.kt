package com.obsalio

import android.content.Context

/** Records the app's analytics events. */
class EventTracker(context: Context, config: ObsalioConfig, sessionInfo: SessionInfo)
