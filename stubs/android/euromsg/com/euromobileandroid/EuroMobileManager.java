/*
 * Stand-in for the push-message manager SDK (no registry serves it). It keeps the app's push
 * settings and subscription in its own preferences file; with no Play services here it registers
 * with no messaging service.
 */
package euromsg.com.euromobileandroid;

import android.content.Context;
import android.content.SharedPreferences;

public class EuroMobileManager {
    private static final String PREFS = "euromsg_stand_in";
    private static EuroMobileManager instance;
    private final SharedPreferences preferences;

    private EuroMobileManager(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static EuroMobileManager init(String appAlias, String huaweiAppAlias, Context context) {
        instance = new EuroMobileManager(context);
        instance.preferences.edit()
                .putString("app_alias", appAlias)
                .putString("huawei_app_alias", huaweiAppAlias)
                .apply();
        return instance;
    }

    public static boolean checkPlayService(Context context) {
        return false;
    }

    /** Registers with Firebase messaging where Play services exist; here there are none. */
    public void registerToFCM(Context context) {
    }

    public void setPushIntent(String activityClassName, Context context) {
        preferences.edit().putString("push_intent", activityClassName).apply();
    }

    public void subscribe(String token, Context context) {
        preferences.edit().putString("token", token).apply();
    }
}
