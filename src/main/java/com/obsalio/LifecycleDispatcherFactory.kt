package com.obsalio

/**
 * Depends on ObsalioCallbacks, which pulls in ObsalioExecutor, so resolving this builds most of
 * the graph.
 */
internal object LifecycleDispatcherFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, LifecycleDispatcher> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): LifecycleDispatcher {
        return LifecycleDispatcher(
            scope.get(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.get(SessionInfo::class, null, null) as SessionInfo,
            scope.get(ObsalioCallbacks::class, null, null) as ObsalioCallbacks
        )
    }
}
