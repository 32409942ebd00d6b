package com.obsalio

/**
 * Needs DeviceRegistrar and ImageFetcher built first. ObsalioPushManager and ObsalioExecutor both
 * receive this same instance.
 */
internal object PushMessageHandlerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, PushMessageHandler> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): PushMessageHandler {
        return PushMessageHandler(
            scope.h(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.h(DeviceRegistrar::class, null, null) as DeviceRegistrar,
            scope.h(SessionInfo::class, null, null) as SessionInfo,
            scope.h(ImageFetcher::class, null, null) as ImageFetcher,
            scope.h(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
