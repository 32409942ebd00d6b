/*
 * Gives code "pv" plus a "product" entry holding the product's JSON text, since toParameters keeps
 * non-primitive fields as JSON.
 */
package com.obsalio.events.commerce;

import com.obsalio.ObsalioEvent;

/** A product was looked at; other product events take its product and give their own code. */
public class ObsalioEventProductView extends ObsalioEvent {
    private final ObsalioProduct product;

    public ObsalioEventProductView(ObsalioProduct product) {
        this.product = product;
    }

    @Override
    protected String eventCode() {
        return "pv";
    }
}
