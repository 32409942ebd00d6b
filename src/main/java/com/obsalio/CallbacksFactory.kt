package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Built after ObsalioExecutor and NMLocationManager. ObsalioLifeCycleObserver and
 * LifecycleDispatcher share this single, so both hold the same object.
 */
internal object CallbacksFactory : Function2<Scope, DefinitionParameters, ObsalioCallbacks> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): ObsalioCallbacks {
        return ObsalioCallbacks(
            scope.get(Context::class, null, null),
            scope.get(ObsalioConfig::class, null, null),
            scope.get(SessionInfo::class, null, null),
            scope.get(ObsalioExecutor::class, null, null),
            scope.get(NMLocationManager::class, null, null),
            scope.get(ObsalioLogger::class, null, null)
        )
    }
}
