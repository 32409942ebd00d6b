/*
 * Prepares process-wide state before SuppApplication.onCreate runs. super.onCreate is called last
 * and so sees the preference, the fresh lifecycle registry and the registered Picasso provider set
 * here.
 */
package com.velberio.supplementler;

import android.content.Context;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.squareup.picasso.PicassoProvider;
import com.velberio.supplementler.helpers.SuppApplication;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;

import standin.StandInApi;

/**
 * The app as it starts, with its base_url preference pointed at the stand-in API first. The host
 * gives the app no native library folder, which SoLoader reads; the app's data folder stands in.
 * It also starts none of the manifest's content providers: Picasso's (which gives Picasso its
 * context) is started here, as the system would at the app's start. The host runs every test in
 * one process, so each start is given a fresh process lifecycle, as a new process would have.
 */
public class StandInApplication extends SuppApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
        try {
            // commit() writes synchronously, so the value is in place before super.onCreate runs.
            getSharedPreferences("Supplementler", Context.MODE_PRIVATE).edit()
                    .putString("base_url", StandInApi.shared().baseUrl()).commit();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try {
            Field registry = ProcessLifecycleOwner.class.getDeclaredField("mRegistry");
            registry.setAccessible(true);
            // A new LifecycleRegistry starts in INITIALIZED, so a later test's start does not
            // inherit the lifecycle state of an earlier one.
            registry.set(ProcessLifecycleOwner.get(), new LifecycleRegistry(ProcessLifecycleOwner.get()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The authority is the application id plus the provider's suffix.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.velberio.supplementler.com.squareup.picasso");
        super.onCreate();
    }
}
