package com.obsalio

/** Hands the app's lifecycle to the SDK's callbacks. */
class LifecycleDispatcher(config: ObsalioConfig, sessionInfo: SessionInfo, callbacks: ObsalioCallbacks)
