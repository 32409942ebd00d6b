package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * SessionInfo depends on this, so NetworkClient must not request SessionInfo. NMApiInterface and
 * ObsalioConfig are built before it.
 */
internal object NetworkClientFactory : Function2<Scope, DefinitionParameters, NetworkClient> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): NetworkClient {
        return NetworkClient(
            scope.get(Context::class, null, null),
            scope.get(EventDatabase::class, null, null),
            scope.get(NMApiInterface::class, null, null),
            scope.get(ObsalioConfig::class, null, null),
            scope.get(ObsalioLogger::class, null, null)
        )
    }
}
