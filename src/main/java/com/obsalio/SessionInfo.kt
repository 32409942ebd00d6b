package com.obsalio

/** The device's session with the SDK's backend. */
class SessionInfo(networkClient: NetworkClient, config: ObsalioConfig, logger: ObsalioLogger)
