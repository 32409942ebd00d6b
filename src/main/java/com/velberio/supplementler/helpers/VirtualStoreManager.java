package com.velberio.supplementler.helpers;

import android.content.Context;

/**
 * Holds the in-store (virtual store) session of the app.
 */
public class VirtualStoreManager {
    private static VirtualStoreManager instance;
    private Context context;
    /** The in-store session: the store, the product scanned there and the assistant; "0" when none. */
    private String storeId = "0";
    private String productId = "0";
    private String virtualStoreSalesAssistant = "";

    public static VirtualStoreManager getInstance() {
        if (instance == null) {
            instance = new VirtualStoreManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getStoreId() {
        return storeId;
    }

    public String getProductId() {
        return productId;
    }

    public String getVirtualStoreSalesAssistant() {
        return virtualStoreSalesAssistant;
    }
}
