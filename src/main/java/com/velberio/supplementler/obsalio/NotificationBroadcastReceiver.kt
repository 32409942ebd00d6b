/*
 * Extends the push receiver base class to log push events. When a push is opened, it also restarts
 * the app at its splash screen with a deep-link value. Each override calls the base implementation
 * first, except onReceive, which logs first. Only onPushOpen goes beyond logging: it parses the
 * deep link as key=value and starts SplashActivity in a fresh task with that pair as an extra.
 */
package com.velberio.supplementler.obsalio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.velberio.supplementler.helpers.SuppApplication
import com.velberio.supplementler.splash.SplashActivity
import com.google.gson.Gson
import com.obsalio.ObsalioPushBroadcastReceiver
import com.obsalio.ObsalioPushObject

class NotificationBroadcastReceiver : ObsalioPushBroadcastReceiver() {
    override fun onPushButtonClicked(context: Context?, intentBundle: Bundle?, pushObject: ObsalioPushObject?) {
        super.onPushButtonClicked(context, intentBundle, pushObject)
        Log.d("PushMessage", "onPushButtonClicked")
    }

    override fun onPushOpen(context: Context?, intentBundle: Bundle?, pushObject: ObsalioPushObject?) {
        super.onPushOpen(context, intentBundle, pushObject)
        Log.d("PushMessage", "onPushOpen")

        val deepLink = pushObject?.deepLink

        // A deep link that is empty or "{}" is skipped, so no activity is launched.
        if (deepLink != null && deepLink.isNotEmpty() && deepLink != "{}") {
            // For example, "screen=offers" gives ["screen", "offers"]. Trailing empty pieces are
            // dropped, so "screen=" becomes ["screen"] and launches nothing. For "a=b=c", only the
            // key a and value b are used.
            val deepLinkParts = deepLink.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()

            if (deepLinkParts.count() > 1) {
                val bundle = Bundle()
                bundle.putString(deepLinkParts[0], deepLinkParts[1])

                val mIntent = Intent(SuppApplication.mContext, SplashActivity::class.java)
                // The application context starts the activity, not the receiver's context.
                // NEW_TASK is required to start an activity from a non-activity context, and
                // CLEAR_TASK wipes the app's existing task so the splash screen becomes its root.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                mIntent.putExtras(bundle)
                SuppApplication.mContext.startActivity(mIntent)
            }
        }
    }

    override fun onPushReceive(context: Context?, intentBundle: Bundle?, pushObject: ObsalioPushObject?) {
        super.onPushReceive(context, intentBundle, pushObject)
        Log.d("PushMessage", "onPushReceive")
        Log.d("PushMessage2", Gson().toJson(pushObject))
        Log.d("PushMessage4", intentBundle.toString())
    }

    override fun onPushRegister(context: Context, senderId: String?, token: String?) {
        super.onPushRegister(context, senderId, token)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("PushMessage", "onReceive")
        super.onReceive(context, intent)
    }
}
