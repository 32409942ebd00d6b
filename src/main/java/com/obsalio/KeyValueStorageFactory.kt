/*
 * Binds the KeyValueStorage interface to a SharedPreferencesStorage built on the Context;
 * ObsalioConfig receives this single.
 */
package com.obsalio

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object KeyValueStorageFactory : Function2<Scope, DefinitionParameters, KeyValueStorage> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): KeyValueStorage {
        return SharedPreferencesStorage(scope.get(Context::class, null, null))
    }
}
