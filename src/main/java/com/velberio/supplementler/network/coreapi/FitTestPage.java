/*
 * An answer page with its specification id, button caption and page caption; only the page caption
 * has a setter, so it can change after parsing while the rest stay as received.
 */
package com.velberio.supplementler.network.coreapi;

/** An answer of a fit test question: the specification it stands for and its button's caption. */
public class FitTestPage {
    Integer SpeficiationId;
    String ButtonCaption;
    String PageCaption;

    public Integer getSpeficiationId() {
        return SpeficiationId;
    }

    public String getButtonCaption() {
        return ButtonCaption;
    }

    public String getPageCaption() {
        return PageCaption;
    }

    public void setPageCaption(String pageCaption) {
        PageCaption = pageCaption;
    }
}
