/*
 * A plain holder for the text a barcode scan produced.
 */
package com.velberio.supplementler.search.barcodescanner;

/** What a scan read: its text. */
public class Result {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
