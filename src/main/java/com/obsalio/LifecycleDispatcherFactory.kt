package com.obsalio

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Depends on ObsalioCallbacks, which pulls in ObsalioExecutor, so resolving this builds most of
 * the graph.
 */
internal object LifecycleDispatcherFactory : Function2<Scope, DefinitionParameters, LifecycleDispatcher> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): LifecycleDispatcher {
        return LifecycleDispatcher(
            scope.get(ObsalioConfig::class, null, null),
            scope.get(SessionInfo::class, null, null),
            scope.get(ObsalioCallbacks::class, null, null)
        )
    }
}
