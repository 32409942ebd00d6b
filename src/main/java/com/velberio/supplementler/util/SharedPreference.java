/*
 * Wraps one private SharedPreferences file named "Supplementler" with typed getters and setters
 * for app flags, the auth token and its save time, the first-open date and the API base URLs. Most
 * setters write through the editor created in the constructor and call commit, which writes
 * synchronously. setBaseAPIs, setBoolean and setString use apply, which writes in the background.
 * Each getter supplies its own default when the key is absent, and getInstance creates a shared
 * instance on first use.
 */
package com.velberio.supplementler.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velberio.supplementler.helpers.SuppApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Shared preference class for values for the data
 */
public class SharedPreference {

    /**
     * Once getInstance creates it, it is held for the life of the process, and the context passed
     * on that first call is the one kept.
     */
    private static SharedPreference sharedPreference = null;
    Context context;
    SharedPreferences preference;
    SharedPreferences.Editor editor;

    public SharedPreference(final Context context) {
        this.context = context;
        preference = context.getSharedPreferences("Supplementler", Context.MODE_PRIVATE);
        // This one editor is reused by every commit-based setter, so puts from different methods
        // go through the same object.
        editor = preference.edit();
    }

    /**
     * To get the shared {@link SharedPreference} instance, created on first call.
     *
     * @param context The app context
     * @return The shared preference wrapper
     */
    public static SharedPreference getInstance(final Context context) {
        if (sharedPreference == null) {
            sharedPreference = new SharedPreference(context);
        }
        return sharedPreference;
    }

    /**
     * Sets the salla gonder status
     * @param value new status
     */
    public void setStatusSallaGonder(final boolean value) {
        editor.putBoolean("statusSallaGonder", value).commit();
    }

    /**
     * Salla gonder status
     *
     * @return stored status, false by default
     */
    public boolean getStatusSallaGonder() {
        return preference.getBoolean("statusSallaGonder", false);
    }

    /**
     * Set is app first open or not
     *
     * @param value True => first time open app, False => app already opened
     */
    public void setFirstOpenApp(final boolean value) {
        editor.putBoolean("isFirstOpenApp", value).commit();
    }

    /**
     * Get is app first open or not
     *
     * @return True => first time open app (default), False => app already opened
     */
    public boolean isFirstOpenApp() {
        // Defaults to true, so a fresh install reads as first open until setFirstOpenApp(false) is
        // stored.
        return preference.getBoolean("isFirstOpenApp", true);
    }

    public void setShowAppRatingGeneral(final boolean value) {
        editor.putBoolean("appRatingGeneral1", value).commit();
    }

    public boolean isShowAppRatingGeneral() {
        return preference.getBoolean("appRatingGeneral1", true);
    }

    public void setShowOtomatPopup(final boolean isShow) {
        editor.putBoolean("showOtomatPopup", isShow).commit();
    }

    public boolean isShowOtomatPopup() {
        return preference.getBoolean("showOtomatPopup", true);
    }

    public boolean showOtomatTutorial() {
        return preference.getBoolean("showOtomatTutorial", true);
    }

    public void setShowOtomatTutorial(final boolean showOtomatTutorial) {
        editor.putBoolean("showOtomatTutorial", showOtomatTutorial).commit();
    }

    public void saveAuthToken(final String authToken) {
        editor.putString("authToken", authToken).commit();
    }

    public String getAuthToken() {
        return preference.getString("authToken", null);
    }

    public void saveAuthTokenTime() {
        editor.putString("authtokensavetime", getTokenCreateTime()).commit();
    }

    public String getAuthTokenTime() {
        return preference.getString("authtokensavetime", "");
    }

    public void saveFirstOpenAppTime() {
        final String key = "saveFirstOpenAppTime";
        // Writes only while no value is stored, so the date from the first call is kept across
        // later calls.
        if (getFirstOpenAppTime() == null) {
            editor.putString(key, getOpenAppTime()).commit();
        }
    }

    public String getFirstOpenAppTime() {
        return preference.getString("saveFirstOpenAppTime", null);
    }

    public void setFirstLogin() {
        // Always stores true; isFirstLogin reads false until this has run.
        editor.putBoolean("firstLogin", true).commit();
    }

    public boolean isFirstLogin() {
        return preference.getBoolean("firstLogin", false);
    }

    public void setAuthorizationStatus(final boolean status) {
        editor.putBoolean("isAuthorized", status).commit();
    }

    public boolean isAuthorized() {
        return preference.getBoolean("isAuthorized", false);
    }

    /**
     * Get token create time
     *
     * @return formatted date time as string
     */
    public String getTokenCreateTime() {
        // Formats the current moment as day.month.year hour:minute with 24-hour hours, using the
        // default time zone and locale; setTimeInMillis with the same value leaves the calendar at
        // now.
        final String dateFormat = "dd.MM.yyyy HH:mm";
        long val;
        final long today_date;
        final Calendar calendar = Calendar.getInstance();
        final SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        today_date = calendar.getTimeInMillis();
        val = today_date;
        calendar.setTimeInMillis(val);
        final Date date = calendar.getTime();
        return formatter.format(date);
    }

    /**
     * Open app time info
     *
     * @return current date formatted as string
     */
    public String getOpenAppTime() {
        // Same steps as getTokenCreateTime but without the time part, so two calls on the same day
        // return equal strings.
        final String dateFormat = "dd.MM.yyyy";
        long val;
        final long today_date;
        final Calendar calendar = Calendar.getInstance();
        final SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        today_date = calendar.getTimeInMillis();
        val = today_date;
        calendar.setTimeInMillis(val);
        final Date date = calendar.getTime();
        return formatter.format(date);
    }

    public String getBaseURL() {
        String base_url = "";
        // The flavors are tested in the order SUPP, VIT, FIT, and the first whose field equals
        // "supp" picks the default URL; a value stored under base_url by setBaseAPIs takes
        // precedence over this default.
        if ("supp".equals(SuppApplication.SUPP_FLAVOR)) {
            base_url = "https://api.store-a.example/v2";
        } else if ("supp".equals(SuppApplication.VIT_FLAVOR)) {
            base_url = "https://api.store-b.example/v2";
        } else if ("supp".equals(SuppApplication.FIT_FLAVOR)) {
            base_url = "https://api.store-c.example/v2";
        }
        return preference.getString("base_url", base_url);
    }

    public void setBaseAPIs(final String baseUrl, final String baseUrlGeoApi, final String baseUrlPay3d, final String selectedVariant) {
        // Four apply calls on the shared editor; each apply writes all pending changes of that
        // editor in the background.
        editor.putString("base_url", baseUrl).apply();
        editor.putString("base_url_geo_api", baseUrlGeoApi).apply();
        editor.putString("base_url_pay_3d", baseUrlPay3d).apply();
        editor.putString("selected_variant", selectedVariant).apply();
    }

    public String getSelectedVariant() {
        // Falls back to "release" when setBaseAPIs has never stored a variant.
        return preference.getString("selected_variant", "release");
    }

    public boolean getBooleanValue(final String key, final boolean defaultValue) {
        return preference.getBoolean(key, defaultValue);
    }

    public void setBoolean(final String key, final boolean value) {
        // Takes a new editor on each call, so these generic setters do not touch the shared
        // editor's pending changes.
        preference.edit().putBoolean(key, value).apply();
    }

    public String getStringValue(final String key, final String defaultValue) {
        return preference.getString(key, defaultValue);
    }

    public void setString(final String key, final String value) {
        preference.edit().putString(key, value).apply();
    }

}
