/*
 * The message-only constructor leaves code 0, which ApiCallback uses for network failures; HTTP
 * errors carry their status code.
 */
package com.velberio.supplementler.base;

public class SupError {
    private int code;
    private final String message;

    public SupError(String message) {
        this.message = message;
    }

    public SupError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
