/*
 * Gson-mapped pair of billing and shipping addresses for an order. Getters read them and setters
 * replace them, so edited addresses can be put back before the object is reused.
 */
package com.velberio.supplementler.network.coreapi.orderedit;

import com.velberio.supplementler.network.coreapi.MobileUserAddress;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderAddress {

    /**
     * Fields keep capitalised names; the SerializedName keys, not these names, decide the JSON
     * keys.
     */
    @SerializedName("BillingAddress")
    @Expose
    private MobileUserAddress BillingAddress;
    @SerializedName("ShippingAddress")
    @Expose
    private MobileUserAddress ShippingAddress;

    public MobileUserAddress getBillingAddress() {
        return BillingAddress;
    }
    public MobileUserAddress getShippingAddress() {
        return ShippingAddress;
    }

    public void setBillingAddress(MobileUserAddress billingAddress) {
        this.BillingAddress = billingAddress;
    }

    public void setShippingAddress(MobileUserAddress shippingAddress) {
        this.ShippingAddress = shippingAddress;
    }
}
