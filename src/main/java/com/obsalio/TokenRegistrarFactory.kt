/*
 * Resolves five shared singles and lets ObsalioKoin.provideTokenRegistrar pick FcmTokenRegistrar
 * or HmsTokenRegistrar. Context is used only for that choice, since neither implementation takes
 * it as an argument.
 */
package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Requires ObsalioPushManager, so ObsalioPushManager's dependencies must never include
 * NMTokenRegistrar, or resolution would loop.
 */
internal object TokenRegistrarFactory : Function2<Scope, DefinitionParameters, NMTokenRegistrar> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): NMTokenRegistrar {
        val context: Context = scope.get(Context::class, null, null)
        val config: ObsalioConfig = scope.get(ObsalioConfig::class, null, null)
        // Requesting the push manager builds DeviceRegistrar, PushMessageHandler,
        // NMCarouselManager, ImageFetcher and SessionTracker if they don't exist yet.
        val pushManager: ObsalioPushManager = scope.get(ObsalioPushManager::class, null, null)
        val sessionInfo: SessionInfo = scope.get(SessionInfo::class, null, null)
        val logger: ObsalioLogger = scope.get(ObsalioLogger::class, null, null)

        return ObsalioKoin.provideTokenRegistrar(context, config, pushManager, sessionInfo, logger)
    }
}
