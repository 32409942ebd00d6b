/*
 * Builds the SessionInfo single; its NetworkClient argument is resolved first, so requesting
 * SessionInfo also builds EventDatabase, NMApiInterface and ObsalioConfig when they don't exist
 * yet.
 */
package com.obsalio

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeviceInfoFactory : Function2<Scope, DefinitionParameters, SessionInfo> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): SessionInfo {
        return SessionInfo(
            scope.get(NetworkClient::class, null, null),
            scope.get(ObsalioConfig::class, null, null),
            scope.get(ObsalioLogger::class, null, null)
        )
    }
}
