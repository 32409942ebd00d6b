/*
 * Wraps one string set at construction and never changed; being Serializable, it can go into an
 * Intent or Bundle extra for the screen that opens.
 */
package com.velberio.supplementler.network.coreapi;

import java.io.Serializable;

/**
 * What a deeplink carries besides its key: the value that the screen it opens needs (a product
 * id for "urun", a category id for "c", a system name for a landing page, ...).
 */
public class GetProductDto implements Serializable {
    private final String value;

    public GetProductDto(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
