package com.velberio.supplementler.menu.product

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.velberio.supplementler.R
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.helpers.SuppApplication
import com.velberio.supplementler.helpers.loadImage
import com.velberio.supplementler.home.ChooseVariantOrGiftDialog
import com.velberio.supplementler.network.coreapi.ProductVariant
import com.velberio.supplementler.network.coreapi.RelatedCombination
import com.velberio.supplementler.network.coreapi.RelatedCombinationChildProduct
import com.velberio.supplementler.network.coreapi.RelatedCombinationVariant
import com.velberio.supplementler.network.coreapi.SpecialOfferProduct
import euromobileandroid.utils.Utils

class NewProductFragment : BaseFragment(), View.OnClickListener {

    private var chooseVariantOrGiftDialog: ChooseVariantOrGiftDialog? = null

    private fun setRelatedCombinationSingleProductUI(relatedCombination: RelatedCombination) {

        // Fills the buy-together block for a combination with a single child product

        if (relatedCombination.childProducts?.get(0) == null) {
            return
        }

        // The check above returns when the list or its first element is null, so both are non-null
        // here.
        val product = relatedCombination.childProducts!![0]!!
        val combinations = product.combinations

        // selectedVariant is read when the click happens, not when the block is filled. It
        // therefore reflects the auto-selection below or a later choice made through the dialog.
        binding.buyTogether.lytBuyTogetherProductVariantSelectorSchema0.setOnClickListener {
            val selectedVariant = product.selectedVariant
            chooseVariantOrGiftDialog = null
            chooseVariantOrGiftDialog = ChooseVariantOrGiftDialog(
                true,
                (viewModel.state.value as ProductDetailUIState).selectedProduct!!,
                SingleProductVariantSelector(product, this),
                (viewModel.state.value as ProductDetailUIState).selectedProduct?.productVariants?.get(0),
                null,
                selectedVariant,
                combinations!!
            )
            chooseVariantOrGiftDialog!!.show(
                mActivity.supportFragmentManager,
                "variantselector"
            )
        }

        binding.buyTogether.imgBuyTogetherSchema0.loadImage(product.thumbSizeImageUrl)

        // The badge is shown only for quantities above 1. For example, 3 reads "x3".
        if (product.quantity != null && product.quantity!! > 1) {
            binding.buyTogether.lytProductQuantityBadge.visibility = View.VISIBLE
            binding.buyTogether.txtProductQuantityBadge.text = String.format("x%s", product.quantity)
        } else {
            binding.buyTogether.lytProductQuantityBadge.visibility = View.GONE
        }

        if (product.lastUsageDateStr.isNullOrEmpty()) {
            binding.buyTogether.txtBuyTogetherSktProductSchema0.visibility = View.GONE
        } else {
            binding.buyTogether.txtBuyTogetherSktProductSchema0.visibility = View.VISIBLE
            binding.buyTogether.txtBuyTogetherSktProductSchema0.text =
                String.format("SKT: %s", product.lastUsageDateStr)
        }

        binding.buyTogether.txtBuyTogetherProductNameSchema0.text = product.title
        binding.buyTogether.txtBuyTogetherProductPriceProductSchema0.text =
            String.format("%s TL", Utils.formatPrice(product.price!!))

        if (product.oldPrice != null) {
            // The old price is shown only when it is strictly above the current price.
            if (product.oldPrice!! <= product.price!!) {
                binding.buyTogether.txtBuyTogetherProductOldPriceProductSchema0.visibility = View.GONE
            } else {
                binding.buyTogether.txtBuyTogetherProductOldPriceProductSchema0.visibility = View.VISIBLE
                binding.buyTogether.txtBuyTogetherProductOldPriceProductSchema0.paintFlags =
                    binding.buyTogether.txtBuyTogetherProductOldPriceProductSchema0.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.buyTogether.txtBuyTogetherProductOldPriceProductSchema0.text =
                    String.format("%s TL", Utils.formatPrice(product.oldPrice!!))
            }
        }

        // With exactly one combination nothing can be chosen, so the fixed value is shown in place
        // of the selector.
        if (combinations != null && combinations.size == 1) {

            // A single combination is selected right away
            product.selectedVariant = combinations[0]
            binding.buyTogether.lytBuyTogetherProductVariantSelectorSchema0.visibility = View.GONE
            binding.buyTogether.lytBuyTogetherProductSelectedVariantSchema0.visibility = View.VISIBLE
            binding.buyTogether.txtBuyTogetherProductSelectedVariantNameSchema0.text =
                String.format("%s: ", combinations[0].optionGroup)
            binding.buyTogether.txtBuyTogetherProductSelectedVariantSchema0.text = combinations[0].optionValue

            // This replaces the product-level SKT label set above. If the single combination has
            // no date, the label is hidden even when the product had one.
            if (combinations[0].lastUsageDateStr.isNullOrEmpty()) {
                binding.buyTogether.txtBuyTogetherSktProductSchema0.visibility = View.GONE
            } else {
                binding.buyTogether.txtBuyTogetherSktProductSchema0.visibility = View.VISIBLE
                binding.buyTogether.txtBuyTogetherSktProductSchema0.text =
                    String.format("SKT: %s", combinations[0].lastUsageDateStr)
            }
        } else {
            // Null or empty combinations fall to the else branch, which hides both the selector
            // and the selected-variant row.
            if (!combinations.isNullOrEmpty() && combinations.size > 1) {
                // More than one combination: show the selector
                binding.buyTogether.lytBuyTogetherProductVariantSelectorSchema0.visibility = View.VISIBLE
                binding.buyTogether.lytBuyTogetherProductSelectedVariantSchema0.visibility = View.GONE
                binding.buyTogether.txtBuyTogetherProductVariantSelectorNameSchema0.text =
                    String.format("%s Seçimi", combinations[0].optionGroup)
            } else {
                binding.buyTogether.lytBuyTogetherProductVariantSelectorSchema0.visibility = View.GONE
                binding.buyTogether.lytBuyTogetherProductSelectedVariantSchema0.visibility = View.GONE
            }
        }
    }

