/*
 * Sets up the SDK's own Koin application: startKoin builds it from mainModule, where each factory
 * object is bound as a single, and then registers the lifecycle observer. Several factories call
 * back into the three provide functions, which pick Play-based or HMS-based implementations when
 * those singles are first resolved. The resulting application is kept in myLocalKoinInstance.
 */
package com.obsalio

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module

internal object ObsalioKoin {

    /**
     * Must run before anything reads myLocalKoinInstance or resolves a definition below. The given
     * context becomes the Context that every factory resolves. It also registers the SDK's
     * observer of the process lifecycle, so it runs on the main thread.
     */
    @JvmStatic
    fun startKoin(context: Context) {
        // koinApplication creates an isolated application that is not registered globally, so this
        // field is the way to reach it; a repeated call replaces it with a new application and new
        // singles.
        myLocalKoinInstance = koinApplication {
            androidContext(context)
            modules(mainModule)
        }
        // Getting the observer builds ObsalioCallbacks and, through it, ObsalioExecutor with most
        // other singles, so this line does the bulk of construction at startup.
        ProcessLifecycleOwner.get().lifecycle.addObserver(myLocalKoinInstance.koin.get(ObsalioLifeCycleObserver::class, null, null))
    }

    // Each dependency is registered as a single on the module's root scope with default options.
    // Each start gets a fresh module: Koin skips a module instance that it has already loaded.
    val mainModule get() = module {
        // Each factory object fits here because a Function2 of Scope and DefinitionParameters is
        // the same type as Koin's definition lambda with a Scope receiver. Registration order does
        // not set build order; Koin builds a single when it is first requested.
        single<NMApiInterface>(definition = ApiInterfaceFactory)
        single<ObsalioLogger>(definition = LoggerFactory)
        single<KeyValueStorage>(definition = KeyValueStorageFactory)
        single<RoomPersistenceConfigAdapter>(definition = PersistenceConfigFactory)
        single<EventDatabase>(definition = EventDatabaseFactory)
        single<ObsalioConfig>(definition = ObsalioConfigFactory)
        single<ImageFetcher>(definition = ImageFetcherFactory)
        single<EventTracker>(definition = EventTrackerFactory)
        single<NetworkClient>(definition = NetworkClientFactory)
        single<SessionInfo>(definition = DeviceInfoFactory)
        single<ReferralProcessor>(definition = ReferralProcessorFactory)

        single<LifecycleDispatcher>(definition = LifecycleDispatcherFactory)
        single<ObsalioLifeCycleObserver>(definition = LifeCycleObserverFactory)
        single<NMLocationManager>(definition = LocationManagerFactory)
        single<NMTokenRegistrar>(definition = TokenRegistrarFactory)
        single<NMInstallReferrer>(definition = InstallReferrerFactory)
        single<DeviceRegistrar>(definition = DeviceRegistrarFactory)
        single<PushMessageHandler>(definition = PushMessageHandlerFactory)
        single<SessionTracker>(definition = SessionTrackerFactory)
        single<NMCarouselManager>(definition = CarouselManagerFactory)
        single<ObsalioPushManager>(definition = NotificationProcessorFactory)
        single<ObsalioExecutor>(definition = ExecutorFactory)
        single<ObsalioCallbacks>(definition = CallbacksFactory)
        // The get() argument is resolved by the type that StateManager's constructor expects.
        single { StateManager(get()) }
        single { RequestSender(get()) }
    }

    /**
     * Reading this before startKoin has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var myLocalKoinInstance: KoinApplication

    fun provideLocationManager(
        context: Context,
        config: ObsalioConfig,
        sessionInfo: SessionInfo,
        logger: ObsalioLogger
    ): NMLocationManager {
        // Each provider runs the check on its own, when its single is first built; for example, if
        // the check returns false, this returns HmsLocationManager.
        return if (GoogleServicesChecker.isAvailable(context)) {
            PlayLocationManager(context, config, sessionInfo, logger)
        } else {
            HmsLocationManager(context, config, sessionInfo, logger)
        }
    }

    fun provideTokenRegistrar(
        context: Context,
        config: ObsalioConfig,
        pushManager: ObsalioPushManager,
        sessionInfo: SessionInfo,
        logger: ObsalioLogger
    ): NMTokenRegistrar {
        return if (GoogleServicesChecker.isAvailable(context)) {
            FcmTokenRegistrar(config, pushManager, sessionInfo, logger)
        } else {
            HmsTokenRegistrar(config, pushManager, sessionInfo, logger)
        }
    }

    fun provideInstallReferrer(
        context: Context,
        config: ObsalioConfig,
        sessionInfo: SessionInfo
    ): NMInstallReferrer {
        return if (GoogleServicesChecker.isAvailable(context)) {
            PlayInstallReferrer(context, config, sessionInfo)
        } else {
            HMSInstallReferrer(context, config, sessionInfo)
        }
    }
}
