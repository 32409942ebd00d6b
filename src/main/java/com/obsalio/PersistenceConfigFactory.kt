package com.obsalio

import android.content.Context

/**
 * Depends only on Context and ObsalioLogger, so ObsalioConfig can build it without a cycle.
 */
internal object PersistenceConfigFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, RoomPersistenceConfigAdapter> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): RoomPersistenceConfigAdapter {
        return RoomPersistenceConfigAdapter(
            scope.h(Context::class, null, null) as Context,
            scope.h(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
