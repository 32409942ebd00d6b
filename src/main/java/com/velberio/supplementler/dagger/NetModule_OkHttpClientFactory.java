/*
 * Supplies an OkHttpClient for dependency injection by resolving a request interceptor and a
 * NetworkFlipperPlugin from their providers and handing both to NetModule.okHttpClient. Each get()
 * resolves both providers again and calls the module method again, so no client is cached here.
 * The static method builds a client from already-resolved arguments without needing a factory
 * instance.
 */
package com.velberio.supplementler.dagger;

import com.velberio.supplementler.network.coreapi.RestAdapterRequestInterceptor;
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_OkHttpClientFactory implements Provider<OkHttpClient> {
    private final NetModule module;
    private final Provider<RestAdapterRequestInterceptor> requestInterceptorProvider;
    private final Provider<NetworkFlipperPlugin> debugInterceptorProvider;

    public NetModule_OkHttpClientFactory(NetModule module, Provider<RestAdapterRequestInterceptor> requestInterceptorProvider,
                                         Provider<NetworkFlipperPlugin> debugInterceptorProvider) {
        this.module = module;
        this.requestInterceptorProvider = requestInterceptorProvider;
        this.debugInterceptorProvider = debugInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(module, requestInterceptorProvider.get(), debugInterceptorProvider.get());
    }

    public static OkHttpClient provideOkHttpClient(NetModule module, RestAdapterRequestInterceptor requestInterceptor, NetworkFlipperPlugin debugInterceptor) {
        OkHttpClient client = module.okHttpClient(requestInterceptor, debugInterceptor);

        // Throws if the module method returned null, so a missing client fails here instead of at
        // a later use.
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
