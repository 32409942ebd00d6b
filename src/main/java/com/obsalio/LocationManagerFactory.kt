/*
 * Gathers the four shared dependencies and hands them to ObsalioKoin.provideLocationManager, which
 * returns a PlayLocationManager or HmsLocationManager; callers see only the NMLocationManager
 * type.
 */
package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationManagerFactory : Function2<Scope, DefinitionParameters, NMLocationManager> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): NMLocationManager {
        val context: Context = scope.get(Context::class, null, null)
        val config: ObsalioConfig = scope.get(ObsalioConfig::class, null, null)
        val sessionInfo: SessionInfo = scope.get(SessionInfo::class, null, null)
        val logger: ObsalioLogger = scope.get(ObsalioLogger::class, null, null)

        // The choice is made once, and later requests reuse whichever implementation was built
        // first.
        return ObsalioKoin.provideLocationManager(context, config, sessionInfo, logger)
    }
}
