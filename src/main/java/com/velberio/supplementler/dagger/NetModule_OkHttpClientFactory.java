package com.velberio.supplementler.dagger;

import com.velberio.supplementler.network.coreapi.RestAdapterRequestInterceptor;
import com.facebook.s.a.a.b;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_OkHttpClientFactory implements Provider {
    /**
     * Delegates construction to the module and hands back the very client instance the module
     * returned.
     */
    public static OkHttpClient provideOkHttpClient(NetModule module, RestAdapterRequestInterceptor requestInterceptor, b debugInterceptor) {
        OkHttpClient client = module.okHttpClient(requestInterceptor, debugInterceptor);

        dagger.a.b.c(client);
        return client;
    }
}
