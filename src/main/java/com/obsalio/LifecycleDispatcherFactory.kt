package com.obsalio

/**
 * Depends on ObsalioCallbacks, which pulls in ObsalioExecutor, so resolving this builds most of
 * the graph.
 */
internal object LifecycleDispatcherFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, LifecycleDispatcher> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): LifecycleDispatcher {
        return LifecycleDispatcher(
            scope.h(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.h(SessionInfo::class, null, null) as SessionInfo,
            scope.h(ObsalioCallbacks::class, null, null) as ObsalioCallbacks
        )
    }
}
