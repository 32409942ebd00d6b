/*
 * Reads the push token straight from HmsInstanceId, which returns it from the call itself rather
 * than through a listener, and broadcasts it tagged "hms" through sendRegister. A null or empty
 * token is only logged.
 */
package com.obsalio

import android.content.Context
import com.huawei.hms.aaid.HmsInstanceId

/** The push token of Huawei's push kit, for a device without Google Play services. */
class HmsTokenRegistrar(
    config: ObsalioConfig,
    pushManager: ObsalioPushManager,
    sessionInfo: SessionInfo,
    private val logger: ObsalioLogger
) : NMTokenRegistrar {
    override fun registerToken(context: Context) {
        val token = HmsInstanceId.getInstance(context).getToken(context.packageName, "HCM")
        if (token.isNullOrEmpty()) {
            logger.e("HMS token is empty")
        } else {
            sendRegister(context, "hms", token)
        }
    }
}
