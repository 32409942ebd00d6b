/*
 * Holds one order of the list with its code, date, total, item pictures and shipping state, and
 * gives it value equality over every field.
 */
package com.velberio.supplementler.network.order;

import java.util.List;
import java.util.Objects;

/** An order of the customer's order list. */
public class Order {
    private Long OrderCode;
    private String OrderDate;
    private double OrderTotal;
    private Boolean ReOrderValid;
    private List<OrderItemImages> OrderItemImages;
    private int OrderItemCount;
    private Integer ShippingStatusId;
    private String TrackingUrl;

    public Long getOrderCode() {
        return OrderCode;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public double getOrderTotal() {
        return OrderTotal;
    }

    public Boolean getReOrderValid() {
        return ReOrderValid;
    }

    public List<OrderItemImages> getOrderItemImages() {
        return OrderItemImages;
    }

    public int getOrderItemCount() {
        return OrderItemCount;
    }

    public Integer getShippingStatusId() {
        return ShippingStatusId;
    }

    public String getTrackingUrl() {
        return TrackingUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Order)) {
            return false;
        }
        Order order = (Order) other;
        // Double.compare counts two NaN totals as equal and counts 0.0 and -0.0 as different,
        // which matches how Objects.hash hashes the boxed total, so equals and hashCode agree. The
        // picture lists compare element by element, in order, through OrderItemImages.equals.
        return Double.compare(order.OrderTotal, OrderTotal) == 0 && OrderItemCount == order.OrderItemCount
                && Objects.equals(OrderCode, order.OrderCode) && Objects.equals(OrderDate, order.OrderDate)
                && Objects.equals(ReOrderValid, order.ReOrderValid) && Objects.equals(OrderItemImages, order.OrderItemImages)
                && Objects.equals(ShippingStatusId, order.ShippingStatusId) && Objects.equals(TrackingUrl, order.TrackingUrl);
    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals. A field added to one must also be added to the
        // other, or equal orders could hash apart.
        return Objects.hash(OrderCode, OrderDate, OrderTotal, ReOrderValid, OrderItemImages, OrderItemCount, ShippingStatusId, TrackingUrl);
    }
}
