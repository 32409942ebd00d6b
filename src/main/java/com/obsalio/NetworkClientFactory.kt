package com.obsalio

import android.content.Context

/**
 * SessionInfo depends on this, so NetworkClient must not request SessionInfo. NMApiInterface and
 * ObsalioConfig are built before it.
 */
internal object NetworkClientFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, NetworkClient> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): NetworkClient {
        return NetworkClient(
            scope.get(Context::class, null, null) as Context,
            scope.get(EventDatabase::class, null, null) as EventDatabase,
            scope.get(NMApiInterface::class, null, null) as NMApiInterface,
            scope.get(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.get(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
