package com.obsalio

import android.content.Context

/**
 * Takes the widest dependency set, so its first resolution builds most singles. ObsalioCallbacks
 * resolves ObsalioExecutor, so this factory must never request ObsalioCallbacks or
 * LifecycleDispatcher, or resolution would loop.
 */
internal object ExecutorFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, ObsalioExecutor> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): ObsalioExecutor {
        return ObsalioExecutor(
            scope.h(Context::class, null, null) as Context,
            scope.h(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.h(SessionInfo::class, null, null) as SessionInfo,
            scope.h(NMLocationManager::class, null, null) as NMLocationManager,
            scope.h(DeviceRegistrar::class, null, null) as DeviceRegistrar,
            scope.h(PushMessageHandler::class, null, null) as PushMessageHandler,
            scope.h(ObsalioPushManager::class, null, null) as ObsalioPushManager,
            scope.h(ObsalioLogger::class, null, null) as ObsalioLogger,
            scope.h(EventTracker::class, null, null) as EventTracker,
            scope.h(NMInstallReferrer::class, null, null) as NMInstallReferrer,
            scope.h(ReferralProcessor::class, null, null) as ReferralProcessor
        )
    }
}
