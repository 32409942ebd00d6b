package com.obsalio

import android.content.Context

/**
 * Resolving it builds SessionInfo and its NetworkClient chain if they do not exist yet.
 */
internal object EventTrackerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, EventTracker> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): EventTracker {
        return EventTracker(
            scope.h(Context::class, null, null) as Context,
            scope.h(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.h(SessionInfo::class, null, null) as SessionInfo
        )
    }
}
