/*
 * Decides, each time a special-offer list arrives, whether the product screen shows the gift
 * selector, judging from the view model's current state. The emitted list is only checked for
 * emptiness; product, variant and stock come from the state snapshot. When the selector stays
 * hidden for a product with several variants, the collector rearranges the detail layout so the
 * quantity control sits beside the variant selector.
 */
package com.velberio.supplementler.menu.product

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet

import com.velberio.supplementler.network.coreapi.SpecialOfferProduct
import com.velberio.supplementler.util.dpToPx

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for special offer products list.
 */
internal class NewProductSpecialOffersCollector(
    private val fragment: NewProductFragment
) : FlowCollector<ArrayList<SpecialOfferProduct>?> {
    override suspend fun emit(value: ArrayList<SpecialOfferProduct>?) {
        // The state is read at emission time, so the decision uses whatever product and variant
        // are selected when the offers arrive.
        val uiState = fragment.viewModel.state.value
        val selectedProduct = uiState.selectedProduct

        // Missing or unpublished products hide the selector and leave the layout untouched.
        if (selectedProduct == null || !selectedProduct.isPublished) {
            fragment.binding.giftSelector.visibility = View.GONE
        } else {
            // Gift selector is shown only for non-discount variants in stock that have special offers
            val showGiftSelector = !fragment.isDiscountVariant(
                fragment.viewModel.state.value.selectedVariant
            ) && !value.isNullOrEmpty() && fragment.viewModel.state.value.mProductVariant
                ?.isHasStock == true

            if (showGiftSelector) {
                fragment.binding.giftSelector.visibility = View.VISIBLE
                // Passing null resets the shown gift on every qualifying emission, and the return
                // skips the constraint changes, so the layout is rearranged only when the selector
                // is hidden.
                fragment.setGiftName(null)
                return
            }

            fragment.binding.giftSelector.visibility = View.GONE

            val product = fragment.viewModel.state.value.selectedProduct
            // The !! requires a non-null product and variant list here; a single-variant product
            // keeps its current layout.
            if ((product?.productVariants?.size)!! > 1) {
                val constraintSet = ConstraintSet()
                val detailLayout = fragment.binding.detailLayout
                // Cloning copies the layout's current constraints, so only the anchors changed
                // below differ when applied.
                constraintSet.clone(detailLayout)
                // Old anchors are cleared first so quantity is not still held to its former top
                // and start targets.
                constraintSet.clear(fragment.binding.quantity.id, ConstraintSet.TOP)
                constraintSet.clear(fragment.binding.quantity.id, ConstraintSet.START)
                constraintSet.clear(fragment.binding.variantSelector.id, ConstraintSet.END)
                constraintSet.connect(
                    fragment.binding.quantity.id, ConstraintSet.TOP, fragment.binding.variantSelector.id, ConstraintSet.TOP
                )
                constraintSet.connect(
                    fragment.binding.quantity.id, ConstraintSet.START, fragment.binding.variantSelector.id, ConstraintSet.END
                )
                constraintSet.connect(
                    fragment.binding.quantity.id, ConstraintSet.END, fragment.binding.detailLayout.id, ConstraintSet.END
                )
                constraintSet.connect(
                    fragment.binding.quantity.id, ConstraintSet.BOTTOM, fragment.binding.variantSelector.id, ConstraintSet.BOTTOM
                )
                // Linking both sides between quantity and the selector, with a 20dp gap, forms a
                // horizontal chain.
                constraintSet.connect(
                    fragment.binding.variantSelector.id, ConstraintSet.END,
                    fragment.binding.quantity.id, ConstraintSet.START, dpToPx(20.0)
                )
                constraintSet.applyTo(detailLayout)
            }
        }
    }
}
