/*
 * The device id and app version are read once, in the constructor. The token, OS version and
 * device name are read again for every request, so a sign-in or sign-out takes effect on the next
 * call without rebuilding the client.
 */
package com.velberio.supplementler.network.coreapi;

import android.content.Context;
import android.provider.Settings;

import com.velberio.supplementler.droidlib.security.UserHelper;

import java.io.IOException;

import euromobileandroid.utils.Utils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session token and the device headers to every core API request.
 */
public class RestAdapterRequestInterceptor implements Interceptor {
    private final UserHelper userHelper;
    private final String deviceId;
    private final String appVersion;

    public RestAdapterRequestInterceptor(Context context, UserHelper userHelper) {
        this.userHelper = userHelper;
        // The device and the installed version do not change while the app runs.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        appVersion = Utils.getAppVersion(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // With no token there is no header, so requests made while signed out go out without
        // authorization-token.
        if (userHelper.getToken() != null) {
            builder.header("authorization-token", userHelper.getToken());
        }
        if (deviceId != null) {
            builder.header("DeviceId", deviceId);
        }
        // header() replaces any value the call already set for the same name rather than adding a
        // second one.
        builder.header("AppVersion", appVersion)
                .header("DeviceOSVersion", Utils.getDeviceOSVersion())
                .header("DeviceName", Utils.getDeviceName());
        return chain.proceed(builder.build());
    }
}
