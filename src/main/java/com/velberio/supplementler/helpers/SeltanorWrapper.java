/*
 * Sends the app's events to the Seltanor SDK as named custom events, each with a string map that
 * also carries the shared static tokenID. Set tokenID before the event methods run, since each
 * reads it at send time and a null value goes into the map as is. init and CreateAPI do nothing,
 * so no setup call has to come first.
 */
package com.velberio.supplementler.helpers;

import android.app.Activity;
import android.content.Context;

import com.obsalio.events.commerce.ObsalioProduct;
import com.seltanor.Seltanor;
import com.velberio.supplementler.network.coreapi.ApiShoppingCart;
import com.velberio.supplementler.network.coreapi.Product;
import com.velberio.supplementler.network.coreapi.ProductVariant;

import java.util.HashMap;

import seltanor.utilmodels.AddFavorite;

/**
 * The app's side of the analytics SDK.
 */
public class SeltanorWrapper {
    /**
     * The push token, handed to the analytics SDK with the events.
     */
    public static String tokenID;

    /**
     * A basket change (type 1: a product was added, 2: a quantity changed, 3: the basket was viewed) with the basket's
     * quantity and total, for the user on the given page.
     */
    public static void cartTransaction(Activity activity, int quantity, int type, String userId, String page, ApiShoppingCart cart) {
        // quantity and type go as decimal strings, so type 2 is sent as "2".
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("quantity", String.valueOf(quantity));
        parameters.put("type", String.valueOf(type));
        parameters.put("userId", userId);
        parameters.put("page", page);
        // Totals fall back to "0" when the cart or its totals are missing; the null checks run
        // before getPaymentTotal, whose result is taken as the server's text.
        parameters.put("total", cart != null && cart.getOrderTotals() != null ? cart.getOrderTotals().getPaymentTotal() : "0");
        parameters.put("token", tokenID);
        Seltanor.CallAPI().customEvent("CartTransaction", parameters);
    }

    /** The SDK keeps its own state, so a screen has nothing to hand it before sending events. */
    public static void init(Context context) {
    }

    /** Ties the SDK to the screen on show. */
    public static void CreateAPI(Activity activity) {
        init(activity);
    }

    /** A landing page ("landingpage/<systemName>") was looked at. */
    public static void sendLandingPageViewEvent(String page) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("page", page);
        parameters.put("token", tokenID);
        Seltanor.CallAPI().customEvent("PageView", parameters);
    }

    /** A search for the given text. */
    public static void trackSearch(Context context, String text) {
        HashMap<String, String> parameters = new HashMap<>();
        // query goes in as passed, with no trimming or case change.
        parameters.put("query", text);
        parameters.put("token", tokenID);
        Seltanor.CallAPI().customEvent("Search", parameters);
    }

    /** A product (and the variant on show) was looked at. */
    public static void lookToProduct(Activity activity, Product product, ProductVariant variant) {
        // A null product sends no event at all.
        if (product == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("productId", String.valueOf(product.getId()));
        parameters.put("name", product.getName());
        // With no variant the price is an empty string, not "0".
        parameters.put("price", variant != null ? String.valueOf(variant.getPrice()) : "");
        parameters.put("token", tokenID);
        Seltanor.CallAPI().customEvent("ProductView", parameters);
    }

    public static void addFavoriteEvent(Product product) {
        // Starts from the AddFavorite map built around an ObsalioProduct, then puts productId and
        // token on top, overwriting same-named keys; product must be non-null.
        HashMap<String, String> parameters = new AddFavorite(new ObsalioProduct(String.valueOf(product.getId()), product.getName())).toParameters();
        parameters.put("productId", String.valueOf(product.getId()));
        parameters.put("token", tokenID);
        Seltanor.CallAPI().customEvent("AddFavorite", parameters);
    }

    public static void removeFavoriteEvent(Product product) {
        // Removal goes through favoriteEvent, so it carries only productId and token, without the
        // AddFavorite fields.
        favoriteEvent("RemoveFavorite", product);
    }

    private static void favoriteEvent(String name, Product product) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("productId", String.valueOf(product.getId()));
        parameters.put("token", tokenID);
        Seltanor.CallAPI().customEvent(name, parameters);
    }
}
