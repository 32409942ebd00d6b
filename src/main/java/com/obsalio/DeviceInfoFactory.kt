package com.obsalio

/**
 * The first lookup of SessionInfo also builds NetworkClient, and through it EventDatabase and
 * NMApiInterface.
 */
internal object DeviceInfoFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, SessionInfo> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): SessionInfo {
        return SessionInfo(
            scope.h(NetworkClient::class, null, null) as NetworkClient,
            scope.h(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.h(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
