/*
 * Stand-in for the Seltanor SDK's in-app button handler (see com.seltanor.Seltanor).
 */
package com.seltanor.inApp;

public interface InAppButtonInterface {
    void onPress(String action);
}
