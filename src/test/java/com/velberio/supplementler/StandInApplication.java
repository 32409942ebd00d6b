package com.velberio.supplementler;

import android.content.Context;

import com.squareup.picasso.PicassoProvider;
import com.velberio.supplementler.helpers.SuppApplication;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.UncheckedIOException;

import standin.StandInApi;

/**
 * The app as it starts, with its base_url preference pointed at the stand-in API first. The host
 * gives the app no native library folder, which SoLoader reads; the app's data folder stands in.
 * It also starts none of the manifest's content providers: Picasso's (which gives Picasso its
 * context) is started here, as the system would at the app's start.
 */
public class StandInApplication extends SuppApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
        try {
            getSharedPreferences("Supplementler", Context.MODE_PRIVATE).edit()
                    .putString("base_url", StandInApi.shared().baseUrl()).commit();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Robolectric.setupContentProvider(PicassoProvider.class, "com.velberio.supplementler.com.squareup.picasso");
        super.onCreate();
    }
}
