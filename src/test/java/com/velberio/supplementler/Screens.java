package com.velberio.supplementler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import standin.StandInApi;

/** Test helpers: the app started from its launcher, waiting for the stand-in's answers, taps. */
public final class Screens {
    private Screens() {
    }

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
            HttpURLConnection connection = (HttpURLConnection) new URL(api().baseUrl() + "/" + pathAndQuery).openConnection();
            connection.setRequestMethod("POST");
            assertTrue(connection.getResponseCode() == 200);
            connection.getInputStream().close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The main screen, reached from the launcher. */
    public static SuppMainActivity launchMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        SuppMainActivity main = Robolectric.buildActivity(SuppMainActivity.class, next).setup().get();
        idle();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    public static void await(BooleanSupplier condition) {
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
        Fragment container = main.getSupportFragmentManager().findFragmentByTag("tab" + tab);
        java.util.List<Fragment> fragments = container.getChildFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row view at a position of a list, laid out so that it can be read and tapped. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
