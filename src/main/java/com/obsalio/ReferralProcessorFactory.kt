package com.obsalio

import android.content.Context

/**
 * Lookup parameters are ignored. All four arguments are resolved from the scope by exact class,
 * with no qualifier.
 */
internal object ReferralProcessorFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, ReferralProcessor> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): ReferralProcessor {
        return ReferralProcessor(
            scope.h(Context::class, null, null) as Context,
            scope.h(ObsalioConfig::class, null, null) as ObsalioConfig,
            scope.h(SessionInfo::class, null, null) as SessionInfo,
            scope.h(ObsalioLogger::class, null, null) as ObsalioLogger
        )
    }
}
