/*
 * Supplies the NMApiInterface single by delegating to NMNetworkModule.getApiInterface with the
 * shared Context and ObsalioConfig.
 */
package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApiInterfaceFactory : Function2<Scope, DefinitionParameters, NMApiInterface> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): NMApiInterface {
        // The null qualifier and parameters select the unnamed single of each type.
        return NMNetworkModule.getApiInterface(scope.get(Context::class, null, null), scope.get(ObsalioConfig::class, null, null))
    }
}
