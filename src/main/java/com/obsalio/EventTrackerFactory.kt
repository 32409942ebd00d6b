package com.obsalio

import android.content.Context

/**
 * Resolving it builds SessionInfo and its NetworkClient chain if they do not exist yet.
 */
internal object EventTrackerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, EventTracker> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): EventTracker {
        return EventTracker(
            scope.get(Context::class, null, null) as Context,
            scope.get(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.get(SessionInfo::class, null, null) as SessionInfo
        )
    }
}
