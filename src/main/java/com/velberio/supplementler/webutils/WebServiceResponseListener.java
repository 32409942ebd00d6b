/*
 * Receives the response text, or null, from WebServiceJSONReader.
 */
package com.velberio.supplementler.webutils;

public interface WebServiceResponseListener {
    void onReadJSON(String jsonData);
}
