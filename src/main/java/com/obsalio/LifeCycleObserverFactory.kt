package com.obsalio

/**
 * Shares the single ObsalioCallbacks instance with LifecycleDispatcher rather than getting its
 * own.
 */
internal object LifeCycleObserverFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, ObsalioLifeCycleObserver> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): ObsalioLifeCycleObserver {
        return ObsalioLifeCycleObserver(
            scope.h(ObsalioCallbacks::class, null, null) as ObsalioCallbacks
        )
    }
}
