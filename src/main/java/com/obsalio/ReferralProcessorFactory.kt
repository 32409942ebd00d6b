/*
 * Builds the ReferralProcessor single that ObsalioExecutor receives; none of its four dependencies
 * lead back to the executor, so building it cannot loop.
 */
package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReferralProcessorFactory : Function2<Scope, DefinitionParameters, ReferralProcessor> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): ReferralProcessor {
        return ReferralProcessor(
            scope.get(Context::class, null, null),
            scope.get(ObsalioConfig::class, null, null),
            scope.get(SessionInfo::class, null, null),
            scope.get(ObsalioLogger::class, null, null)
        )
    }
}
