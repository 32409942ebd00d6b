/*
 * Asks Firebase Cloud Messaging for the push token and broadcasts it, tagged "fcm", through
 * sendRegister once the asynchronous task succeeds. On failure only an error is logged and nothing
 * is broadcast.
 */
package com.obsalio

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

/** The push token of Firebase Cloud Messaging. */
class FcmTokenRegistrar(
    config: ObsalioConfig,
    pushManager: ObsalioPushManager,
    sessionInfo: SessionInfo,
    private val logger: ObsalioLogger
) : NMTokenRegistrar {
    override fun registerToken(context: Context) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token -> sendRegister(context, "fcm", token) }
            .addOnFailureListener { e -> logger.e("FCM token error: $e") }
    }
}
