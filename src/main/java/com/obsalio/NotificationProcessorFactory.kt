package com.obsalio

/**
 * Produces the ObsalioPushManager single that NMTokenRegistrar and ObsalioExecutor receive. None
 * of the eight arguments may depend back on ObsalioPushManager, or resolution loops.
 */
internal object NotificationProcessorFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ObsalioPushManager> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): ObsalioPushManager {
        return ObsalioPushManager(
            scope.get(DeviceRegistrar::class, null, null) as DeviceRegistrar,
            scope.get(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.get(SessionInfo::class, null, null) as SessionInfo,
            scope.get(PushMessageHandler::class, null, null) as PushMessageHandler,
            scope.get(NMCarouselManager::class, null, null) as NMCarouselManager,
            scope.get(ImageFetcher::class, null, null) as ImageFetcher,
            scope.get(SessionTracker::class, null, null) as SessionTracker,
            scope.get(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
