package com.obsalio

import android.content.Context

internal object LocationManagerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, NMLocationManager> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): NMLocationManager {
        val context = scope.get(Context::class, null, null) as Context
        val config = scope.get(ObsalioConfig::class, null, null) as ObsalioConfig
        val sessionInfo = scope.get(SessionInfo::class, null, null) as SessionInfo
        val logger = scope.get(ObsalioLogger::class, null, null) as ObsalioLogger

        // Which implementation comes back depends on GoogleServicesChecker; the registered type
        // stays NMLocationManager either way.
        return ObsalioKoin.provideLocationManager(context, config, sessionInfo, logger)
    }
}
