/*
 * Serializable so that it can be written along with the Product that lists it.
 */
package com.velberio.supplementler.network.coreapi.product;

import java.io.Serializable;

/** One benefit line of a product. */
public class ProductBenefit implements Serializable {
    String Name;

    public String getName() {
        return Name;
    }
}
