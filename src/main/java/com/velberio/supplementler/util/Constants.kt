/*
 * Holds app-wide string keys, one numeric id and base addresses, all as compile-time constants
 * except KEY_CAME_FROM. The addresses are grouped by the SUPP, VIT and FIT prefixes, and each
 * group has a plain form, a _DEBUG form and a _PREP form. Nested objects keep related key sets
 * apart so their names cannot collide.
 */
package com.velberio.supplementler.util

object Constants {

    @JvmField
    var KEY_CAME_FROM = "came_from"
    /**
     * These three hold short lowercase identifiers, not addresses; the address values follow
     * below.
     */
    const val BASE_URL = "base_url"
    const val BASE_URL_PAY_3D = "base_url_pay_3d"
    const val BASE_URL_GEO_API = "base_url_geo_api"
    const val CUSTOM = "custom"
    const val DEBUG = "debug"
    const val RELEASE = "release"
    const val STAGE = "stage"
    /**
     * Each prefix has a plain address, a _DEBUG one on a test- host and a _PREP one on a stage-
     * host, and all of them share the /v2 path.
     */
    const val SUPP_BASE_URL = "https://api.storealpha.example/v2"
    const val VIT_BASE_URL = "https://api.storebeta.example/v2"
    const val FIT_BASE_URL = "https://api.storegamma.example/v2"
    const val SUPP_BASE_URL_DEBUG = "https://test-api.storealpha.example/v2"
    const val VIT_BASE_URL_DEBUG = "https://test-api.storebeta.example/v2"
    const val FIT_BASE_URL_DEBUG = "https://test-api.storegamma.example/v2"
    const val SUPP_BASE_URL_PREP = "https://stage-api.storealpha.example/v2"
    const val VIT_BASE_URL_PREP = "https://stage-api.storebeta.example/v2"
    const val FIT_BASE_URL_PREP = "https://stage-api.storegamma.example/v2"

    /**
     * The PAY3D addresses use the same prefix and suffix pattern as the API addresses but have no
     * path.
     */
    const val SUPP_BASE_PAY3D_URL = "https://m.storealpha.example"
    const val VIT_BASE_PAY3D_URL = "https://m.storebeta.example"
    const val FIT_BASE_PAY3D_URL = "https://m.storegamma.example"
    const val SUPP_BASE_PAY3D_URL_DEBUG = "https://test-m.storealpha.example"
    const val VIT_BASE_PAY3D_URL_DEBUG = "https://test-m.storebeta.example"
    const val FIT_BASE_PAY3D_URL_DEBUG = "https://test-m.storegamma.example"
    const val SUPP_BASE_PAY3D_URL_PREP = "https://stage-m.storealpha.example"
    const val VIT_BASE_PAY3D_URL_PREP = "https://stage-m.storebeta.example"
    const val FIT_BASE_PAY3D_URL_PREP = "https://stage-m.storegamma.example"


    /**
     * The geo addresses follow no single pattern, and several prefixes and suffixes share one
     * host, so each must be edited on its own.
     */
    const val VIT_BASE_URL_GEO_API = "https://api.storebeta.example/gw"

    const val FIT_BASE_URL_GEO_API = "https://geo-api.dev.internal.example"
    const val FIT_BASE_URL_GEO_API_DEBUG = "https://geo-api.dev.internal.example"
    const val SUPP_BASE_URL_GEO_API = "https://api.storealpha.example/gw"
    const val VIT_BASE_URL_GEO_API_DEBUG = "https://test-api.storealpha.example/v2/geo"
    const val SUPP_BASE_URL_GEO_API_DEBUG = "https://geo-api.dev.internal.example"
    const val FIT_BASE_URL_GEO_API_PREP = "https://geo-api.dev.internal.example"
    const val VIT_BASE_URL_GEO_API_PREP = "https://stage-api.storealpha.example/v2/geo"
    const val SUPP_BASE_URL_GEO_API_PREP = "https://geo-api.stg.internal.example"

    const val PAYMENT_INTEGRATION_ID_PARAM = "paymentsettings.paymentgatewayintegrationid"
    const val GOOGLE_MAPS_PARAM = "sitesettings.usegooglemapsearchlocationpopup"

    /**
     * This is an Int, unlike the strings around it, so comparing it needs an Int operand.
     */
    const val COMBINATION_PRODUCT_ID = 7
    const val GET_PRODUCT_DTO = "GET-PRODUCT-DTO"
    const val IS_NOTIFICATION_ALERT_SHOWN = "is_notification_alert_shown"

    /**
     * Only Rate_1, Rate_2 and Rate_4 are defined; there is no Rate_3 key.
     */
    const val RATE_1 = "Rate_1"
    const val RATE_2 = "Rate_2"
    const val RATE_4 = "Rate_4"
    const val SELECTED_VARIANT = "selected_variant"

    object LocalBroadcastKey {
        const val HOME_TAB_SELECTOR = "home_tab_selector"
        const val HOME_SELECTED_POSITION = "home_selected_position"
    }

    /**
     * Keys of deeplink params.
     */
    object DeeplinkParams {
        const val STATIC_BULK = "STATIC_BULK"
        /**
         * PRODUCT and PRODUCT_LIST are short lowercase values, unlike the uppercase entries, and
         * any string match against them is exact and case-sensitive.
         */
        const val PRODUCT = "urun"
        const val PRODUCT_BRAND_PAGE = "PRODUCT_BRAND_PAGE"
        const val PRODUCT_LANDING_PAGE = "PRODUCT_LANDING_PAGE"
        const val COMBINATIONS = "COMBINATIONS"
        const val PRODUCT_LIST = "c"
        const val CATEGORIES = "CATEGORIES"
        const val BRANDS = "BRANDS"
        const val CAMPAIGNS = "CAMPAIGNS"
        const val FITTEST = "FITTEST"
        const val SHOPS = "SHOPS"
        const val HTML_PAGE = "HTML_PAGE"
        const val FAVOURITE = "FAVOURITE"
        const val PERSONAL_INFO = "PERSONAL_INFO"
        const val LOYALTY = "LOYALTY"
        const val BASKET = "BASKET"
        const val SEARCH = "SEARCH"
    }

    object FirebaseCustomEvent {
        const val CLICK_BUTTON = "click_button"

        const val USER_FB_LOGIN = "user_fb_login"
        const val USER_FB_LOGOUT = "user_fb_logout"
    }
}
