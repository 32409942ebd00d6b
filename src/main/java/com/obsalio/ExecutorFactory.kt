package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Takes the widest dependency set, so its first resolution builds most singles. ObsalioCallbacks
 * resolves ObsalioExecutor, so this factory must never request ObsalioCallbacks or
 * LifecycleDispatcher, or resolution would loop.
 */
internal object ExecutorFactory : Function2<Scope, DefinitionParameters, ObsalioExecutor> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): ObsalioExecutor {
        return ObsalioExecutor(
            scope.get(Context::class, null, null),
            scope.get(ObsalioConfig::class, null, null),
            scope.get(SessionInfo::class, null, null),
            scope.get(NMLocationManager::class, null, null),
            scope.get(DeviceRegistrar::class, null, null),
            scope.get(PushMessageHandler::class, null, null),
            scope.get(ObsalioPushManager::class, null, null),
            scope.get(ObsalioLogger::class, null, null),
            scope.get(EventTracker::class, null, null),
            scope.get(NMInstallReferrer::class, null, null),
            scope.get(ReferralProcessor::class, null, null)
        )
    }
}
