package com.obsalio

import android.content.Context

/**
 * Built after ObsalioExecutor and NMLocationManager. ObsalioLifeCycleObserver and
 * LifecycleDispatcher share this single, so both hold the same object.
 */
internal object CallbacksFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ObsalioCallbacks> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): ObsalioCallbacks {
        return ObsalioCallbacks(
            scope.get(Context::class, null, null) as Context,
            scope.get(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.get(SessionInfo::class, null, null) as SessionInfo,
            scope.get(ObsalioExecutor::class, null, null) as ObsalioExecutor,
            scope.get(NMLocationManager::class, null, null) as NMLocationManager,
            scope.get(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
