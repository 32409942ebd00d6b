/*
 * Two instances are equal when their ImageUrl strings are equal, including when both are null, and
 * a null ImageUrl hashes to 0.
 */
package com.velberio.supplementler.network.order;

import java.util.Objects;

/** The picture of one product of an order. */
public class OrderItemImages {
    private String ImageUrl;

    public String getImageUrl() {
        return ImageUrl;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OrderItemImages && Objects.equals(ImageUrl, ((OrderItemImages) other).ImageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(ImageUrl);
    }
}
