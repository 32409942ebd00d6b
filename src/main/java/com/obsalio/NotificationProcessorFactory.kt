package com.obsalio

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Produces the ObsalioPushManager single that NMTokenRegistrar and ObsalioExecutor receive. None
 * of the eight arguments may depend back on ObsalioPushManager, or resolution loops.
 */
internal object NotificationProcessorFactory : Function2<Scope, DefinitionParameters, ObsalioPushManager> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): ObsalioPushManager {
        return ObsalioPushManager(
            scope.get(DeviceRegistrar::class, null, null),
            scope.get(ObsalioConfig::class, null, null),
            scope.get(SessionInfo::class, null, null),
            scope.get(PushMessageHandler::class, null, null),
            scope.get(NMCarouselManager::class, null, null),
            scope.get(ImageFetcher::class, null, null),
            scope.get(SessionTracker::class, null, null),
            scope.get(ObsalioLogger::class, null, null)
        )
    }
}
