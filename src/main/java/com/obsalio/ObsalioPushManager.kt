/*
 * Each handler takes the push parsed from the intent, which may be null, and the notification id.
 * Open and dismiss only log. Carousel open and button click cancel the notification before any
 * null check, so it closes even when the push did not parse.
 */
package com.obsalio

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The SDK's part when a push is opened, dismissed or a button tapped; the app's receiver hook
 * runs after it. Taps on carousel and button actions do not close their notification, so it is
 * closed here.
 */
class ObsalioPushManager(
    deviceRegistrar: DeviceRegistrar,
    config: ObsalioConfig,
    sessionInfo: SessionInfo,
    pushMessageHandler: PushMessageHandler,
    carouselManager: NMCarouselManager,
    imageFetcher: ImageFetcher,
    sessionTracker: SessionTracker,
    private val logger: ObsalioLogger
) {
    fun handlePushOpen(context: Context, push: ObsalioPushObject?) {
        push ?: return
        logger.i("Push opened: ${push.pushId}")
    }

    /** Closes the carousel; the item on show gives the deep link that the app opens. */
    fun handleCarouselPushOpen(context: Context, push: ObsalioPushObject?, notificationId: Int, startIndex: Int) {
        NotificationManagerCompat.from(context).cancel(notificationId)
        push ?: return
        // The item's link replaces the push's own on the object the caller holds; e.g. startIndex
        // 1 of three items takes the second item's link. An index out of range, or an item without
        // a link, leaves the push's link unchanged.
        push.carouselItems.getOrNull(startIndex)?.deepLink?.let { push.deepLink = it }
        logger.i("Carousel push opened: ${push.pushId} at $startIndex")
    }

    fun handlePushDismiss(push: ObsalioPushObject?, notificationId: Int) {
        logger.i("Push dismissed: ${push?.pushId} ($notificationId)")
    }

    fun handlePushButtonClick(context: Context, push: ObsalioPushObject?, action: ObsalioInteractiveAction?, notificationId: Int) {
        NotificationManagerCompat.from(context).cancel(notificationId)
        logger.i("Push button clicked: ${action?.id} ${push?.customJson}")
    }
}
