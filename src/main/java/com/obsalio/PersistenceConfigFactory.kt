package com.obsalio

import android.content.Context

/**
 * Depends only on Context and ObsalioLogger, so ObsalioConfig can build it without a cycle.
 */
internal object PersistenceConfigFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, RoomPersistenceConfigAdapter> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): RoomPersistenceConfigAdapter {
        return RoomPersistenceConfigAdapter(
            scope.get(Context::class, null, null) as Context,
            scope.get(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
