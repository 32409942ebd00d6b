/*
 * Carries the details of one bank account offered for payment, with display data such as the image
 * URL and bank name, plain get and set pairs, and a nullable selection flag.
 */
package com.velberio.supplementler.network.coreapi;

import java.io.Serializable;

public class Bank implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization able to read older streams after
     * compatible field changes.
     */
    private static final long serialVersionUID = -7193897652017488807L;
    protected String BankImageUrl;
    protected String BankName;
    protected String BranchAccountNumber;
    protected String BranchCode;
    protected String BranchName;
    /**
     * Boxed Boolean: getSelected returns null, not false, until a value is set.
     */
    protected Boolean isSelected;

    protected String MoneyOrderCompanyName;

    protected String Iban;

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public String getBankImageUrl() {
        return BankImageUrl;
    }

    public void setBankImageUrl(String bankImageUrl) {
        BankImageUrl = bankImageUrl;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBranchAccountNumber() {
        return BranchAccountNumber;
    }

    public void setBranchAccountNumber(String branchAccountNumber) {
        BranchAccountNumber = branchAccountNumber;
    }

    public String getBranchCode() {
        return BranchCode;
    }

    public void setBranchCode(String branchCode) {
        BranchCode = branchCode;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    /**
     * Iban and MoneyOrderCompanyName have no setter here, so they are filled only by direct field
     * access: reflection-based deserialization, a subclass or code in the same package.
     */
    public String getIban() {
        return Iban;
    }

    public String getMoneyOrderCompanyName() {
        return MoneyOrderCompanyName;
    }
}
