/*
 * Creates the EventDatabase single, which is constructed once per Koin application on first
 * request and then shared by every type that resolves it.
 */
package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Needs only Context and ObsalioLogger; NetworkClient requests it.
 */
internal object EventDatabaseFactory : Function2<Scope, DefinitionParameters, EventDatabase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): EventDatabase {
        return EventDatabase(
            scope.get(Context::class, null, null),
            scope.get(ObsalioLogger::class, null, null)
        )
    }
}
