/*
 * One fit-test question with its answer pages. The chosen answer is the only field that can be
 * changed, through setSelectedSpeficiationId, and it is boxed, so it can be null.
 */
package com.velberio.supplementler.network.coreapi;

import java.util.List;

/** A question of the fit test: its caption, its answer pages, and the answer chosen. */
public class FitTestMenu {
    String Caption;
    List<FitTestPage> Pages;
    Integer SelectedSpeficiationId;

    public String getCaption() {
        return Caption;
    }

    public List<FitTestPage> getPages() {
        return Pages;
    }

    public Integer getSelectedSpeficiationId() {
        return SelectedSpeficiationId;
    }

    public void setSelectedSpeficiationId(Integer selectedSpeficiationId) {
        SelectedSpeficiationId = selectedSpeficiationId;
    }
}
