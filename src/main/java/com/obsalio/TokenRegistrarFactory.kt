package com.obsalio

import android.content.Context

/**
 * Requires ObsalioPushManager, so ObsalioPushManager's dependencies must never include
 * NMTokenRegistrar, or resolution would loop.
 */
internal object TokenRegistrarFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, NMTokenRegistrar> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): NMTokenRegistrar {
        val context = scope.h(Context::class, null, null) as Context
        val config = scope.h(ObsalioConfig::class, null, null) as ObsalioConfig
        val pushManager = scope.h(ObsalioPushManager::class, null, null) as ObsalioPushManager
        val sessionInfo = scope.h(SessionInfo::class, null, null) as SessionInfo
        val logger = scope.h(ObsalioLogger::class, null, null) as ObsalioLogger

        // Context goes only to the platform check.
        return ObsalioKoin.provideTokenRegistrar(context, config, pushManager, sessionInfo, logger)
    }
}
