package com.obsalio

import android.content.Context

/**
 * Building this also builds SessionTracker, and through it ObsalioConfig and SessionInfo.
 */
internal object CarouselManagerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, NMCarouselManager> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): NMCarouselManager {
        return NMCarouselManager(
            scope.h(Context::class, null, null) as Context,
            scope.h(SessionTracker::class, null, null) as SessionTracker
        )
    }
}
