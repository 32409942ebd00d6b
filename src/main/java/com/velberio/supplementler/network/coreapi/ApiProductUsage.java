/*
 * The serving header of a nutrition label: header text, servings per container as text, a numeric
 * serving size and an amount caption, Serializable along with the label that holds it.
 */
package com.velberio.supplementler.network.coreapi;

import java.io.Serializable;

public class ApiProductUsage implements Serializable {
    String HeaderText;
    String ServicePerContainer;
    int ServiceSize;
    String AmountTitle;

    public String getHeaderText() {
        return HeaderText;
    }

    public String getServicePerContainer() {
        return ServicePerContainer;
    }

    public int getServiceSize() {
        return ServiceSize;
    }

    public String getAmountTitle() {
        return AmountTitle;
    }
}
