package com.obsalio

/**
 * Takes nothing from the scope, so any factory can request it.
 */
internal object LoggerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ObsalioLogger> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): ObsalioLogger {
        return ObsalioLogger()
    }
}
