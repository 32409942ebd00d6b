package com.obsalio

import android.content.Context

/**
 * Takes the widest dependency set, so its first resolution builds most singles. ObsalioCallbacks
 * resolves ObsalioExecutor, so this factory must never request ObsalioCallbacks or
 * LifecycleDispatcher, or resolution would loop.
 */
internal object ExecutorFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ObsalioExecutor> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): ObsalioExecutor {
        return ObsalioExecutor(
            scope.get(Context::class, null, null) as Context,
            scope.get(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.get(SessionInfo::class, null, null) as SessionInfo,
            scope.get(NMLocationManager::class, null, null) as NMLocationManager,
            scope.get(DeviceRegistrar::class, null, null) as DeviceRegistrar,
            scope.get(PushMessageHandler::class, null, null) as PushMessageHandler,
            scope.get(ObsalioPushManager::class, null, null) as ObsalioPushManager,
            scope.get(ObsalioLogger::class, null, null) as ObsalioLogger,
            scope.get(EventTracker::class, null, null) as EventTracker,
            scope.get(NMInstallReferrer::class, null, null) as NMInstallReferrer,
            scope.get(ReferralProcessor::class, null, null) as ReferralProcessor
        )
    }
}
