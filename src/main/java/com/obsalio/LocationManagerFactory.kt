package com.obsalio

import android.content.Context

internal object LocationManagerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, NMLocationManager> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): NMLocationManager {
        val context = scope.h(Context::class, null, null) as Context
        val config = scope.h(ObsalioConfig::class, null, null) as ObsalioConfig
        val sessionInfo = scope.h(SessionInfo::class, null, null) as SessionInfo
        val logger = scope.h(ObsalioLogger::class, null, null) as ObsalioLogger

        // Which implementation comes back depends on GoogleServicesChecker; the registered type
        // stays NMLocationManager either way.
        return ObsalioKoin.provideLocationManager(context, config, sessionInfo, logger)
    }
}
