/*
 * Writes the id into an info log line; a null id appears as the text "null".
 */
package com.obsalio

/** Sends a new advertising id to the SDK's backend; with none set up here, it is logged. */
class RequestSender(private val logger: ObsalioLogger) {
    fun sendAdvertisingId(advertisingId: String?) {
        logger.i("Advertising id sent: $advertisingId")
    }
}
