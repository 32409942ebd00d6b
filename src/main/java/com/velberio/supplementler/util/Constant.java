package com.velberio.supplementler.util;

/**
 * Adjust event tokens. Some names share a value, for example EVENT_ADD_TO_CART and
 * TOKEN_CART_EVENT, so they send the same event.
 */
public class Constant {

    public static final String EVENT_HOME_PAGE = "f1wy5r";

    public static final String EVENT_CATEGORY = "m446yl";

    public static final String EVENT_PRODUCT = "ado3da";

    public static final String EVENT_ADD_TO_CART = "l1bzns";

    public static final String EVENT_SALE = "1ctvhi";

    /**
     * Token for view listing event
     */
    public static final String TOKEN_VIEW_LISTING = "d3fswl";

    /**
     * Token for cart event
     */
    public static final String TOKEN_CART_EVENT = "l1bzns";

    /**
     * Token for deep link event
     */
    public static final String TOKEN_DEEP_LINK = "eem39m";

    public static final String TOKEN_PRODUCT = "ado3da";
}
