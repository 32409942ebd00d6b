package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Since the binding is a single, NMCarouselManager and ObsalioPushManager are handed the same
 * instance.
 */
internal object SessionTrackerFactory : Function2<Scope, DefinitionParameters, SessionTracker> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): SessionTracker {
        return SessionTracker(
            scope.get(Context::class, null, null),
            scope.get(ObsalioConfig::class, null, null),
            scope.get(SessionInfo::class, null, null),
            scope.get(ObsalioLogger::class, null, null)
        )
    }
}
