/*
 * Application class that wires up app-wide services once per process start. onCreate reads the
 * base URL from SharedPreference into BASE_URL, starts attribution tracking, builds the Dagger
 * NetComponent with that URL, loads native libraries, registers for push messages and initializes
 * VirtualStoreManager, in that order. Other classes reach shared state through the static fields
 * and getContext, and reach injection through getNetComponent, which returns null until initDagger
 * has run.
 */
package com.velberio.supplementler.helpers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.velberio.supplementler.R;
import com.velberio.supplementler.dagger.AppModule;
import com.velberio.supplementler.dagger.DaggerNetComponent;
import com.velberio.supplementler.dagger.NetComponent;
import com.velberio.supplementler.dagger.NetModule;
import com.velberio.supplementler.network.coreapi.GetProductDto;
import com.velberio.supplementler.util.SharedPreference;
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin;
import com.facebook.soloader.SoLoader;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import euromsg.com.euromobileandroid.EuroMobileManager;

import javax.inject.Inject;

public class SuppApplication extends MultiDexApplication {

    private static EuroMobileManager euroMobileManager;

    @Inject
    NetworkFlipperPlugin networkFlipperPlugin;

    private NetComponent mNetComponent;
    private SharedPreference sharedPreference;
    public static String BASE_URL = "";
    public static String SUPP_FLAVOR = "supp";
    public static String FIT_FLAVOR = "fit";
    public static String VIT_FLAVOR = "vit";
    /**
     * The store code defaults to the supp flavor; like the deeplink and order-detail fields, it is
     * a plain mutable static that is shared across the process and keeps its value until something
     * reassigns it.
     */
    public static String storeCode = SUPP_FLAVOR;
    public static boolean NEED_TO_OPEN_ORDER_DETAIL = false;

    public static Context mContext;
    private static final String PUSH_SENDER_ID = "YOUR_PUSH_SENDER_ID";
    public static GetProductDto deeplinkGetProductDto;
    public static String deeplinkParam;

    private String errorMessage;

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Read-once: the stored message is cleared as it is returned, so after setErrorMessage("x")
     * the first call yields "x" and the next yields null.
     */
    public String getErrorMessage() {
        String msg = this.errorMessage;
        this.errorMessage = null;
        return msg;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // SharedPreference has to be ready first because the base URL read from it is handed to
        // initDagger below.
        sharedPreference = SharedPreference.getInstance(this);
        BASE_URL = sharedPreference.getBaseURL();
        // getContext returns null until this assignment runs.
        mContext = this;
        com.obsalio.ObsalioKoin.startKoin(this);
        //Setup Adjust
        initAdjust();

        //Setup DAGGER
        initDagger(BASE_URL);

        initFlipper();

        initializeEuroMessage();

        VirtualStoreManager.getInstance().init(this);

    }

    private void initFlipper() {
        SoLoader.init(this, false);
    }

    private final String FIREBASE_APP_ALIAS = "vit_app";
    private final String HUAWEI_APP_ALIAS = "euromsg-huawei";


    private void initializeEuroMessage() {
        // The static manager is assigned before any token work, since the asynchronous token
        // callback reads euroMobileManager when it completes.
        euroMobileManager = EuroMobileManager.init(
                getString(R.string.euro_message_app_alias),
                HUAWEI_APP_ALIAS,
                this);
        euroMobileManager.registerToFCM(getBaseContext());
        euroMobileManager.setPushIntent("euromobileandroid.splash.SplashActivity", this);
        // The existing Firebase token is fetched only when Play Services are available; otherwise
        // push setup ends after registerToFCM and setPushIntent.
        if(EuroMobileManager.checkPlayService(getApplicationContext())){
            setExistingFirebaseTokenToEuroMessage();
        }
    }


    private void setExistingFirebaseTokenToEuroMessage() {

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // A failed token request is dropped silently: nothing is subscribed and
                        // SeltanorWrapper.tokenID keeps its previous value.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Get FCM registration token
                        String token = task.getResult();
                        euroMobileManager.subscribe(token, getApplicationContext());
                        SeltanorWrapper.tokenID = token;
                    }
                });
    }


    /**
     * Public so it can run again with another base URL; each call builds a fresh component and
     * re-injects this application, and later getNetComponent calls return the new one, while
     * objects already holding the old component keep its URL.
     */
    public void initDagger(String baseUrl) {
        mNetComponent = DaggerNetComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(this, baseUrl))
                .build();
        getNetComponent().inject(this);
    }

    public NetComponent getNetComponent() {
        return mNetComponent;
    }

    /**
     * Adjust Initializer
     */
    private void initAdjust() {
        // Attribution runs in the production environment with its logging suppressed.
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        String appToken = getString(R.string.adjust_token);

        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        config.setLogLevel(LogLevel.SUPRESS);
        Adjust.onCreate(config);
        // Registering at application creation lets the callbacks see every activity created
        // afterwards; only resume and pause are forwarded to Adjust, and the remaining callbacks
        // are empty.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    public static Context getContext() {
        return mContext;
    }


    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }
}
