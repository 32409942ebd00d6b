package com.obsalio

import android.content.Context

/**
 * A shared single used by PushMessageHandler, ObsalioPushManager and ObsalioExecutor, so all three
 * act on the same DeviceRegistrar.
 */
internal object DeviceRegistrarFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, DeviceRegistrar> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): DeviceRegistrar {
        return DeviceRegistrar(
            scope.h(Context::class, null, null) as Context,
            scope.h(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.h(SessionInfo::class, null, null) as SessionInfo,
            scope.h(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
