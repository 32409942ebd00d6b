/*
 * Follows the selected variant in the view model's state and redraws the product screen whenever
 * it changes. Null selections are dropped and consecutive equal variants are skipped, so the views
 * update only on a real switch. Price, name and pictures are set first. Stock then decides which
 * purchase controls, price texts, variant selectors and payment rows are shown.
 */
package com.velberio.supplementler.menu.product

import android.view.View

import com.velberio.supplementler.R

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal class SelectedVariantObserver(private val fragment: NewProductFragment) {

    suspend fun observe() {
        fragment.viewModel.state.mapNotNull { it.selectedVariant }
            .distinctUntilChanged()
            .collect { variant ->
                fragment.apply {
                    setProductPrice(variant)
                    setVariantName(variant)
                    setProductPictures(variant)
                    // In stock shows the quantity and add-to-basket views and hides
                    // add-to-wishlist. Out of stock flips all three, so only one way to act is
                    // offered.
                    binding.quantity.visibility = if (variant.isHasStock) View.VISIBLE else View.GONE
                    binding.addToBasket.visibility =
                        if (variant.isHasStock) View.VISIBLE else View.GONE
                    binding.addToWishList.visibility =
                        if (variant.isHasStock) View.GONE else View.VISIBLE
                    // Out of stock puts the stock-out text in place of the price and hides the old
                    // price; the variant selectors are hidden too when no variant has stock, and
                    // stay while the user can switch to one that has.
                    if (!variant.isHasStock) {
                        binding.priceText.text = getString(R.string.stock_out)
                        binding.oldPriceText.visibility = View.GONE
                        // A missing product or variant list counts as no stock: null != false is
                        // true, so the selectors are hidden in that case too.
                        if (viewModel.state.value.selectedProduct?.productVariants?.none { it.isHasStock } != false) {
                            binding.variantSelector.visibility = View.GONE
                            binding.fitVariantSelector.root.visibility = View.GONE
                        }
                    }

                    binding.statsLayout.paymentTransferImage.setImageResource(if (!variant.isHasStock) R.drawable.out_of_stock else R.drawable.icon_app_havale)
                    binding.statsLayout.paymentTransferText.visibility =
                        if (variant.isHasStock) View.VISIBLE else View.GONE
                    if (!variant.isHasStock) {
                        binding.statsLayout.paymentTransferAlt.text =
                            getString(R.string.out_of_stock_pdp)
                    }
                    binding.statsLayout.beforeDateText.visibility =
                        if (variant.isHasStock) View.VISIBLE else View.GONE
                    binding.statsLayout.beforeDateAlt.visibility =
                        if (variant.isHasStock) View.VISIBLE else View.GONE
                    binding.statsLayout.beforeDateImage.visibility =
                        if (!variant.isHasStock) View.GONE else View.VISIBLE
                    // Here the last-usage date comes from the variant, whereas
                    // ProductLoadedCollector uses the product's date only when the product is
                    // published.
                    setLastUsageDate(variant.lastUsageDate)
                }
            }
    }
}
