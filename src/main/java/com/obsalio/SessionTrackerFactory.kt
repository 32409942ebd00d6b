package com.obsalio

import android.content.Context

/**
 * Since the binding is a single, NMCarouselManager and ObsalioPushManager are handed the same
 * instance.
 */
internal object SessionTrackerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, SessionTracker> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): SessionTracker {
        return SessionTracker(
            scope.h(Context::class, null, null) as Context,
            scope.h(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.h(SessionInfo::class, null, null) as SessionInfo,
            scope.h(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
