package com.obsalio

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

/**
 * Holds the dependency graph for the SDK and picks between the Play and Hms versions of the
 * platform-specific services.
 */
internal object ObsalioKoin {

    /**
     * Must run before anything reads myLocalKoinInstance or resolves a definition below. The given
     * context becomes the Context that every factory resolves.
     */
    @JvmStatic
    fun startKoin(context: Context) {
        // Calling this again overwrites the stored instance.
        myLocalKoinInstance = k.a.a.b.a {
            androidContext(context)
            f(mainModule)
        }
    }

    // Each dependency is registered as a single on the module's root scope with default options.
    val mainModule = k.a.a.c.b {
        // With no qualifier and an empty secondary-type list, each entry is found only by its
        // exact listed class. Callers must ask for NMLocationManager, not PlayLocationManager.
        org.koin.core.c.b.a(a(), BeanDefinition(b(), NMApiInterface::class, null, ApiInterfaceFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), ObsalioLogger::class, null, LoggerFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), KeyValueStorage::class, null, KeyValueStorageFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), RoomPersistenceConfigAdapter::class, null, PersistenceConfigFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), EventDatabase::class, null, EventDatabaseFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), ObsalioConfig::class, null, ObsalioConfigFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), ImageFetcher::class, null, ImageFetcherFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), EventTracker::class, null, EventTrackerFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), NetworkClient::class, null, NetworkClientFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), SessionInfo::class, null, DeviceInfoFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), ReferralProcessor::class, null, ReferralProcessorFactory,
            Kind.Single, emptyList(), e(false, false)))

        org.koin.core.c.b.a(a(), BeanDefinition(b(), LifecycleDispatcher::class, null, LifecycleDispatcherFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), ObsalioLifeCycleObserver::class, null, LifeCycleObserverFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), NMLocationManager::class, null, LocationManagerFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), NMTokenRegistrar::class, null, TokenRegistrarFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), NMInstallReferrer::class, null, InstallReferrerFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), DeviceRegistrar::class, null, DeviceRegistrarFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), PushMessageHandler::class, null, PushMessageHandlerFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), SessionTracker::class, null, SessionTrackerFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), NMCarouselManager::class, null, CarouselManagerFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), ObsalioPushManager::class, null, NotificationProcessorFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), ObsalioExecutor::class, null, ExecutorFactory,
            Kind.Single, emptyList(), e(false, false)))
        org.koin.core.c.b.a(a(), BeanDefinition(b(), ObsalioCallbacks::class, null, CallbacksFactory,
            Kind.Single, emptyList(), e(false, false)))
    }

    /**
     * Reading this before startKoin throws UninitializedPropertyAccessException.
     */
    lateinit var myLocalKoinInstance: KoinApplication

    /**
     * All three provide functions use the same GoogleServicesChecker test, so location, token and
     * referrer services always come from the same platform family on a device.
     */
    fun provideLocationManager(
        context: Context,
        config: ObsalioConfig,
        sessionInfo: SessionInfo,
        logger: ObsalioLogger
    ): NMLocationManager {
        // Because the binding is a single, this check runs only on the first resolution, and its
        // result is kept.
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
        // Context is taken only for this check; neither registrar receives it.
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
