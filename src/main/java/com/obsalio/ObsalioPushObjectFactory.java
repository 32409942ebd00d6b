/*
 * Malformed JSON raises JsonParseException, which is caught here so it ends as null, just like a
 * missing "key.push" extra. NMCarouselManager copies the same JSON string into every
 * PendingIntent, so each tap parses it again.
 */
package com.obsalio;

import android.os.Bundle;

import com.google.gson.JsonParseException;

/** Reads the push of an intent: its JSON under {@link #KEY_PUSH}. */
public final class ObsalioPushObjectFactory {
    public static final String KEY_PUSH = "key.push";

    private ObsalioPushObjectFactory() {
    }

    /** The push, or null when the bundle holds none or its JSON does not parse. */
    public static ObsalioPushObject fromBundle(Bundle bundle) {
        String json = bundle.getString(KEY_PUSH);
        if (json == null) {
            return null;
        }
        try {
            return GsonUtil.getGson().fromJson(json, ObsalioPushObject.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
