package com.obsalio

import android.content.Context

/**
 * Most factories request ObsalioConfig, so it must never depend on SessionInfo, NetworkClient or
 * other types that need it.
 */
internal object ObsalioConfigFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ObsalioConfig> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): ObsalioConfig {
        return ObsalioConfig(
            scope.get(Context::class, null, null) as Context,
            scope.get(RoomPersistenceConfigAdapter::class, null, null) as RoomPersistenceConfigAdapter,
            scope.get(KeyValueStorage::class, null, null) as KeyValueStorage,
            scope.get(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
