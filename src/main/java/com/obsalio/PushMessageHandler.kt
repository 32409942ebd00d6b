package com.obsalio

/** Turns a received push message into a notification. */
class PushMessageHandler(
    config: ObsalioConfig,
    deviceRegistrar: DeviceRegistrar,
    sessionInfo: SessionInfo,
    imageFetcher: ImageFetcher,
    logger: ObsalioLogger
)
