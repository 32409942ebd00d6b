/*
 * Builds the EventTracker single that ObsalioExecutor receives; resolving SessionInfo here builds
 * NetworkClient and its chain if this is the first request.
 */
package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EventTrackerFactory : Function2<Scope, DefinitionParameters, EventTracker> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): EventTracker {
        return EventTracker(
            scope.get(Context::class, null, null),
            scope.get(ObsalioConfig::class, null, null),
            scope.get(SessionInfo::class, null, null)
        )
    }
}
