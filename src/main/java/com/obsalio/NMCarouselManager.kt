/*
 * One notification is redrawn in place: build posts under the bundle's notification id. Every
 * action's PendingIntent carries the same push JSON and id with a new index, so building from that
 * intent's extras shows the neighbouring item.
 */
package com.obsalio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Shows a carousel push at an item: the bundle carries the push, its notification id and the
 * index to show. Previous and next show the neighbouring item, wrapping round at either end; a
 * tap opens the item on show and a swipe dismisses the push.
 */
class NMCarouselManager(private val context: Context, sessionTracker: SessionTracker) {

    fun build(bundle: Bundle) {
        val push = ObsalioPushObjectFactory.fromBundle(bundle)
        val items = push?.carouselItems ?: emptyList()
        // A push that did not parse, or that has no items, posts nothing.
        if (items.isEmpty()) {
            return
        }
        val notificationId = bundle.getInt("key.notification.id")
        // floorMod keeps any stored index in range: with 3 items, -1 and 5 both give 2, and a
        // missing extra reads as 0.
        val index = Math.floorMod(bundle.getInt(KEY_CAROUSEL_PUSH_START_INDEX), items.size)
        val item = items[index]
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)
                .createNotificationChannel(NotificationChannel(CHANNEL, "Kampanyalar", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(item.title ?: push!!.title)
            .setContentText(item.message)
            .setContentIntent(intent(bundle, ObsalioPushBroadcastReceiver.ACTION_CAROUSEL_PUSH_OPEN, index))
            .setDeleteIntent(intent(bundle, ObsalioPushBroadcastReceiver.ACTION_PUSH_DISMISS, index))
            .addAction(0, "<", intent(bundle, ObsalioPushBroadcastReceiver.ACTION_CAROUSEL_PUSH_PREV, Math.floorMod(index - 1, items.size)))
            .addAction(0, ">", intent(bundle, ObsalioPushBroadcastReceiver.ACTION_CAROUSEL_PUSH_NEXT, (index + 1) % items.size))
            .build()
        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }

    private fun intent(bundle: Bundle, action: String, index: Int): PendingIntent {
        val intent = Intent(action).setPackage(context.packageName)
            .putExtra(ObsalioPushObjectFactory.KEY_PUSH, bundle.getString(ObsalioPushObjectFactory.KEY_PUSH))
            .putExtra("key.notification.id", bundle.getInt("key.notification.id"))
            .putExtra(KEY_CAROUSEL_PUSH_START_INDEX, index)
        // Extras don't make PendingIntents distinct, so the request code mixes notification id and
        // action to give each button its own. FLAG_UPDATE_CURRENT then refreshes its index on
        // every rebuild.
        return PendingIntent.getBroadcast(context, 31 * bundle.getInt("key.notification.id") + action.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    companion object {
        private const val CHANNEL = "obsalio_carousel"

        const val KEY_CAROUSEL_PUSH_START_INDEX = "key.carousel.start.index"
    }
}
