package com.obsalio

import android.content.Context

internal object KeyValueStorageFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, KeyValueStorage> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): KeyValueStorage {
        // Registered under KeyValueStorage only; looking up SharedPreferencesStorage itself finds
        // no definition.
        return SharedPreferencesStorage(scope.get(Context::class, null, null) as Context)
    }
}
