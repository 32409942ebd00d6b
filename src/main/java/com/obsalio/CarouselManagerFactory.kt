package com.obsalio

import android.content.Context

/**
 * Building this also builds SessionTracker, and through it ObsalioConfig and SessionInfo.
 */
internal object CarouselManagerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, NMCarouselManager> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): NMCarouselManager {
        return NMCarouselManager(
            scope.get(Context::class, null, null) as Context,
            scope.get(SessionTracker::class, null, null) as SessionTracker
        )
    }
}
