package com.obsalio

import android.content.Context

/**
 * Needs only Context. PushMessageHandler and ObsalioPushManager share this single instance.
 */
internal object ImageFetcherFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ImageFetcher> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): ImageFetcher {
        return ImageFetcher(
            scope.get(Context::class, null, null) as Context
        )
    }
}
