package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Depends only on Context and ObsalioLogger, so ObsalioConfig can build it without a cycle.
 */
internal object PersistenceConfigFactory : Function2<Scope, DefinitionParameters, RoomPersistenceConfigAdapter> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): RoomPersistenceConfigAdapter {
        return RoomPersistenceConfigAdapter(
            scope.get(Context::class, null, null),
            scope.get(ObsalioLogger::class, null, null)
        )
    }
}
