/*
 * Stand-in for the Seltanor analytics and in-app message SDK (no registry serves it). It keeps
 * the handler that the app gives for in-app message buttons; no in-app message is shown here.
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

    public void setInAppButtonInterface(InAppButtonInterface inAppButtonInterface) {
        this.inAppButtonInterface = inAppButtonInterface;
    }
}
