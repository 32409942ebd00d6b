package com.obsalio

import android.content.Context

/** The SDK's settings: the stored app config and the key-value store. */
class ObsalioConfig internal constructor(
    context: Context,
    persistenceConfigAdapter: RoomPersistenceConfigAdapter,
    storage: KeyValueStorage,
    logger: ObsalioLogger
)
