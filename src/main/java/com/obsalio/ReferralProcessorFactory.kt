package com.obsalio

import android.content.Context

/**
 * Lookup parameters are ignored. All four arguments are resolved from the scope by exact class,
 * with no qualifier.
 */
internal object ReferralProcessorFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ReferralProcessor> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): ReferralProcessor {
        return ReferralProcessor(
            scope.get(Context::class, null, null) as Context,
            scope.get(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.get(SessionInfo::class, null, null) as SessionInfo,
            scope.get(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
