package com.obsalio

/**
 * Needs DeviceRegistrar and ImageFetcher built first. ObsalioPushManager and ObsalioExecutor both
 * receive this same instance.
 */
internal object PushMessageHandlerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, PushMessageHandler> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): PushMessageHandler {
        return PushMessageHandler(
            scope.get(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.get(DeviceRegistrar::class, null, null) as DeviceRegistrar,
            scope.get(SessionInfo::class, null, null) as SessionInfo,
            scope.get(ImageFetcher::class, null, null) as ImageFetcher,
            scope.get(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
