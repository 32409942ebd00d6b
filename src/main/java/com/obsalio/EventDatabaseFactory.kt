package com.obsalio

import android.content.Context

/**
 * Needs only Context and ObsalioLogger; NetworkClient requests it.
 */
internal object EventDatabaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, EventDatabase> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): EventDatabase {
        return EventDatabase(
            scope.get(Context::class, null, null) as Context,
            scope.get(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
