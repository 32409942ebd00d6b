package com.obsalio

import android.content.Context

/** Reports where the app was installed from. */
class ReferralProcessor(context: Context, config: ObsalioConfig, sessionInfo: SessionInfo, logger: ObsalioLogger)
