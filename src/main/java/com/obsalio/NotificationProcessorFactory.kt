package com.obsalio

/**
 * Produces the ObsalioPushManager single that NMTokenRegistrar and ObsalioExecutor receive. None
 * of the eight arguments may depend back on ObsalioPushManager, or resolution loops.
 */
internal object NotificationProcessorFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, ObsalioPushManager> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): ObsalioPushManager {
        return ObsalioPushManager(
            scope.h(DeviceRegistrar::class, null, null) as DeviceRegistrar,
            scope.h(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.h(SessionInfo::class, null, null) as SessionInfo,
            scope.h(PushMessageHandler::class, null, null) as PushMessageHandler,
            scope.h(NMCarouselManager::class, null, null) as NMCarouselManager,
            scope.h(ImageFetcher::class, null, null) as ImageFetcher,
            scope.h(SessionTracker::class, null, null) as SessionTracker,
            scope.h(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
