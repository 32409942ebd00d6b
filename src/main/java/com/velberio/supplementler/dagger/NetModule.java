/*
 * Builds the app's networking objects for Dagger, each as one shared instance. The providers form
 * a chain. The request interceptor, made from a Context and the UserHelper, and the Flipper
 * network plugin go into the OkHttp client. The client goes into Retrofit, and Retrofit into
 * BootstrapService, so Dagger creates them in that order on first use. The Application and base
 * URL come in through the constructor and stay fixed.
 */
package com.velberio.supplementler.dagger;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor;
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin;
import com.google.gson.Gson;
import com.velberio.supplementler.droidlib.security.UserHelper;
import com.velberio.supplementler.network.coreapi.RestAdapterRequestInterceptor;
import com.velberio.supplementler.network.service.BootstrapService;
import com.velberio.supplementler.util.SharedPreference;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetModule {
    private final Application application;
    private final String baseUrl;

    /**
     * The base URL gets a trailing slash only when it lacks one: "host/api" becomes "host/api/",
     * while "host/api/" stays as it is.
     */
    public NetModule(Application application, String baseUrl) {
        this.application = application;
        // Retrofit resolves the relative service paths against a base URL that ends with "/".
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    @Provides
    @Singleton
    SharedPreference provideSharedPreference() {
        return SharedPreference.getInstance(application);
    }

    @Provides
    @Singleton
    UserHelper provideUserHelper() {
        return new UserHelper();
    }

    @Provides
    @Singleton
    NetworkFlipperPlugin provideNetworkFlipperPlugin() {
        return new NetworkFlipperPlugin();
    }

    @Provides
    @Singleton
    RestAdapterRequestInterceptor provideRequestInterceptor(Context context, UserHelper userHelper) {
        return new RestAdapterRequestInterceptor(context, userHelper);
    }

    @Provides
    @Singleton
    OkHttpClient okHttpClient(RestAdapterRequestInterceptor requestInterceptor, NetworkFlipperPlugin flipperPlugin) {
        // The request interceptor is an application interceptor, so it runs before the Flipper
        // interceptor. The Flipper one is a network interceptor, so it sees each request as sent,
        // including the headers added before it.
        return new OkHttpClient.Builder()
                .addInterceptor(requestInterceptor)
                .addNetworkInterceptor(new FlipperOkhttpInterceptor(flipperPlugin))
                .build();
    }

    /**
     * Answers are handed to the screens on the main thread, as Retrofit does on a device; named
     * here so that the same holds on any runtime.
     */
    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient client) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
    }

    @Provides
    @Singleton
    BootstrapService provideBootstrapService(Retrofit retrofit) {
        return new BootstrapService(retrofit);
    }
}
