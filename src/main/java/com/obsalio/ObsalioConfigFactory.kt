package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Most factories request ObsalioConfig, so it must never depend on SessionInfo, NetworkClient or
 * other types that need it.
 */
internal object ObsalioConfigFactory : Function2<Scope, DefinitionParameters, ObsalioConfig> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): ObsalioConfig {
        return ObsalioConfig(
            scope.get(Context::class, null, null),
            scope.get(RoomPersistenceConfigAdapter::class, null, null),
            scope.get(KeyValueStorage::class, null, null),
            scope.get(ObsalioLogger::class, null, null)
        )
    }
}
