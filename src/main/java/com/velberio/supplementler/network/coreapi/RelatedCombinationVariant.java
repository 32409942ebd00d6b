/*
 * Holds one variant that a member of a buy-together set can be chosen in, named by its option
 * group and value, with its ErpCode and its last-usage date text.
 */
package com.velberio.supplementler.network.coreapi;

public class RelatedCombinationVariant {
    String ErpCode;
    String OptionGroup;
    String OptionValue;
    String LastUsageDateStr;

    public String getErpCode() {
        return ErpCode;
    }

    public String getOptionGroup() {
        return OptionGroup;
    }

    public String getOptionValue() {
        return OptionValue;
    }

    public String getLastUsageDateStr() {
        return LastUsageDateStr;
    }
}
