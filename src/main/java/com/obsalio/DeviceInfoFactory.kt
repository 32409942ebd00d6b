package com.obsalio

/**
 * The first lookup of SessionInfo also builds NetworkClient, and through it EventDatabase and
 * NMApiInterface.
 */
internal object DeviceInfoFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, SessionInfo> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): SessionInfo {
        return SessionInfo(
            scope.get(NetworkClient::class, null, null) as NetworkClient,
            scope.get(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.get(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
