/*
 * Generic Gson envelope for API replies, mapping capitalised JSON keys onto private fields exposed
 * through read-only getters.
 */
package com.velberio.supplementler.droidlib;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The envelope of every core API answer: the payload, a success flag and the messages to show.
 */
public class BaseResponse<T> {
    /**
     * Gson fills the fields by reflection; keys absent from the JSON leave their defaults, so
     * isSuccess reads false and data, messages and the contract text stay null.
     */
    @SerializedName("Data")
    private T data;
    @SerializedName("IsSuccess")
    private boolean isSuccess;
    @SerializedName("Messages")
    private List<String> messages;
    /** The membership contract text, which the terms answer carries beside its data. */
    @SerializedName("UyelikSozlesmesi")
    private String uyelikSozlesmesi;

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getUyelikSozlesmesi() {
        return uyelikSozlesmesi;
    }
}
