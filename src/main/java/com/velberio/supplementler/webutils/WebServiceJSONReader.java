/*
 * Runs one HTTP request off the main thread and hands the response text to a
 * WebServiceResponseListener on the main thread. Callers set the URL, request body, method and
 * listener before execute; the varargs passed to execute are not read. doInBackground first checks
 * connectivity. It then either POSTs the form-encoded body with device and token headers or
 * performs a plain GET. onPostExecute forwards whatever string resulted, null included.
 */
package com.velberio.supplementler.webutils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.velberio.supplementler.droidlib.security.UserHelper;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import euromobileandroid.utils.Utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Web based operations of the application
 */
public class WebServiceJSONReader extends AsyncTask<String, String, String> {

    private static final String LOG_TAG_REQUEST = "WEB_SERVICE_REQUEST";

    private static final String LOG_TAG_RESPONSE = "WEB_SERVICE_RESPONSE";
    /**
     * Activity used for system services and device info
     */
    private Activity activity;
    /**
     * Callback for response of the services
     */
    private WebServiceResponseListener jsonReadListener;
    /**
     * Way of the request
     */
    private boolean isPostMethod = true;
    /**
     * User operations
     */
    protected UserHelper mUserHelper;

    private String requestURL;

    /**
     * Must be set before a POST runs, because its length is read for Content-Length and its bytes
     * are written as the body.
     */
    byte[] postDataBytes;

    public WebServiceJSONReader(final Activity activity, final boolean networkConnected, final UserHelper userHelper) {
        this.activity = activity;
        this.mUserHelper = userHelper;
    }

    public void setRequestData(byte[] postData) {
        postDataBytes = postData;
    }

    public void setUrl(String url) {
        requestURL = url;
        Log.i(LOG_TAG_REQUEST, url);
    }

    /**
     * Passing false makes doInBackground use sendGet; otherwise the request is a POST.
     */
    public void isPostMethod(final boolean isPostMethod) {
        this.isPostMethod = isPostMethod;
    }

    public void setJsonReadListener(final WebServiceResponseListener listener) {
        jsonReadListener = listener;
    }

    @Override
    protected String doInBackground(String... uri) {
        if (!isNetworkAvailable()) {
            // This null reaches the listener, the same as a GET that throws.
            return null;
        }
        try {
            if (isPostMethod) {
                return requestRawJSON(requestURL);
            } else {
                return sendGet(requestURL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(final String data) {
        // The listener must be set before execute, because it is called on every result.
        jsonReadListener.onReadJSON(data);
    }

    @Override
    protected void onPreExecute() {
    }

    // HTTP GET request
    private String sendGet(final String url) throws Exception {

        HttpURLConnection con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());

        con.setRequestMethod("GET");
        // These 2000 ms connect and read limits apply only to GET; the POST path sets no timeouts.
        con.setConnectTimeout(2000);
        con.setReadTimeout(2000);
        BufferedReader in = new BufferedReader(
                new InputStreamReader(con.getInputStream()));
        String inputLine;
        StringBuffer response = new StringBuffer();

        // readLine strips line terminators, so a multi-line body comes back joined into one line.
        while ((inputLine = in.readLine()) != null) {
            response.append(inputLine);
        }
        in.close();

        return response.toString();

    }

    /**
     * Operation for POST requests
     *
     * @param address Address of the web service
     * @return Result of the operation
     */
    private String requestRawJSON(final String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(address).openConnection());
            connection.setRequestMethod("POST");
            if (mUserHelper.getToken() != null) {
                connection.setRequestProperty("authorization-token", mUserHelper.getToken());
            }
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The length counts the bytes of the already-encoded body, so a 12-byte array gives
            // "12".
            connection.setRequestProperty("Content-Length", String.valueOf(postDataBytes.length));

            connection.setRequestProperty("DeviceId", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            connection.setRequestProperty("AppVersion", Utils.getAppVersion(activity));
            connection.setRequestProperty("DeviceOSVersion", Utils.getDeviceOSVersion());
            connection.setRequestProperty("DeviceName", Utils.getDeviceName());

            connection.setDoOutput(true);
            DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());
            dataOutputStream.write(postDataBytes);
            dataOutputStream.close();

            InputStream responseStream = connection.getInputStream();
            Reader in = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
            StringBuilder contentHolder = new StringBuilder();
            // Reads one decoded character at a time until read returns -1, so line breaks are
            // kept, unlike in sendGet.
            for (int ch; ((ch = in.read()) >= 0); ) {
                contentHolder.append((char) ch);
            }
            in.close();
            return contentHolder.toString();
        } catch (Exception e) {
            // Any failure, including an HTTP error status that makes getInputStream throw, returns
            // the exception's message as the result text, so the listener gets that string rather
            // than null.
            return e.getLocalizedMessage();
        } finally {
            // Disconnect runs on both the success and the failure path.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Check the network access is active or not
     *
     * @return True: Network access on, False: Network access off
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when no network is active or the active one is not yet connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
