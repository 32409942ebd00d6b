package com.obsalio

/**
 * Shares the single ObsalioCallbacks instance with LifecycleDispatcher rather than getting its
 * own.
 */
internal object LifeCycleObserverFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ObsalioLifeCycleObserver> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): ObsalioLifeCycleObserver {
        return ObsalioLifeCycleObserver(
            scope.get(ObsalioCallbacks::class, null, null) as ObsalioCallbacks
        )
    }
}
