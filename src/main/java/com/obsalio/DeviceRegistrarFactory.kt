package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * A shared single used by PushMessageHandler, ObsalioPushManager and ObsalioExecutor, so all three
 * act on the same DeviceRegistrar.
 */
internal object DeviceRegistrarFactory : Function2<Scope, DefinitionParameters, DeviceRegistrar> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): DeviceRegistrar {
        return DeviceRegistrar(
            scope.get(Context::class, null, null),
            scope.get(ObsalioConfig::class, null, null),
            scope.get(SessionInfo::class, null, null),
            scope.get(ObsalioLogger::class, null, null)
        )
    }
}