    /**
     * This matches Click2 and Click3 except for the selector callback class. The current selection
     * is captured once and handed both to the selector and to the dialog as the preselected
     * variant.
     */
    private fun onRelatedCombinationSecondSchemaClick1(product: RelatedCombinationChildProduct?, fragment: NewProductFragment, list: List<RelatedCombinationVariant>?, it: View) {
        val selectedVariant = product?.selectedVariant
        fragment.chooseVariantOrGiftDialog = null
        fragment.chooseVariantOrGiftDialog = ChooseVariantOrGiftDialog(
            true,
            (fragment.viewModel.state.value as ProductDetailUIState).selectedProduct!!,
            SecondSchemaVariantSelector1(product, fragment, selectedVariant),
            (fragment.viewModel.state.value as ProductDetailUIState).selectedProduct?.productVariants?.get(0),
            null,
            selectedVariant,
            list!!
        )
        fragment.chooseVariantOrGiftDialog!!.show(
            fragment.mActivity.supportFragmentManager,
            "variantselector"
        )
    }
    private fun onRelatedCombinationSecondSchemaClick2(product: RelatedCombinationChildProduct?, fragment: NewProductFragment, list: List<RelatedCombinationVariant>?, it: View) {
        val selectedVariant = product?.selectedVariant
        fragment.chooseVariantOrGiftDialog = null
        fragment.chooseVariantOrGiftDialog = ChooseVariantOrGiftDialog(
            true,
            (fragment.viewModel.state.value as ProductDetailUIState).selectedProduct!!,
            SecondSchemaVariantSelector2(product, fragment, selectedVariant),
            (fragment.viewModel.state.value as ProductDetailUIState).selectedProduct?.productVariants?.get(0),
            null,
            selectedVariant,
            list!!
        )
        fragment.chooseVariantOrGiftDialog!!.show(
            fragment.mActivity.supportFragmentManager,
            "variantselector"
        )
    }
    private fun onRelatedCombinationSecondSchemaClick3(product: RelatedCombinationChildProduct?, fragment: NewProductFragment, list: List<RelatedCombinationVariant>?, it: View) {
        val selectedVariant = product?.selectedVariant
        fragment.chooseVariantOrGiftDialog = null
        fragment.chooseVariantOrGiftDialog = ChooseVariantOrGiftDialog(
            true,
            (fragment.viewModel.state.value as ProductDetailUIState).selectedProduct!!,
            SecondSchemaVariantSelector3(product, fragment, selectedVariant),
            (fragment.viewModel.state.value as ProductDetailUIState).selectedProduct?.productVariants?.get(0),
            null,
            selectedVariant,
            list!!
        )
        fragment.chooseVariantOrGiftDialog!!.show(
            fragment.mActivity.supportFragmentManager,
            "variantselector"
        )
    }

