package com.obsalio

import android.content.Context

/**
 * Requires ObsalioPushManager, so ObsalioPushManager's dependencies must never include
 * NMTokenRegistrar, or resolution would loop.
 */
internal object TokenRegistrarFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, NMTokenRegistrar> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): NMTokenRegistrar {
        val context = scope.get(Context::class, null, null) as Context
        val config = scope.get(ObsalioConfig::class, null, null) as ObsalioConfig
        val pushManager = scope.get(ObsalioPushManager::class, null, null) as ObsalioPushManager
        val sessionInfo = scope.get(SessionInfo::class, null, null) as SessionInfo
        val logger = scope.get(ObsalioLogger::class, null, null) as ObsalioLogger

        // Context goes only to the platform check.
        return ObsalioKoin.provideTokenRegistrar(context, config, pushManager, sessionInfo, logger)
    }
}
