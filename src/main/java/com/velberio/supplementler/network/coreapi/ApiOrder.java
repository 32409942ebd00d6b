/*
 * A read-only order record. Totals, fees and the creation time are kept as strings exactly as
 * received, the addresses and bank as nested objects, and the line items as a list. With private
 * fields and no setters or constructor, values can only be filled reflectively by field name; any
 * field the answer lacks stays 0 or null.
 */
package com.velberio.supplementler.network.coreapi;

import java.util.List;

/** An order as the payment answers and the order list send it. */
public class ApiOrder {
    private int Id;
    private String CreatedOn;
    /**
     * Amounts are strings, so they show as sent and must be parsed before any arithmetic.
     */
    private String OrderTotal;
    private String OrderSubtotal;
    private String OrderShipping;
    private String OrderTotalDiscount;
    private String PaymentMethod;
    private String PaymentMethodAdditionalFee;
    private String OrderStatus;
    private MobileUserAddress ShippingAddress;
    private MobileUserAddress BillingAddress;
    private Bank Bank;
    /**
     * No default is set, so this is null rather than empty when the answer has no items.
     */
    private List<ApiOrderItem> Items;

    public int getId() {
        return Id;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public String getOrderTotal() {
        return OrderTotal;
    }

    public String getOrderSubtotal() {
        return OrderSubtotal;
    }

    public String getOrderShipping() {
        return OrderShipping;
    }

    public String getOrderTotalDiscount() {
        return OrderTotalDiscount;
    }

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public String getPaymentMethodAdditionalFee() {
        return PaymentMethodAdditionalFee;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public MobileUserAddress getShippingAddress() {
        return ShippingAddress;
    }

    public MobileUserAddress getBillingAddress() {
        return BillingAddress;
    }

    public Bank getBank() {
        return Bank;
    }

    public List<ApiOrderItem> getItems() {
        return Items;
    }
}
