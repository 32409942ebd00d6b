package com.velberio.supplementler.helpers;

/**
 * The app's side of the analytics SDK.
 */
public class SeltanorWrapper {
    /**
     * The push token, handed to the analytics SDK with the events.
     */
    public static String tokenID;
}
