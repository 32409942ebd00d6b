package com.obsalio

import android.content.Context

/**
 * SessionInfo depends on this, so NetworkClient must not request SessionInfo. NMApiInterface and
 * ObsalioConfig are built before it.
 */
internal object NetworkClientFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, NetworkClient> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): NetworkClient {
        return NetworkClient(
            scope.h(Context::class, null, null) as Context,
            scope.h(EventDatabase::class, null, null) as EventDatabase,
            scope.h(NMApiInterface::class, null, null) as NMApiInterface,
            scope.h(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.h(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
