package com.velberio.supplementler.menu.product

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.helpers.loadImage
import com.velberio.supplementler.home.ChooseVariantAdapter
import com.velberio.supplementler.home.ChooseVariantOrGiftDialog
import com.velberio.supplementler.network.coreapi.RelatedCombination
import com.velberio.supplementler.network.coreapi.RelatedCombinationVariant
import euromobileandroid.utils.Utils

open class NewProductFragment : BaseFragment(), View.OnClickListener {

    var chooseVariantOrGiftDialog: ChooseVariantOrGiftDialog? = null

    // Fills the two-product "buy together" section: variant selectors, images, SKT dates, names and prices.
    @SuppressLint("SetTextI18n")
    private fun setRelatedCombinationFirstSchemaUI(relatedCombination: RelatedCombination) {
        // get(0) and get(1) throw if childProducts has fewer than two entries. If childProducts is
        // null, both products are null instead.
        val firstProduct = relatedCombination.childProducts?.get(0)
        val secondProduct = relatedCombination.childProducts?.get(1)

        val firstProductCombinations = firstProduct?.combinations
        val secondProductCombinations = secondProduct?.combinations

        binding.buyTogether.lytBuyTogetherProductFirstProductVariantSelectorSchema1.setOnClickListener {

            // Read when the click happens, not when the section is bound, so the dialog opens with
            // the variant currently chosen for this product.
            val oldSelectedRelatedCMB = firstProduct?.selectedVariant
            // The field holds only the most recent dialog. The selection callback dismisses
            // through this field, so it always closes the dialog that is showing.
            chooseVariantOrGiftDialog = null
            chooseVariantOrGiftDialog = ChooseVariantOrGiftDialog(
                true, (viewModel.state.value as ProductDetailUIState).selectedProduct!!,
                object : ChooseVariantAdapter.VariantSelectorInterface {
                    override fun onRelatedCombinationVariantSelected(variant: RelatedCombinationVariant?) {
                        // Any pick, including null, replaces the first product's selection.
                        firstProduct?.selectedVariant = variant
                        chooseVariantOrGiftDialog?.dismiss()
                    }
                },
                (viewModel.state.value as ProductDetailUIState).selectedProduct?.productVariants?.get(0),
                null,
                oldSelectedRelatedCMB,
                firstProductCombinations!!
            )
            chooseVariantOrGiftDialog!!.show(
                mActivity.supportFragmentManager,
                "variantselector"
            )
        }

        binding.buyTogether.lytBuyTogetherProductSecondProductVariantSelectorSchema1.setOnClickListener {

            val oldSelectedRelatedCMB = secondProduct?.selectedVariant
            chooseVariantOrGiftDialog = null
            chooseVariantOrGiftDialog = ChooseVariantOrGiftDialog(
                true, (viewModel.state.value as ProductDetailUIState).selectedProduct!!,
                object : ChooseVariantAdapter.VariantSelectorInterface {
                    override fun onRelatedCombinationVariantSelected(variant: RelatedCombinationVariant?) {
                        // For the second product the selection is replaced only when the pick is
                        // not equal to the variant held when the dialog opened.
                        if (variant != oldSelectedRelatedCMB) {
                            secondProduct?.selectedVariant = variant
                        }
                        chooseVariantOrGiftDialog?.dismiss()
                    }
                },
                (viewModel.state.value as ProductDetailUIState).selectedProduct?.productVariants?.get(0),
                null,
                oldSelectedRelatedCMB,
                secondProductCombinations!!
            )
            chooseVariantOrGiftDialog!!.show(
                mActivity.supportFragmentManager,
                "variantselector"
            )
        }

        binding.buyTogether.imgBuyTogetherFirstSchema1.loadImage(firstProduct?.thumbSizeImageUrl)
        binding.buyTogether.imgBuyTogetherSecondSchema1.loadImage(secondProduct?.thumbSizeImageUrl)

        // A null or empty date hides the label. The single-combination branch below may overwrite
        // this with the variant's own date.
        if (firstProduct?.lastUsageDateStr.isNullOrEmpty())
            binding.buyTogether.txtBuyTogetherSktFirstProductSchema1.visibility = View.GONE
        else {
            binding.buyTogether.txtBuyTogetherSktFirstProductSchema1.visibility = View.VISIBLE
            binding.buyTogether.txtBuyTogetherSktFirstProductSchema1.text =
                java.lang.String.format("SKT: %s", firstProduct?.lastUsageDateStr)
        }
        if (secondProduct?.lastUsageDateStr.isNullOrEmpty())
            binding.buyTogether.txtBuyTogetherSktSecondProductSchema1.visibility = View.GONE
        else {
            binding.buyTogether.txtBuyTogetherSktSecondProductSchema1.visibility = View.VISIBLE
            binding.buyTogether.txtBuyTogetherSktSecondProductSchema1.text =
                java.lang.String.format(
                    "SKT: %s",
                    secondProduct?.lastUsageDateStr
                )
        }

        binding.buyTogether.txtBuyTogetherFirstProductNameSchema1.text = firstProduct?.title
        binding.buyTogether.txtBuyTogetherSecondProductNameSchema1.text = secondProduct?.title
        // The !! throws if the first product or its price is null. After this line firstProduct is
        // smart-cast to non-null, so the calls below use it without ?.
        binding.buyTogether.txtBuyTogetherFirstProductPriceSchema1.text =
            java.lang.String.format(
                "%s TL",
                Utils.formatPrice(firstProduct?.price!!)
            )
        // The same !! rule applies here and makes secondProduct non-null for the code below.
        binding.buyTogether.txtBuyTogetherSecondProductPriceSchema1.text =
            java.lang.String.format(
                "%s TL",
                Utils.formatPrice(secondProduct?.price!!)
            )

        // A null oldPrice leaves the view's visibility as it was. A non-null oldPrice is shown
        // only when it is strictly above price, for example 150 over 120. An equal or lower value
        // is hidden.
        if (firstProduct.oldPrice != null) {
            if (firstProduct.oldPrice!! <= firstProduct.price!!)
                binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema1.visibility = View.GONE
            else {
                binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema1.visibility = View.VISIBLE
                // OR-ing the flag keeps the existing paint flags and adds strike-through.
                binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema1.paintFlags =
                    binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema1.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema1.text =
                    java.lang.String.format(
                        "%s TL",
                        Utils.formatPrice(firstProduct.oldPrice!!)
                    )
            }
        }

        if (secondProduct.oldPrice != null) {
            if (secondProduct.oldPrice!! <= secondProduct.price!!)
                binding.buyTogether.txtBuyTogetherSecondProductOldPriceSchema1.visibility = View.GONE
            else {
                binding.buyTogether.txtBuyTogetherSecondProductOldPriceSchema1.visibility = View.VISIBLE
                binding.buyTogether.txtBuyTogetherSecondProductOldPriceSchema1.paintFlags =
                    binding.buyTogether.txtBuyTogetherSecondProductOldPriceSchema1.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.buyTogether.txtBuyTogetherSecondProductOldPriceSchema1.text =
                    java.lang.String.format(
                        "%s TL",
                        Utils.formatPrice(secondProduct.oldPrice!!)
                    )
            }
        }

        // With exactly one combination there is nothing to choose. It is auto-selected, the
        // selector is hidden and its name and value are shown read-only.
        if (firstProductCombinations != null && firstProductCombinations.size == 1) {
            firstProduct.selectedVariant = firstProductCombinations?.get(0)
            binding.buyTogether.lytBuyTogetherProductFirstProductVariantSelectorSchema1.visibility = View.GONE
            binding.buyTogether.lytBuyTogetherFirstProductSelectedVariantSchema1.visibility = View.VISIBLE
            binding.buyTogether.txtBuyTogetherFirstProductSelectedVariantNameSchema2.text =
                java.lang.String.format(
                    "%s: ",
                    firstProductCombinations?.get(0)?.optionGroup
                )
            binding.buyTogether.txtBuyTogetherFirstProductSelectedVariantSchema1.text =
                firstProductCombinations?.get(0)?.optionValue
            // The variant's date replaces the product-level SKT set above, or hides it when the
            // variant has none.
            if (firstProductCombinations?.get(0)?.lastUsageDateStr.isNullOrEmpty()) binding.buyTogether.txtBuyTogetherSktFirstProductSchema1.visibility = View.GONE
            else {
                binding.buyTogether.txtBuyTogetherSktFirstProductSchema1.visibility = View.VISIBLE
                binding.buyTogether.txtBuyTogetherSktFirstProductSchema1.text =
                    java.lang.String.format(
                        "SKT: %s",
                        firstProductCombinations?.get(0)?.lastUsageDateStr
                    )
            }
        } else if (firstProductCombinations != null && firstProductCombinations.isNotEmpty() && firstProductCombinations.size > 1) {
            // With several combinations the picker is shown, labelled "<optionGroup> Seçimi" from
            // the first combination's group.
            binding.buyTogether.lytBuyTogetherProductFirstProductVariantSelectorSchema1.visibility = View.VISIBLE
            binding.buyTogether.lytBuyTogetherFirstProductSelectedVariantSchema1.visibility = View.GONE
            binding.buyTogether.txtBuyTogetherFirstProductVariantSelectorNameSchema1.text =
                java.lang.String.format(
                    "%s Seçimi",
                    firstProductCombinations[0].optionGroup
                )
        } else {
            // A null or empty list hides both the picker and the selected-variant row, and
            // selectedVariant is left untouched.
            binding.buyTogether.lytBuyTogetherProductFirstProductVariantSelectorSchema1.visibility = View.GONE
            binding.buyTogether.lytBuyTogetherFirstProductSelectedVariantSchema1.visibility = View.GONE
        }

        // The same single-combination rule as for the first product: auto-select it, hide the
        // picker and show the value read-only.
        if (secondProductCombinations != null && secondProductCombinations.size == 1) {
            secondProduct.selectedVariant = secondProductCombinations?.get(0)
            binding.buyTogether.lytBuyTogetherProductSecondProductVariantSelectorSchema1.visibility = View.GONE
            binding.buyTogether.lytBuyTogetherSecondProductSelectedVariantSchema1.visibility = View.VISIBLE
            binding.buyTogether.txtBuyTogetherSecondProductSelectedVariantNameSchema2.text =
                java.lang.String.format(
                    "%s: ",
                    secondProductCombinations?.get(0)?.optionGroup
                )
            binding.buyTogether.txtBuyTogetherSecondProductSelectedVariantSchema1.text =
                secondProductCombinations?.get(0)?.optionValue
            if (secondProductCombinations?.get(0)?.lastUsageDateStr.isNullOrEmpty()) binding.buyTogether.txtBuyTogetherSktSecondProductSchema1.visibility = View.GONE
            else {
                binding.buyTogether.txtBuyTogetherSktSecondProductSchema1.visibility = View.VISIBLE
                binding.buyTogether.txtBuyTogetherSktSecondProductSchema1.text =
                    java.lang.String.format(
                        "SKT: %s",
                        secondProductCombinations?.get(0)?.lastUsageDateStr
                    )
            }
        } else if (secondProductCombinations != null && secondProductCombinations?.isNotEmpty() == true && secondProductCombinations.size > 1) {
            binding.buyTogether.lytBuyTogetherProductSecondProductVariantSelectorSchema1.visibility = View.VISIBLE
            binding.buyTogether.lytBuyTogetherSecondProductSelectedVariantSchema1.visibility = View.GONE
            binding.buyTogether.txtBuyTogetherSecondProductVariantSelectorNameSchema1.text =
                java.lang.String.format(
                    "%s Seçimi",
                    secondProductCombinations?.get(0)?.optionGroup
                )
        } else {
            // A null or empty list hides both rows for the second product.
            binding.buyTogether.lytBuyTogetherProductSecondProductVariantSelectorSchema1.visibility = View.GONE
            binding.buyTogether.lytBuyTogetherSecondProductSelectedVariantSchema1.visibility = View.GONE
        }
    }

}
