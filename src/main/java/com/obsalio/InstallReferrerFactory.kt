package com.obsalio

import android.content.Context

internal object InstallReferrerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, NMInstallReferrer> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): NMInstallReferrer {
        val context = scope.get(Context::class, null, null) as Context
        val config = scope.get(ObsalioConfig::class, null, null) as ObsalioConfig
        val sessionInfo = scope.get(SessionInfo::class, null, null) as SessionInfo

        // Both implementations take the same three arguments. GoogleServicesChecker picks the Play
        // one when available and the Hms one otherwise.
        return ObsalioKoin.provideInstallReferrer(context, config, sessionInfo)
    }
}
