package com.obsalio

import android.content.Context

/**
 * Since the binding is a single, NMCarouselManager and ObsalioPushManager are handed the same
 * instance.
 */
internal object SessionTrackerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, SessionTracker> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): SessionTracker {
        return SessionTracker(
            scope.get(Context::class, null, null) as Context,
            scope.get(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.get(SessionInfo::class, null, null) as SessionInfo,
            scope.get(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
