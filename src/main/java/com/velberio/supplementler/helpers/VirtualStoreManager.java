/*
 * Keeps one process-wide in-store session that is filled from a scanned code. isConvertible checks
 * the code's shape, and convert then splits the code the same way into the store, the product
 * code, the product id and the assistant that the getters return. Call convert only after
 * isConvertible has accepted the same result, because convert indexes parts[1] and parts[2]
 * without checking them.
 */
package com.velberio.supplementler.helpers;

import android.content.Context;
import android.text.TextUtils;

import com.velberio.supplementler.search.barcodescanner.Result;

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
        // Creates the shared instance on the first call, and every later call returns that same
        // object.
        if (instance == null) {
            instance = new VirtualStoreManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the passed one, so the singleton holds on to
        // no screen beyond that screen's life.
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

    /** The code an in-store scan read, once converted: a product id, or an "SP..." specification code. */
    private String convertedCode = "";

    /**
     * An in-store code reads "VS-<store>-<product>" or "VS-<store>-<product>-<assistant>", where
     * the product is an id or an "SP..." specification code.
     */
    public boolean isConvertible(Result result) {
        String[] parts = result.getText().split("-");
        // For example "VS-12-345" splits into three parts and passes, and "VS-12-345-7" splits
        // into four and passes. "VS--345" fails on its empty store part, "VS-12-345-7-9" fails on
        // five parts, and "VS-12-" splits into only two parts because trailing empties are
        // dropped.
        return parts.length >= 3 && parts.length <= 4 && "VS".equals(parts[0]) && !parts[1].isEmpty() && !parts[2].isEmpty();
    }

    /** Starts the in-store session of a convertible code and keeps its product code. */
    public void convert(Result result) {
        String[] parts = result.getText().split("-");
        storeId = parts[1];
        convertedCode = parts[2];
        // A product code made only of digits becomes the product id. An "SP..." code leaves
        // productId at "0", while convertedCode still holds it.
        productId = TextUtils.isDigitsOnly(parts[2]) ? parts[2] : "0";
        // A three-part code clears any assistant left over from an earlier session.
        virtualStoreSalesAssistant = parts.length > 3 ? parts[3] : "";
    }

    public String getConvertedCode() {
        return convertedCode;
    }
}
