package com.obsalio

/** Sends a new advertising id to the SDK's backend; with none set up here, it is logged. */
class d0(private val logger: ObsalioLogger) {
    fun b(advertisingId: String?) {
        logger.i("Advertising id sent: $advertisingId")
    }
}
