/*
 * Subclasses give only a code; toParameters builds the map from their Gson-serialized fields, and
 * Gson leaves out null fields by default.
 */
package com.obsalio;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/** An analytics event: its code and its fields, under their serialized names. */
public abstract class ObsalioEvent {

    protected abstract String eventCode();

    /** The event as it is sent: its fields, and its code under "n". */
    public HashMap<String, String> toParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        for (Map.Entry<String, JsonElement> field : GsonUtil.getGson().toJsonTree(this).getAsJsonObject().entrySet()) {
            // A primitive keeps its plain text, while an object such as a product becomes JSON
            // text, e.g. {"pid":"7","pn":"Whey"}.
            parameters.put(field.getKey(), field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : field.getValue().toString());
        }
        parameters.put("n", eventCode());
        return parameters;
    }
}
