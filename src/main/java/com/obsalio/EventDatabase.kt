package com.obsalio

import android.content.Context

/** The store of events waiting to be sent. */
class EventDatabase(context: Context, logger: ObsalioLogger)
