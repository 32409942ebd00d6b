/*
 * Describes one payment option offered at checkout: display name, description, system name, fee
 * and discount, its own Ordertotal, the banks it can be paid through, and whether it is disabled
 * for AGT along with a message. Every member is a plain get and set pair over a protected field.
 */
package com.velberio.supplementler.network.coreapi;

import java.io.Serializable;
import java.util.List;

public class PaymentMethod implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization compatible; Ordertotal and Bank are
     * Serializable too, so a whole method with its totals and banks can be serialized as long as
     * the bank list itself is serializable.
     */
    private static final long serialVersionUID = -7235897642017482816L;

    protected String Fee;

    protected String Name;
    /**
     * Primitive, so an unset Selected reads as false, while DisabledForAgt is boxed and reads as
     * null until set.
     */
    protected boolean Selected;
    protected String Description;
    protected String PaymentMethodSystemName;
    protected String Discount;
    protected Ordertotal OrderTotals;
    protected List<Bank> PaymentBanks;
    protected Boolean DisabledForAgt;
    protected String DisabledForAgtMessage;

    public  String getFee() {
        return Fee;
    }
    public  void setFee(String fee) {
        this.Fee = fee;
    }
    public Boolean getDisabledForAgt() {
        return DisabledForAgt;
    }

    public void setDisabledForAgt(Boolean disabledForAgt) {
        DisabledForAgt = disabledForAgt;
    }

    public String getDisabledForAgtMessage() {
        return DisabledForAgtMessage;
    }

    public void setDisabledForAgtMessage(String disabledForAgtMessage) {
        DisabledForAgtMessage = disabledForAgtMessage;
    }
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setDescription( String description) {
        this.Description=description;
    }
    public String getDescription() {
        return Description;
    }
    public String getPaymentMethodSystemName() {
        return PaymentMethodSystemName;
    }

    public void setPaymentMethodSystemName(String paymentMethodSystemName) {
        PaymentMethodSystemName = paymentMethodSystemName;
    }

    public boolean getSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public Ordertotal getOrderTotals() {
        return OrderTotals;
    }

    public void setOrderTotals(Ordertotal ordertotal) {
        OrderTotals = ordertotal;
    }

    public List<Bank> getPaymentBanks() {
        return PaymentBanks;
    }

    public void setPaymentBanks(List<Bank> paymentBanks) {
        PaymentBanks = paymentBanks;
    }
}
