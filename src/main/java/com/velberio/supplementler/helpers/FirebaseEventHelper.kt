/*
 * Sends analytics events to Firebase Analytics, each as an event name with a Bundle of parameters.
 * Every method funnels into the companion's private log, which picks a context and logs through
 * FirebaseAnalytics.getInstance; the commerce events share the fixed currency code TRY. Instance
 * methods and companion functions both reach log, so the split changes only how callers reach
 * them.
 */
package com.velberio.supplementler.helpers

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.velberio.supplementler.network.coreapi.ApiShoppingCart
import com.velberio.supplementler.network.coreapi.Product
import com.velberio.supplementler.network.coreapi.ProductVariant

/**
 * Logs the app's analytics events. Java reaches the screen and search events through
 * [INSTANCE] and the commerce events through the companion; Kotlin calls both as
 * `FirebaseEventHelper.x`.
 */
class FirebaseEventHelper {

    fun logScreenView(context: Context?, screenName: String) {
        log("screen_view", Bundle().apply { putString("screen_name", screenName) }, context)
    }

    /**
     * An alias that forwards to logScreenView unchanged.
     */
    fun logScreen(context: Context?, screenName: String) = logScreenView(context, screenName)

    fun logSearch(searchText: String?) {
        log("search", Bundle().apply { putString("search_term", searchText) })
    }

    fun logBarcodeSearch(productId: String?, barcode: String?) {
        log("barcode_search", Bundle().apply {
            putString("item_id", productId)
            putString("barcode", barcode)
        })
    }

    fun logCheckoutStep(step: String, orderTotal: String?) {
        log("checkout_progress", Bundle().apply {
            putString("checkout_step", step)
            // orderTotal is put as the caller's text, not converted to a number.
            putString("value", orderTotal)
        })
    }

    companion object {
        @JvmField
        val INSTANCE = FirebaseEventHelper()

        private const val CURRENCY = "TRY"

        private fun log(name: String, params: Bundle, context: Context? = null) {
            // Prefers the given context, falling back to the application's; with neither, the
            // event is dropped without error.
            val ctx = context ?: SuppApplication.getContext() ?: return
            FirebaseAnalytics.getInstance(ctx).logEvent(name, params)
        }

        private fun cartParams(cart: ApiShoppingCart?) = Bundle().apply {
            putString("currency", CURRENCY)
            // value is null when the cart or its totals are missing, while quantity falls back to
            // 0.
            putString("value", cart?.orderTotals?.orderTotal)
            putInt("quantity", cart?.totalQuantity ?: 0)
        }

        @JvmStatic
        fun userLogout() {
            val ctx = SuppApplication.getContext() ?: return
            // Passing null clears the analytics user id, so later events aren't tied to the
            // signed-out user.
            FirebaseAnalytics.getInstance(ctx).setUserId(null)
        }

        @JvmStatic
        fun viewCart(cart: ApiShoppingCart?) = log("view_cart", cartParams(cart))

        @JvmStatic
        fun beginCheckout(cart: ApiShoppingCart?) = log("begin_checkout", cartParams(cart))

        @JvmStatic
        fun removeFromCart(product: Product?, quantity: Int) {
            log("remove_from_cart", Bundle().apply {
                putString("currency", CURRENCY)
                // The product is nullable here: item_id and item_name go in as null when product
                // or its id is null.
                putString("item_id", product?.id?.toString())
                putString("item_name", product?.name)
                putInt("quantity", quantity)
            })
        }

        @JvmStatic
        fun addPaymentInfo(value: Double?, paymentType: String?) {
            log("add_payment_info", Bundle().apply {
                putString("currency", CURRENCY)
                // A null value is logged as 0.0 rather than omitted.
                putDouble("value", value ?: 0.0)
                putString("payment_type", paymentType)
            })
        }

        @JvmStatic
        fun addToWishList(product: Product) {
            log("add_to_wishlist", Bundle().apply {
                putString("item_id", product.id.toString())
                putString("item_name", product.name)
            })
        }

        @JvmStatic
        fun addToCart(product: Product, quantity: Int, variant: ProductVariant?) {
            log("add_to_cart", Bundle().apply {
                putString("currency", CURRENCY)
                putString("item_id", product.id.toString())
                putString("item_name", product.name)
                putString("item_variant", variant?.optionValue)
                // Without a variant, item_variant is null and price is 0.0; quantity is sent
                // exactly as passed.
                putDouble("price", variant?.price ?: 0.0)
                putInt("quantity", quantity)
            })
        }
    }
}
