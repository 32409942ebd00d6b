package com.obsalio

import android.content.Context

internal object KeyValueStorageFactory : Function2<org.koin.core.scope.Scope, org.koin.core.d.a, KeyValueStorage> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.d.a
    ): KeyValueStorage {
        // Registered under KeyValueStorage only; looking up SharedPreferencesStorage itself finds
        // no definition.
        return SharedPreferencesStorage(scope.h(Context::class, null, null) as Context)
    }
}
