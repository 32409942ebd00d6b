/*
 * Describes one stored payment card for display and selection: a masked number, card and payment
 * names, expiry month and year, an id and a last-used flag, each exposed through a get and set
 * pair.
 */
package com.velberio.supplementler.network.coreapi;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * after a field change older serialized instances no longer read back.
 */
public class CreditCard implements Serializable {
    String BankImageUrl;
    boolean LastUsed;
    String MaskedCardNumber;
    String CreditCardName;
    String PaymentCardName;
    /**
     * Primitive ints default to 0, so an absent month, year or id reads as 0 rather than null.
     */
    int ExpireMonth;
    int ExpireYear;
    int Id;

    public String getBankImageUrl() {
        return BankImageUrl;
    }

    public void setBankImageUrl(String bankImageUrl) {
        BankImageUrl = bankImageUrl;
    }

    public boolean getLastUsed() {
        return LastUsed;
    }

    public void setLastUsed(boolean lastUsed) {
        LastUsed = lastUsed;
    }

    public String getMaskedCardNumber() {
        return MaskedCardNumber;
    }

    public void setMaskedCardNumber(String maskedCardNumber) {
        MaskedCardNumber = maskedCardNumber;
    }

    public String getCreditCardName() {
        return CreditCardName;
    }

    public void setCreditCardName(String creditCardName) {
        CreditCardName = creditCardName;
    }

    public String getPaymentCardName() {
        return PaymentCardName;
    }

    public void setPaymentCardName(String paymentCardName) {
        PaymentCardName = paymentCardName;
    }

    public int getExpireMonth() {
        return ExpireMonth;
    }

    public void setExpireMonth(int expireMonth) {
        ExpireMonth = expireMonth;
    }

    public int getExpireYear() {
        return ExpireYear;
    }

    public void setExpireYear(int expireYear) {
        ExpireYear = expireYear;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
