/*
 * Receives in-app message broadcasts and hands each one to a subclass hook. It reads the JSON
 * string stored under IN_APP_MESSAGE_KEY in the extras and parses it with Gson into an
 * ObsalioInAppMessage. It then calls the shown, opened or dismissed hook that matches the action.
 * The hooks are empty, so a subclass overrides the ones it needs. Missing extras, an empty action,
 * an unknown action and parse failures are only logged, and no hook runs for them.
 */
package com.obsalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import kotlin.Lazy;

public class ObsalioInAppMessageBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_INAPP_MESSAGE_SHOWN = "com.obsalio.inapp.intent.SHOWN";
    public static final String ACTION_INAPP_MESSAGE_OPENED = "com.obsalio.inapp.intent.OPENED";
    public static final String ACTION_INAPP_MESSAGE_DISMISSED = "com.obsalio.inapp.intent.DISMISSED";
    public static final String IN_APP_MESSAGE_KEY = "inappmsgkey";
    /**
     * The logger is resolved through Koin only on its first getValue call, not when the receiver
     * is constructed.
     */
    private final Lazy<ObsalioLogger> logger = ObsalioKoinJavaComponent.inject(ObsalioLogger.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle intentBundle = intent.getExtras();
        // A null or empty action also falls through to the else branch, even though that log line
        // mentions only the bundle.
        if(intentBundle != null && !TextUtils.isEmpty(action)) {
            try {
                switch (action) {
                    case ACTION_INAPP_MESSAGE_SHOWN:
                        // If the key is absent, getString returns null and Gson returns null for a
                        // null string, so the hook can receive a null message.
                        onInAppMessageShown(context, GsonUtil.getGson().fromJson(intentBundle.getString(IN_APP_MESSAGE_KEY), ObsalioInAppMessage.class));
                        break;
                    case ACTION_INAPP_MESSAGE_OPENED:
                        onInAppMessageOpen(context, GsonUtil.getGson().fromJson(intentBundle.getString(IN_APP_MESSAGE_KEY), ObsalioInAppMessage.class));
                        break;
                    case ACTION_INAPP_MESSAGE_DISMISSED:
                        onInAppMessageDismissed(context, GsonUtil.getGson().fromJson(intentBundle.getString(IN_APP_MESSAGE_KEY), ObsalioInAppMessage.class));
                        break;
                    default:
                        logger.getValue().d("Unknown action for InApp Message Broadcast Receiver has been received!");
                        break;
                }

            } catch (Error e) {
                // Any Error thrown while parsing or inside a hook is caught here and logged, so it
                // does not leave onReceive.
                logger.getValue().d("GSON.fromJson() error occured!! Reason :: Android OS.");
            } catch (JsonSyntaxException e) {
                // Malformed JSON is logged with Gson's message, and no hook is called for it.
                // Other runtime exceptions propagate.
                logger.getValue().d("The in-app message is not valid JSON: " + e.getMessage());
            }
        } else {
            logger.getValue().d("Bundle can not be null for InApp Message Broadcast Receiver!");
        }
    }

    /**
     * The three hooks are no-ops by default. The message they receive is freshly parsed for each
     * broadcast.
     */
    protected void onInAppMessageDismissed(Context context, ObsalioInAppMessage message){}

    protected void onInAppMessageOpen(Context context, ObsalioInAppMessage message){}

    protected void onInAppMessageShown(Context context, ObsalioInAppMessage message){}
}
