/*
 * Creates the ObsalioLogger single with no dependencies, so any factory can request it without
 * forming a cycle.
 */
package com.obsalio

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoggerFactory : Function2<Scope, DefinitionParameters, ObsalioLogger> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): ObsalioLogger {
        return ObsalioLogger()
    }
}
