/*
 * A tap on the span turns the brand id into a string, wraps it in a GetProductDto and routes it
 * through DeeplinkRouter with the product-brand-page target, from the given fragment.
 */
package com.velberio.supplementler.menu.product

import android.text.style.ClickableSpan
import android.view.View
import com.velberio.supplementler.network.coreapi.GetProductDto
import com.velberio.supplementler.util.Constants.DeeplinkParams
import com.velberio.supplementler.util.DeeplinkRouter

/** The brand at the start of the product name: it opens the brand's page. */
class BrandClickSpan(
    private val brandId: Int,
    private val brandName: String,
    private val fragment: NewProductFragment
) : ClickableSpan() {
    override fun onClick(widget: View) {
        DeeplinkRouter.route(fragment, DeeplinkParams.PRODUCT_BRAND_PAGE, GetProductDto(brandId.toString()))
    }
}
