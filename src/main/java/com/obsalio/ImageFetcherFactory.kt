package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Needs only Context. PushMessageHandler and ObsalioPushManager share this single instance.
 */
internal object ImageFetcherFactory : Function2<Scope, DefinitionParameters, ImageFetcher> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): ImageFetcher {
        return ImageFetcher(
            scope.get(Context::class, null, null)
        )
    }
}
