package com.obsalio

import android.content.Context

/**
 * Needs only Context and ObsalioLogger; NetworkClient requests it.
 */
internal object EventDatabaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, EventDatabase> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): EventDatabase {
        return EventDatabase(
            scope.h(Context::class, null, null) as Context,
            scope.h(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
