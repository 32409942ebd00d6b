/*
 * Stand-in for the Seltanor analytics and in-app message SDK (no registry serves it). It keeps
 * the handler that the app gives for in-app message buttons and the events it is sent; no in-app
 * message is shown and nothing is sent anywhere.
 */
package com.seltanor;

import com.seltanor.inApp.InAppButtonInterface;

public final class Seltanor {
    private static final Seltanor API = new Seltanor();
    private InAppButtonInterface inAppButtonInterface;

    private Seltanor() {
    }

    public static Seltanor CallAPI() {
        return API;
    }

    /** Records an event with its parameters (the last ones stay readable). */
    public void customEvent(String name, java.util.HashMap<String, String> parameters) {
        events.add(name + " " + parameters);
    }

    public final java.util.List<String> events = new java.util.ArrayList<>();

    public void setInAppButtonInterface(InAppButtonInterface inAppButtonInterface) {
        this.inAppButtonInterface = inAppButtonInterface;
    }
}
