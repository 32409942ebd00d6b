package com.obsalio

import android.content.Context

/**
 * Built after ObsalioExecutor and NMLocationManager. ObsalioLifeCycleObserver and
 * LifecycleDispatcher share this single, so both hold the same object.
 */
internal object CallbacksFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, ObsalioCallbacks> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): ObsalioCallbacks {
        return ObsalioCallbacks(
            scope.h(Context::class, null, null) as Context,
            scope.h(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.h(SessionInfo::class, null, null) as SessionInfo,
            scope.h(ObsalioExecutor::class, null, null) as ObsalioExecutor,
            scope.h(NMLocationManager::class, null, null) as NMLocationManager,
            scope.h(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
