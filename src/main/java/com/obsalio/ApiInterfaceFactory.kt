package com.obsalio

import android.content.Context

internal object ApiInterfaceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, NMApiInterface> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): NMApiInterface {
        // Construction is delegated to NMNetworkModule; the returned instance is stored as the
        // single.
        return NMNetworkModule.getApiInterface(scope.get(Context::class, null, null) as Context, scope.get(ObsalioConfig::class, null, null) as ObsalioConfig)
    }
}
