package com.obsalio

import android.content.Context

/**
 * A shared single used by PushMessageHandler, ObsalioPushManager and ObsalioExecutor, so all three
 * act on the same DeviceRegistrar.
 */
internal object DeviceRegistrarFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, DeviceRegistrar> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): DeviceRegistrar {
        return DeviceRegistrar(
            scope.get(Context::class, null, null) as Context,
            scope.get(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.get(SessionInfo::class, null, null) as SessionInfo,
            scope.get(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
