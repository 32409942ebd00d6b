package com.obsalio

import android.content.Context

/** Sends the stored events through the backend API. */
class NetworkClient(
    context: Context,
    eventDatabase: EventDatabase,
    apiInterface: NMApiInterface,
    config: ObsalioConfig,
    logger: ObsalioLogger
)
