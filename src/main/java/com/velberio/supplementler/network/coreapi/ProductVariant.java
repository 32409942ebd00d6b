/*
 * Holds one purchasable variant of a product: its stock, option, prices, discount and quantity
 * limits. Primitive fields read 0 or false when the response omits them. The boxed ones
 * (MaximumQuantity, AttributeValueId, MoneyOrderPrice, MoneyOrderRatio) stay null instead, so only
 * these four can tell a missing value from zero.
 */
package com.velberio.supplementler.network.coreapi;

import java.io.Serializable;

public class ProductVariant implements Serializable {
    int Id;
    String Name;
    boolean HasStock;
    String HasStockText;
    boolean IsDefault;
    String ErpCode;
    String OptionGroup;
    String OptionValue;
    double Price;
    double OldPrice;
    int DiscountPercentage;
    String LastUsageDate;
    int CrossSellQuantity;
    /**
     * Null here means the response gave no maximum; unboxing it into an int without a check throws
     * NullPointerException.
     */
    Integer MaximumQuantity;
    String VariantIconImageUrl;
    Integer AttributeValueId;
    Double MoneyOrderPrice;
    Integer MoneyOrderRatio;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public boolean isHasStock() {
        return HasStock;
    }

    public String getHasStockText() {
        return HasStockText;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public String getErpCode() {
        return ErpCode;
    }

    public String getOptionGroup() {
        // Mapping null to "" lets callers compare or display the group without a null check; as a
        // result, an empty group and a missing one look the same.
        return OptionGroup == null ? "" : OptionGroup;
    }

    public String getOptionValue() {
        return OptionValue;
    }

    public double getPrice() {
        return Price;
    }

    public double getOldPrice() {
        return OldPrice;
    }

    public int getDiscountPercentage() {
        return DiscountPercentage;
    }

    public String getLastUsageDate() {
        return LastUsageDate;
    }

    public int getCrossSellQuantity() {
        return CrossSellQuantity;
    }

    public Integer getMaximumQuantity() {
        return MaximumQuantity;
    }

    public String getVariantIconImageUrl() {
        return VariantIconImageUrl;
    }

    public Integer getAttributeValueId() {
        return AttributeValueId;
    }

    public Double getMoneyOrderPrice() {
        return MoneyOrderPrice;
    }

    public Integer getMoneyOrderRatio() {
        return MoneyOrderRatio;
    }
}
