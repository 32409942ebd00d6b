/*
 * Builds the NMCarouselManager single from the application Context and the shared SessionTracker;
 * Koin calls invoke once and caches the result for later requests.
 */
package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Building this also builds SessionTracker, and through it ObsalioConfig and SessionInfo.
 */
internal object CarouselManagerFactory : Function2<Scope, DefinitionParameters, NMCarouselManager> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): NMCarouselManager {
        return NMCarouselManager(
            scope.get(Context::class, null, null),
            scope.get(SessionTracker::class, null, null)
        )
    }
}
