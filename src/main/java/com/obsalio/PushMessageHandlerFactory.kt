/*
 * Builds the PushMessageHandler single from five shared singles. None of its dependencies lead to
 * ObsalioPushManager or ObsalioExecutor, which both request this handler; adding either one as an
 * argument would make resolution loop.
 */
package com.obsalio

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Needs DeviceRegistrar and ImageFetcher built first. ObsalioPushManager and ObsalioExecutor both
 * receive this same instance.
 */
internal object PushMessageHandlerFactory : Function2<Scope, DefinitionParameters, PushMessageHandler> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): PushMessageHandler {
        return PushMessageHandler(
            scope.get(ObsalioConfig::class, null, null),
            scope.get(DeviceRegistrar::class, null, null),
            scope.get(SessionInfo::class, null, null),
            scope.get(ImageFetcher::class, null, null),
            scope.get(ObsalioLogger::class, null, null)
        )
    }
}
