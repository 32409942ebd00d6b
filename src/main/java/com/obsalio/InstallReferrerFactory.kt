/*
 * Resolves Context, ObsalioConfig and SessionInfo, then lets ObsalioKoin.provideInstallReferrer
 * choose the concrete NMInstallReferrer, so the Play or HMS choice stays in one place.
 */
package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InstallReferrerFactory : Function2<Scope, DefinitionParameters, NMInstallReferrer> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): NMInstallReferrer {
        val context: Context = scope.get(Context::class, null, null)
        val config: ObsalioConfig = scope.get(ObsalioConfig::class, null, null)
        val sessionInfo: SessionInfo = scope.get(SessionInfo::class, null, null)

        // The choice is made once, when the single is first built.
        return ObsalioKoin.provideInstallReferrer(context, config, sessionInfo)
    }
}
