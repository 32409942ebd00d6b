/*
 * Holds the money figures of one order as strings: subtotal, shipping, discounts, payment fee, the
 * AGT flag and fee, the order total and payment total, plus a list of summary rows. Values are
 * kept as delivered and never parsed or summed here, so any formatting comes with the data. Both
 * the cart and each payment method carry one of these objects.
 */
package com.velberio.supplementler.network.coreapi;

import com.velberio.supplementler.network.coreapi.checkout.OrderTotalSummary;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Ordertotal implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization compatible across compatible field
     * changes.
     */
    private static final long serialVersionUID = -7244897642017482814L;
    protected String CustomerDiscount;
    /**
     * Boxed Boolean, so getAgt returns null when the flag was never set; unboxing it in a
     * condition without a null check throws.
     */
    protected Boolean IsAgt;
    protected String AgtFee;
    protected  String PaymentDiscount;
    protected String OrderTotal;
    protected String OrderTotalDiscount;
    protected String Shipping;

    protected String PaymentMethodAdditionalFee;
    /**
     * Amounts are strings, so comparing or adding them needs parsing by the caller.
     */
    protected String SubTotal;
    protected String SubTotalDiscount;

    protected String PaymentTotal;

    /**
     * The annotation maps the singular key OrderTotalSummary onto this plural field; the list
     * stays null when the key is absent.
     */
    @SerializedName("OrderTotalSummary")
    protected ArrayList<OrderTotalSummary> orderTotalSummaries;

    public ArrayList<OrderTotalSummary> getOrderTotalSummaries() {
        return orderTotalSummaries;
    }

    public void setOrderTotalSummaries(ArrayList<OrderTotalSummary> orderTotalSummaries) {
        this.orderTotalSummaries = orderTotalSummaries;
    }

    public Boolean getAgt() {
        return IsAgt;
    }

    public void setAgt(Boolean agt) {
        IsAgt = agt;
    }

    public String getAgtFee() {
        return AgtFee;
    }

    public void setAgtFee(String agtFee) {
        AgtFee = agtFee;
    }

    public String getOrderTotal() {
        return OrderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        OrderTotal = orderTotal;
    }

    public String getOrderTotalDiscount() {
        return OrderTotalDiscount;
    }

    public void setOrderTotalDiscount(String orderTotalDiscount) {
        OrderTotalDiscount = orderTotalDiscount;
    }

    public String getPaymentMethodAdditionalFee() {
        return PaymentMethodAdditionalFee;
    }

    public void setPaymentMethodAdditionalFee(String paymentMethodAdditionalFee) {
        PaymentMethodAdditionalFee = paymentMethodAdditionalFee;
    }

    public String getShipping() {
        return Shipping;
    }

    public void setShipping(String shipping) {
        Shipping = shipping;
    }

    public String getSubTotal() {
        return SubTotal;
    }

    public void setSubTotal(String subTotal) {
        SubTotal = subTotal;
    }

    public String getSubTotalDiscount() {
        return SubTotalDiscount;
    }

    public void setSubTotalDiscount(String subTotalDiscount) {
        SubTotalDiscount = subTotalDiscount;
    }

    public String getPaymentDiscount() {
        return PaymentDiscount;
    }

    public String getCustomerDiscount() {
        return CustomerDiscount;
    }

    public String getPaymentTotal() {
        return PaymentTotal;
    }

    public void setCustomerDiscount(String customerDiscount) {
    }

    public void setPaymentDiscount(String paymentDiscount) {
    }

    public void setPaymentTotal(String paymentTotal) {
    }
}
