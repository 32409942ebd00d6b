package com.obsalio

import android.content.Context

/** Runs the SDK's work: location, registration, pushes, events and the install referrer. */
class ObsalioExecutor(
    context: Context,
    config: ObsalioConfig,
    sessionInfo: SessionInfo,
    locationManager: NMLocationManager,
    deviceRegistrar: DeviceRegistrar,
    pushMessageHandler: PushMessageHandler,
    pushManager: ObsalioPushManager,
    logger: ObsalioLogger,
    eventTracker: EventTracker,
    installReferrer: NMInstallReferrer,
    referralProcessor: ReferralProcessor
)
