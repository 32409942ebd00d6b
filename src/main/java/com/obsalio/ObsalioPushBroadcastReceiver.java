package com.obsalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.Lazy;

/**
 * Dispatches push intents by action. Where the SDK has its own handling through the push manager,
 * that runs before the protected hook. Hooks do nothing unless overridden.
 */
public class ObsalioPushBroadcastReceiver extends BroadcastReceiver {

    /**
     * For event that occurs when the registration token for a sender has been received.
     */
    public static final String ACTION_PUSH_REGISTER = "com.obsalio.push.intent.REGISTER";

    /**
     * For event a required when a push message will be received.
     */
    public static final String ACTION_PUSH_RECEIVE = "com.obsalio.push.intent.RECEIVE";

    /**
     * For event required when a push will be opened.
     */
    public static final String ACTION_PUSH_OPEN = "com.obsalio.push.intent.OPEN";

    /**
     * For event required when a push will be dismissed.
     */
    public static final String ACTION_PUSH_DISMISS = "com.obsalio.push.intent.DISMISS";

    /**
     * For event that occurs when a button on push notification clicked.
     */
    public static final String ACTION_PUSH_BUTTON_CLICKED = "com.obsalio.push.intent.BUTTON";

    /**
     * For event required when a Carousel Item will be opened.
     */
    public static final String ACTION_CAROUSEL_PUSH_OPEN = "com.obsalio.push.intent.carousel.OPEN";

    /**
     * For event required when a Carousel Item selected.
     */
    public static final String ACTION_CAROUSEL_PUSH_ITEM = "com.obsalio.push.intent.carousel.ITEM";

    /**
     * For event required when a Carousel Push Previous will be pressed.
     */
    public static final String ACTION_CAROUSEL_PUSH_PREV = "com.obsalio.push.intent.carousel.PREV";

    /**
     * For event required when a Carousel Push Next will be pressed.
     */
    public static final String ACTION_CAROUSEL_PUSH_NEXT = "com.obsalio.push.intent.carousel.NEXT";

    private final Lazy<ObsalioPushManager> pushManager = ObsalioKoinJavaComponent.inject(ObsalioPushManager.class);
    private final Lazy<NMCarouselManager> carouselManager = ObsalioKoinJavaComponent.inject(NMCarouselManager.class);
    private final Lazy<ObsalioLogger> logger = ObsalioKoinJavaComponent.inject(ObsalioLogger.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle intentBundle = intent.getExtras();

        // Without extras, no action is handled, including registration.
        if (intentBundle == null) {
            logger.getValue().e("Bundle was null!! - OnReceive!!");
            return;
        }

        if (action == null) {
            logger.getValue().e("Action was null!! - OnReceive!!");
            return;
        }

        // Read before the switch, and only the carousel open, dismiss and button cases use it.
        // Bundle.getInt returns 0 when the key is absent.
        final int notificationId = intentBundle.getInt("key.notification.id");
        switch (action) {
            case ACTION_PUSH_REGISTER:
                onPushRegister(context, intentBundle.getString("key.sender.id"), intentBundle.getString("key.token"));
                break;
            case ACTION_PUSH_OPEN:
                ObsalioPushObject openIntentPushObject = ObsalioPushObjectFactory.fromBundle(intentBundle);
                pushManager.getValue().handlePushOpen(context, openIntentPushObject);
                onPushOpen(context, intentBundle, openIntentPushObject);
                break;
            // Carousel navigation only rebuilds through the carousel manager. No hook is called
            // for these actions.
            case ACTION_CAROUSEL_PUSH_NEXT:
            case ACTION_CAROUSEL_PUSH_PREV:
            case ACTION_CAROUSEL_PUSH_ITEM:
                carouselManager.getValue().build(intentBundle);
                break;
            case ACTION_CAROUSEL_PUSH_OPEN:
                ObsalioPushObject carouselPushObject = ObsalioPushObjectFactory.fromBundle(intentBundle);
                // Defaults to 0 when the bundle has no start index.
                int carouselStartIndex = intentBundle.getInt(NMCarouselManager.KEY_CAROUSEL_PUSH_START_INDEX);
                pushManager.getValue().handleCarouselPushOpen(context, carouselPushObject, notificationId, carouselStartIndex);
                onPushOpen(context, intentBundle, carouselPushObject);
                break;
            case ACTION_PUSH_DISMISS:
                ObsalioPushObject obsalioPushObject = ObsalioPushObjectFactory.fromBundle(intentBundle);
                pushManager.getValue().handlePushDismiss(obsalioPushObject, notificationId);
                onPushDismiss(context, intentBundle, obsalioPushObject);
                break;
            // Receive only parses the push and hands it to the hook. The push manager is not
            // involved.
            case ACTION_PUSH_RECEIVE:
                ObsalioPushObject receivedPushObject = ObsalioPushObjectFactory.fromBundle(intentBundle);
                onPushReceive(context, intentBundle, receivedPushObject);
                break;
            case ACTION_PUSH_BUTTON_CLICKED:
                ObsalioPushObject pushObject = ObsalioPushObjectFactory.fromBundle(intentBundle);
                ObsalioInteractiveAction interactiveAction = null;
                // If the bundle does not parse into a push object, or the index names no button,
                // the action stays null. The button handler and the hook still run, with nulls.
                int buttonIndex = intentBundle.getInt("key.clicked.button.index");
                if (pushObject != null && buttonIndex >= 0 && buttonIndex < pushObject.getInteractiveActions().size()
                        && pushObject.getInteractiveActions().get(buttonIndex) != null) {
                    // The clicked button index selects the interactive action. Its custom JSON and
                    // id overwrite the push object's own before it is handled.
                    interactiveAction = pushObject.getInteractiveActions().get(buttonIndex);
                    pushObject.setCustomJson(interactiveAction.getCustomJson());
                    pushObject.setActionId(interactiveAction.getId());
                }
                pushManager.getValue().handlePushButtonClick(context, pushObject, interactiveAction, notificationId);
                onPushButtonClicked(context, intentBundle, pushObject);
                break;
            default:
                logger.getValue().d("Unknown action has been received!");
                break;
        }
    }

    protected void onPushRegister(Context context, String senderId, String token) {}

    protected void onPushReceive(Context context, Bundle intentBundle, ObsalioPushObject pushObject) {}

    protected void onPushOpen(Context context, Bundle intentBundle, ObsalioPushObject pushObject) {}

    protected void onPushButtonClicked(Context context, Bundle intentBundle, ObsalioPushObject pushObject) {}

    protected void onPushDismiss(Context context, Bundle intentBundle, ObsalioPushObject pushObject) {}
}