    private fun setVariantName(variant: ProductVariant?, defaultVariantText: String? = null) {
        // The "supp" FIT flavor uses its own naming and skips all the logic below.
        if ("supp" == SuppApplication.FIT_FLAVOR) {
            setFitVariantName(variant)
            return
        }

        // With no variant but a default text, a "<text> SEÇİNİZ" prompt is shown. A null variant
        // without default text reaches the last branch and shows an empty name.
        if (variant == null && !defaultVariantText.isNullOrEmpty()) {
            binding.variantText.text = getNoVariantAndGiftText(defaultVariantText)
            binding.variantIcon.visibility = View.GONE
        } else if (variant?.optionValue.equals("AROMASIZ") ||
            variant?.optionValue.equals("KAMPANYA") ||
            variant?.optionValue.equals("Standart")) {
            // No real choice: hide the selector and move the quantity view under it
            binding.variantSelector.visibility = View.GONE

            val lp = binding.quantity.layoutParams as ConstraintLayout.LayoutParams
            lp.startToStart = binding.detailLayout.id
            lp.topToBottom = binding.variantSelector.id

            var endToEnd = ConstraintLayout.LayoutParams.UNSET

            // The VIT flavor stretches the quantity view to the end only when there are no gifts.
            // Otherwise, and in other flavors, its end stays unconstrained.
            if ("supp" == SuppApplication.VIT_FLAVOR) {
                val gifts = (viewModel.state.value as ProductDetailUIState).gifts
                if (gifts.isNullOrEmpty()) {
                    endToEnd = binding.detailLayout.id
                }
            }

            lp.endToEnd = endToEnd
            // Clears the constraints that held the quantity view beside the selector, so it now
            // sits below the hidden selector.
            lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            lp.endToStart = ConstraintLayout.LayoutParams.UNSET

            // This is the same params object as lp, so width and height are set on the params
            // already adjusted above.
            val newLp = binding.quantity.layoutParams as ConstraintLayout.LayoutParams
            newLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            newLp.width = ViewGroup.LayoutParams.WRAP_CONTENT

            // The params were changed in place rather than passed to setLayoutParams, so a new
            // layout pass has to be requested for them to take effect.
            binding.quantity.requestLayout()

        } else  {
            binding.variantSelector.visibility = View.VISIBLE
            binding.variantText.text = variant?.optionValue
            binding.variantIcon.visibility = View.VISIBLE

            // When no icon URL is set, this overrides the VISIBLE set just above.
            if (variant?.variantIconImageUrl.isNullOrEmpty()) {
                binding.variantIcon.visibility = View.GONE
            } else {
                binding.variantIcon.loadImage(variant?.variantIconImageUrl)
                binding.variantIcon.visibility = View.VISIBLE
            }

        }
    }

    fun setGiftName(gift: SpecialOfferProduct?) {
        if (gift == null) {
            // A null gift shows the "HEDİYE SEÇİNİZ" prompt and leaves the gift image unchanged.
            binding.giftText.text = getNoVariantAndGiftText("HEDİYE")
        } else {
            binding.giftText.text = gift.name
            binding.giftImage.loadImage(gift.imageUrl)
        }
    }

    private fun getNoVariantAndGiftText(text: String) : SpannableStringBuilder {
        val spannableText = SpannableStringBuilder()
        spannableText.append(text).append(" ")
            .append("SEÇİNİZ")

        // Given text in medium font
        spannableText.setSpan(fontMedium, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.greyish_brown)),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Suffix in bold font
        spannableText.setSpan(fontBold, text.length + 1, text.length + 7 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The suffix range skips the single space and covers the 7 characters of "SEÇİNİZ". For
        // "HEDİYE" (6 chars) the whole string is 14 chars, so the suffix spans 7 to 14. Changing
        // the suffix text means changing the 7 in both spans.
        spannableText.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.bright_blue_pdp)),
            text.length + 1,
            text.length + 7 + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableText
    }

    /**
     * A null variant leaves every price view exactly as it was.
     */
    fun setProductPrice(variant: ProductVariant?) {
        val product =
            (viewModel.state.value as ProductDetailUIState).selectedProduct
        if (variant != null) {
            // The discount badge needs a higher old price and a product priced per variant. "%%%s"
            // puts the percent sign first, so 15 becomes "Aroma İndirimi %15".
            if (variant.oldPrice > variant.price) {
                if (product?.hasProductVariantPrice == true) {
                    binding.variantDiscountLayout.visibility = View.VISIBLE
                    binding.variantDiscountText.text =
                        "Aroma İndirimi " + String.format(
                            "%%%s",
                            variant.discountPercentage
                        )
                } else {
                    binding.variantDiscountLayout.visibility = View.GONE
                    binding.variantDiscountText.visibility = View.GONE
                }
            }
        }

        if (variant != null) {
            if (variant.oldPrice > variant.price) {
                val oldPriceString: String = Utils.formatPrice(variant.oldPrice) + " TL"
                val priceString = Utils.formatPrice(variant.price) + " TL"
                binding.oldPriceText.visibility = View.VISIBLE
                binding.oldPriceText.text = oldPriceString
                // OR keeps the view's other paint flags while adding strike-through.
                binding.oldPriceText.paintFlags =
                    binding.oldPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.priceText.text = priceString
            } else {

                // Hide the old price
                val priceString = Utils.formatPrice(variant.price) + " TL"
                binding.priceText.text = priceString
                // With no reduction, the discount badge is hidden here as well, so it never shows
                // without a struck-through old price.
                binding.variantDiscountLayout.visibility = View.GONE
                binding.oldPriceText.visibility = View.GONE
            }
        }
    }
}
