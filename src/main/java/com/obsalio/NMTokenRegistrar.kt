/*
 * Implementations fetch a token in registerToken and pass it to the shared sendRegister. Its
 * broadcast is limited to this app's package and carries the sender id and token as extras.
 */
package com.obsalio

import android.content.Context
import android.content.Intent

/** Gets the platform's push token and hands it to the app's receiver (REGISTER). */
interface NMTokenRegistrar {
    fun registerToken(context: Context)

    fun sendRegister(context: Context, senderId: String?, token: String) {
        context.sendBroadcast(Intent(ObsalioPushBroadcastReceiver.ACTION_PUSH_REGISTER)
            .setPackage(context.packageName)
            .putExtra("key.sender.id", senderId)
            .putExtra("key.token", token))
    }
}
