/*
 * Shared helpers that start the app's activities in Robolectric, keep their controllers and wait
 * for network answers. Every launch first ends earlier activities through closeLaunched, which
 * waits with settle and then destroys what launched holds. launchMain then resets the deeplink
 * state and follows the splash to the main screen. Both await and settle run the main looper
 * between sleeps, because answers come on other threads and are handed to that looper.
 */
package com.velberio.supplementler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.helpers.SuppApplication;
import com.velberio.supplementler.splash.SplashActivity;
import com.velberio.supplementler.util.DeeplinkRouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInApi;

/** Test helpers: the app started from its launcher, waiting for the stand-in's answers, taps. */
public final class Screens {
    private Screens() {
    }

    /**
     * Wraps the IOException so that lambdas and static imports can call this freely.
     */
    public static StandInApi api() {
        try {
            return StandInApi.shared();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Calls the stand-in directly, as another client of the shop would. */
    public static void post(String pathAndQuery) {
        try {
            // A POST with no body. The path and query go after the base URL and a '/'.
            HttpURLConnection connection = (HttpURLConnection) new URL(api().baseUrl() + "/" + pathAndQuery).openConnection();
            connection.setRequestMethod("POST");
            // Any status other than 200 fails the test, and the body is closed unread.
            assertTrue(connection.getResponseCode() == 200);
            connection.getInputStream().close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The main screen, reached from the launcher. */
    public static SuppMainActivity launchMain() {
        return launchMain(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** The main screen, reached from the launcher opened with the given intent (a deeplink). */
    public static SuppMainActivity launchMain(Intent launcher) {
        // Old screens are closed before the deeplink is reset, so none of them sees the reset or a
        // later post.
        closeLaunched();
        clearDeeplink();
        SplashActivity splash = started(Robolectric.buildActivity(SplashActivity.class, launcher));
        // The splash must have started the main screen directly, and its intent is used as it is.
        Intent next = shadowOf(splash).getNextStartedActivity();
        SuppMainActivity main = started(Robolectric.buildActivity(SuppMainActivity.class, next));
        idle();
        return main;
    }

    /**
     * The list is static, so it outlives a test; closeLaunched empties it.
     */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /** Sets up an activity, kept to be ended by the next launch. */
    public static <T extends Activity> T started(ActivityController<T> controller) {
        // The controller is registered before setup, so one whose setup throws is still ended by
        // the next closeLaunched.
        launched.add(controller);
        return controller.setup().get();
    }

    /**
     * Controllers are matched by identity, and an activity built elsewhere throws.
     */
    private static ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : launched) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalArgumentException("not launched here: " + activity);
    }

    /** The activity made again from its saved state, as the system does on a rotation. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        ActivityController<?> controller = controller(activity);
        controller.recreate();
        idle();
        // recreate swaps in a new activity, which controller.get() now returns.
        return (T) controller.get();
    }

    /** The app sent to the background and brought back, as the home key and the app switcher do. */
    public static void backgroundAndBack(Activity activity) {
        // The same order of lifecycle calls that the system makes when the user leaves the app and
        // returns.
        controller(activity).pause().stop().restart().start().resume();
        idle();
    }

    /**
     * Ends the activities of earlier launches (and earlier tests), once their answers are in, so
     * that their screens stop observing the deeplink that the whole process shares.
     */
    public static void closeLaunched() {
        // Answers still in flight are handled first, while their screens are still alive.
        settle();
        for (ActivityController<?> controller : launched) {
            try {
                // One failing controller does not stop the others from being ended.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // An activity of an earlier test may not survive its test's environment.
            }
        }
        launched.clear();
    }

    /**
     * No deeplink pending. A post of the process-wide deeplink flag that an earlier test left in
     * its (since reset) looper would hold back every later post, so it is dropped here.
     */
    public static void clearDeeplink() {
        SuppApplication.deeplinkParam = null;
        SuppApplication.deeplinkGetProductDto = null;
        try {
            // These are the private field names of androidx LiveData. Setting mPendingData back to
            // NOT_SET makes the next postValue schedule its own dispatch. A renamed field fails
            // here with IllegalStateException.
            java.lang.reflect.Field pending = LiveData.class.getDeclaredField("mPendingData");
            java.lang.reflect.Field notSet = LiveData.class.getDeclaredField("NOT_SET");
            pending.setAccessible(true);
            notSet.setAccessible(true);
            pending.set(DeeplinkRouter.INSTANCE.getDeeplinkObserver(), notSet.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // setValue delivers at once on this thread, so observers that are still attached see
        // false.
        DeeplinkRouter.INSTANCE.getDeeplinkObserver().setValue(false);
    }

    /**
     * Waits until no call of the app is in flight, the stand-in has had no new request for a while
     * and its answers are handled. OkHttp names its thread after the URL while it runs a call.
     */
    public static void settle() {
        // Starting at -1 makes the first round run whatever the request count is.
        int seen = -1;
        // Loops while the request count has changed since the last look or an OkHttp call thread
        // is alive, for at most 50 rounds of 150 ms, then returns without failing. Example: counts
        // read as 3, then 4, then 4 with no call thread alive end the loop after two rounds.
        for (int i = 0; i < 50 && (api().requests.size() != seen
                || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"))); i++) {
            seen = api().requests.size();
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    public static void await(BooleanSupplier condition) {
        // The condition is checked right after each idle, for up to 250 rounds of 20 ms, about
        // five seconds in all.
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** The screen on show in a tab: the top of its back stack. */
    public static Fragment top(SuppMainActivity main, int tab) {
        // Tab containers are tagged "tab" plus their index, and a missing container throws.
        Fragment container = main.getSupportFragmentManager().findFragmentByTag("tab" + tab);
        java.util.List<Fragment> fragments = container.getChildFragmentManager().getFragments();
        // The last child fragment is taken as the one on show, or null when the tab holds none.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row view at a position of a list, laid out so that it can be read and tapped. */
    public static View row(RecyclerView list, int position) {
        // The list is 1080 px wide exactly and up to 5000 px tall, so rows within that height are
        // bound. A row past it gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
