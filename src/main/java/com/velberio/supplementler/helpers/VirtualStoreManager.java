package com.velberio.supplementler.helpers;

import android.content.Context;

/**
 * Holds the in-store (virtual store) session of the app.
 */
public class VirtualStoreManager {
    private static VirtualStoreManager instance;
    private Context context;

    public static VirtualStoreManager getInstance() {
        if (instance == null) {
            instance = new VirtualStoreManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
