/*
 * A plain holder for the text of one past search, which the history list displays.
 */
package com.velberio.supplementler.search;

/** A past search: its text ("Barkod: <code>" for a barcode). */
public class SearchHistoryModel {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
