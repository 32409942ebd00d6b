/*
 * Sends push broadcasts to the app's own package, as notifications and push services do, and
 * checks what the receivers do. Depending on the broadcast, they start the splash activity with a
 * product deeplink, redraw a carousel notification, write a log line, or skip broken input. send()
 * and shown() share notification id 7, so each test reads the one notification that send() names.
 * The last test runs the startup initializers and drives the process lifecycle to count token and
 * advertising id work.
 */
package com.velberio.supplementler.obsalio;

import static com.velberio.supplementler.Screens.await;
import static com.velberio.supplementler.Screens.idle;
import static com.velberio.supplementler.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.obsalio.NMCarouselManager;
import com.obsalio.NMHMSAdInfoWorker;
import com.obsalio.NMTokenWorker;
import com.obsalio.ObsalioInAppMessageBroadcastReceiver;
import com.obsalio.ObsalioPushBroadcastReceiver;
import com.obsalio.ObsalioPushObjectFactory;
import com.velberio.supplementler.Screens;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.menu.product.NewProductFragment;
import com.velberio.supplementler.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Push broadcasts, as the notifications and the push services send them, through the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * A carousel of three items at indexes 0 to 2, each with its own product deeplink.
     */
    private static final String CAROUSEL = "{\"pushId\":\"c1\",\"title\":\"Kampanya\",\"carouselItems\":["
            + "{\"title\":\"Whey\",\"message\":\"%20\",\"deepLink\":\"urun=101\"},"
            + "{\"title\":\"Izole\",\"message\":\"%15\",\"deepLink\":\"urun=105\"},"
            + "{\"title\":\"BCAA\",\"message\":\"%10\",\"deepLink\":\"urun=301\"}]}";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void answersHandled() {
        // Every test ends with settle() so answers still pending are handled.
        Screens.settle();
    }

    /**
     * Sends an explicit broadcast to this app and lets idle() deliver it. extra goes out both as
     * clicked button index and as carousel start index, so one helper serves buttons and carousels
     * alike.
     */
    private void send(String action, String push, int extra) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(ObsalioPushObjectFactory.KEY_PUSH, push)
                .putExtra("key.notification.id", 7)
                .putExtra("key.clicked.button.index", extra)
                .putExtra(NMCarouselManager.KEY_CAROUSEL_PUSH_START_INDEX, extra));
        idle();
    }

    /**
     * True if any log line written so far contains the given text.
     */
    private boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    /**
     * Opening a push with deeplink urun=105 starts the splash activity with "105" under "urun" and
     * the clear-task flag. Launching main from that intent brings the product up on tab 0.
     */
    @Test
    public void anOpenedPushOpensItsProduct() {
        send(ObsalioPushBroadcastReceiver.ACTION_PUSH_OPEN, "{\"pushId\":\"p1\",\"deepLink\":\"urun=105\"}", 0);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("105", splash.getStringExtra("urun"));
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        SuppMainActivity main = Screens.launchMain(splash);
        await(() -> top(main, 0) instanceof NewProductFragment && top(main, 0).getView() != null);
    }

    /**
     * The notification posted under id 7, or null once it has been cancelled.
     */
    private Notification shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
    }

    /**
     * The start index carried by one action button's pending intent, that is, which carousel item
     * the button would show; -1 if absent.
     */
    private int target(Notification notification, int action) {
        return shadowOf(notification.actions[action].actionIntent).getSavedIntent()
                .getIntExtra(NMCarouselManager.KEY_CAROUSEL_PUSH_START_INDEX, -1);
    }

    /**
     * Started at index 2, the carousel shows BCAA; button 0 leads to 1 and button 1 wraps to 0.
     * Sending button 1 shows Whey at 0, whose button 0 wraps back to 2, so sending it shows BCAA
     * again. Tapping the notification cancels it and opens the shown item, product 301.
     */
    @Test
    public void aCarouselMovesRoundItsItemsAndOpensTheOneOnShow() throws Exception {
        send(ObsalioPushBroadcastReceiver.ACTION_CAROUSEL_PUSH_NEXT, CAROUSEL, 2);
        assertEquals("BCAA", shown().extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, target(shown(), 0));
        assertEquals(0, target(shown(), 1));

        // send() delivers the broadcast, and idle() lets the receiver redraw the notification
        // before it is read again.
        shown().actions[1].actionIntent.send();
        idle();
        assertEquals("Whey", shown().extras.getString(Notification.EXTRA_TITLE));
        assertEquals(2, target(shown(), 0));
        shown().actions[0].actionIntent.send();
        idle();
        assertEquals("BCAA", shown().extras.getString(Notification.EXTRA_TITLE));

        shown().contentIntent.send();
        idle();
        assertNull(shown());
        assertEquals("301", shadowOf(app).getNextStartedActivity().getStringExtra("urun"));
    }

    /**
     * Button index 1 picks the second interactive action, so its id and custom JSON are logged. A
     * dismiss logs the push id with notification id 7, and a received push is logged as JSON under
     * the PushMessage2 tag.
     */
    @Test
    public void aButtonHandsItsActionOnAndDismissAndReceiveReachTheirHooks() {
        send(ObsalioPushBroadcastReceiver.ACTION_PUSH_BUTTON_CLICKED, "{\"pushId\":\"p2\",\"interactiveActions\":["
                + "{\"id\":\"later\",\"customJson\":\"{}\"},{\"id\":\"buy\",\"customJson\":\"{\\\"kupon\\\":\\\"YAZ10\\\"}\"}]}", 1);
        assertTrue(logged("Push button clicked: buy {\"kupon\":\"YAZ10\"}"));

        send(ObsalioPushBroadcastReceiver.ACTION_PUSH_DISMISS, "{\"pushId\":\"p3\"}", 0);
        assertTrue(logged("Push dismissed: p3 (7)"));
        send(ObsalioPushBroadcastReceiver.ACTION_PUSH_RECEIVE, "{\"pushId\":\"p4\",\"title\":\"Yeni\"}", 0);
        assertTrue(ShadowLog.getLogsForTag("PushMessage2").stream().anyMatch(log -> log.msg.contains("\"pushId\":\"p4\"")));
    }

    /**
     * Each malformed input ends in a log line or in nothing started, and none of them throws. The
     * inputs are no extras, no action, a button index past the action list, truncated push JSON
     * and truncated in-app JSON.
     */
    @Test
    public void brokenBroadcastsAreLoggedAndIgnored() {
        app.sendBroadcast(new Intent(ObsalioPushBroadcastReceiver.ACTION_PUSH_OPEN).setPackage(app.getPackageName()));
        idle();
        assertTrue(logged("Bundle was null"));
        new NotificationBroadcastReceiver().onReceive(app, new Intent().putExtra("key.notification.id", 7));
        assertTrue(logged("Action was null"));
        send(ObsalioPushBroadcastReceiver.ACTION_PUSH_BUTTON_CLICKED, "{\"pushId\":\"p5\"}", 3);
        assertTrue(logged("Push button clicked: null null"));
        send(ObsalioPushBroadcastReceiver.ACTION_PUSH_OPEN, "{\"deepLink\":", 0);
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent(ObsalioInAppMessageBroadcastReceiver.ACTION_INAPP_MESSAGE_SHOWN)
                .setPackage(app.getPackageName()).putExtra(ObsalioInAppMessageBroadcastReceiver.IN_APP_MESSAGE_KEY, "{\"id\":"));
        idle();
        assertTrue(logged("The in-app message is not valid JSON"));
    }

    /**
     * Lists the work of one worker class, tagged with its class name; get() waits on the future
     * the query returns.
     */
    private List<WorkInfo> finished(Class<?> worker) throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(worker.getName()).get();
    }

    /**
     * True only when exactly runs works exist and all succeeded. The query's checked exceptions
     * are rethrown unchecked so this fits inside an await condition.
     */
    private boolean done(Class<?> worker, int runs) {
        try {
            List<WorkInfo> works = finished(worker);
            return works.size() == runs && works.stream().allMatch(work -> work.getState() == WorkInfo.State.SUCCEEDED);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starting the startup provider runs the token worker and the advertising id worker once each.
     * The token reaches the app as a register broadcast, and the stored advertising id matches the
     * client's.
     */
    @Test
    public void inTheForegroundThePushTokenReachesTheAppAndANewAdvertisingIdIsSentOnce() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.velberio.supplementler.androidx-startup");
        await(() -> done(NMTokenWorker.class, 1) && done(NMHMSAdInfoWorker.class, 1));
        await(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(intent ->
                ObsalioPushBroadcastReceiver.ACTION_PUSH_REGISTER.equals(intent.getAction()) && intent.getStringExtra("key.token") != null));
        assertTrue(ShadowLog.getLogsForTag("PushMessage").stream().anyMatch(log -> log.msg.equals("onReceive")));
        String stored = app.getSharedPreferences("obsalio_state", Context.MODE_PRIVATE).getString("advertising.id", null);
        assertEquals(com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(app).getId(), stored);

        // The process lifecycle is a LifecycleRegistry, so the test feeds it events by hand to act
        // as the app entering and leaving the foreground.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // The first start after launch does not run the token worker again; the count stays at 1.
        assertTrue(done(NMTokenWorker.class, 1));
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // Leaving and returning runs both workers a second time, but the advertising id is sent
        // only once in all, since it has not changed.
        await(() -> done(NMTokenWorker.class, 2) && done(NMHMSAdInfoWorker.class, 2));
        assertEquals(1, ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("Advertising id sent")).count());
    }
}
