package com.obsalio

import android.content.Context

/**
 * Most factories request ObsalioConfig, so it must never depend on SessionInfo, NetworkClient or
 * other types that need it.
 */
internal object ObsalioConfigFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, ObsalioConfig> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): ObsalioConfig {
        return ObsalioConfig(
            scope.h(Context::class, null, null) as Context,
            scope.h(RoomPersistenceConfigAdapter::class, null, null) as RoomPersistenceConfigAdapter,
            scope.h(KeyValueStorage::class, null, null) as KeyValueStorage,
            scope.h(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
