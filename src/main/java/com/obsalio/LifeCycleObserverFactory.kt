package com.obsalio

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Shares the single ObsalioCallbacks instance with LifecycleDispatcher rather than getting its
 * own.
 */
internal object LifeCycleObserverFactory : Function2<Scope, DefinitionParameters, ObsalioLifeCycleObserver> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): ObsalioLifeCycleObserver {
        return ObsalioLifeCycleObserver(
            scope.get(ObsalioCallbacks::class, null, null)
        )
    }
}
