package com.velberio.supplementler.menu.product

import android.graphics.Paint
import android.view.View
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.helpers.loadImage
import com.velberio.supplementler.network.coreapi.RelatedCombination
import com.velberio.supplementler.network.coreapi.RelatedCombinationChildProduct
import euromobileandroid.utils.Utils

// Fills the second buy-together schema layout with three products: images, SKT dates,
// names, prices, old prices and variant selectors.
//
// Members declared elsewhere in this class and used here:
//   val binding: NewProductFragmentBinding
//   private fun onFirstVariantSelectorClick(product: RelatedCombinationChildProduct?, list: List<RelatedCombinationVariant>?, view: View)
//   private fun onSecondVariantSelectorClick(product: RelatedCombinationChildProduct?, list: List<RelatedCombinationVariant>?, view: View)
//   private fun onThirdVariantSelectorClick(product: RelatedCombinationChildProduct?, list: List<RelatedCombinationVariant>?, view: View)
class NewProductFragment : BaseFragment(), View.OnClickListener {

    //region RELATED COMBINATIONS

    private fun setRelatedCombinationSecondSchemaUI(relatedCombination: RelatedCombination) {
        // kombinasyondaki ürünler ve varyantları
        val firstProduct = relatedCombination.childProducts?.get(0)
        // The safe call guards only a null list. A non-null list needs at least three entries, or
        // get(1) or get(2) throws.
        val secondProduct = relatedCombination.childProducts?.get(1)
        val thirdProduct = relatedCombination.childProducts?.get(2)

        val firstProductCombinations = firstProduct?.combinations
        val secondProductCombinations = secondProduct?.combinations
        val thirdProductCombinations = thirdProduct?.combinations

        // variant selector click işleyicileri
        binding.buyTogether.lytBuyTogetherProductFirstProductVariantSelectorSchema2.setOnClickListener {
            // Each listener holds the products and variant lists from this call. Calling the
            // method again replaces all three listeners.
            onFirstVariantSelectorClick(firstProduct, firstProductCombinations, it)
        }
        binding.buyTogether.lytBuyTogetherProductSecondProductVariantSelectorSchema2.setOnClickListener {
            onSecondVariantSelectorClick(secondProduct, secondProductCombinations, it)
        }
        binding.buyTogether.lytBuyTogetherProductThirdProductVariantSelectorSchema2.setOnClickListener {
            onThirdVariantSelectorClick(thirdProduct, thirdProductCombinations, it)
        }

        // ürün resimleri
        binding.buyTogether.imgBuyTogetherFirstProductSchema2.loadImage(firstProduct?.thumbSizeImageUrl)
        binding.buyTogether.imgBuyTogetherSecondProductSchema2.loadImage(secondProduct?.thumbSizeImageUrl)
        binding.buyTogether.imgBuyTogetherThirdProductSchema2.loadImage(thirdProduct?.thumbSizeImageUrl)

        // ürün skt'leri
        if (firstProduct?.lastUsageDateStr.isNullOrEmpty())
            // A null or empty date hides the SKT text. A single-variant product below may
            // overwrite this with its variant's date.
            binding.buyTogether.txtBuyTogetherFirstProductSKTSchema2.visibility = View.GONE
        else {
            binding.buyTogether.txtBuyTogetherFirstProductSKTSchema2.visibility = View.VISIBLE
            binding.buyTogether.txtBuyTogetherFirstProductSKTSchema2.text = "SKT: ${firstProduct?.lastUsageDateStr}"
        }

        if (secondProduct?.lastUsageDateStr.isNullOrEmpty())
            binding.buyTogether.txtBuyTogetherSecondProductSKTSchema2.visibility = View.GONE
        else {
            binding.buyTogether.txtBuyTogetherSecondProductSKTSchema2.visibility = View.VISIBLE
            binding.buyTogether.txtBuyTogetherSecondProductSKTSchema2.text = "SKT: ${secondProduct?.lastUsageDateStr}"
        }

        if (thirdProduct?.lastUsageDateStr.isNullOrEmpty())
            binding.buyTogether.txtBuyTogetherThirdProductSKTSchema2.visibility = View.GONE
        else {
            binding.buyTogether.txtBuyTogetherThirdProductSKTSchema2.visibility = View.VISIBLE
            binding.buyTogether.txtBuyTogetherThirdProductSKTSchema2.text = "SKT: ${thirdProduct?.lastUsageDateStr}"
        }

        // ürün adları
        binding.buyTogether.txtBuyTogetherFirstProductNameSchema2.text = firstProduct?.title
        binding.buyTogether.txtBuyTogetherSecondProductNameSchema2.text = secondProduct?.title
        binding.buyTogether.txtBuyTogetherThirdProductNameSchema2.text = thirdProduct?.title

        // ürün fiyatları
        binding.buyTogether.txtBuyTogetherFirstProductPriceSchema2.text =
            java.lang.String.format("%s TL", Utils.formatPrice(firstProduct?.price!!))
        // The !! on the line above throws if the first product or its price is null. From here on,
        // firstProduct counts as non-null, so later lines reach it without safe calls.
        binding.buyTogether.txtBuyTogetherSecondProductPriceSchema2.text =
            java.lang.String.format("%s TL", Utils.formatPrice(secondProduct?.price!!))
        binding.buyTogether.txtBuyTogetherThirdProductPriceSchema2.text =
            java.lang.String.format("%s TL", Utils.formatPrice(thirdProduct?.price!!))

        // eski fiyat güncel fiyattan yüksekse üstü çizili gösterilir, değilse gizlenir
        if (firstProduct.oldPrice != null && firstProduct.price != null) {
            // The old price shows only when it is strictly higher. For example, old 120 with price
            // 100 is shown struck through, and old 100 with price 100 is hidden. If either value
            // is null, this view keeps its earlier visibility and text.
            if (firstProduct.oldPrice!! > firstProduct.price!!) {
                binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema2.visibility =
                    View.VISIBLE
                // OR-ing the flag keeps the other paint flags. Applying it again on a later call
                // changes nothing.
                binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema2.paintFlags =
                    binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema2.text =
                    java.lang.String.format("%s TL", Utils.formatPrice(firstProduct.oldPrice!!))
            } else {
                binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema2.visibility =
                    View.GONE
            }
        }

        // secondProduct is non-null here because of the !! in its price line. The same holds for
        // thirdProduct below.
        if (secondProduct.oldPrice != null && secondProduct.price != null) {
            if (secondProduct.oldPrice!! > secondProduct.price!!) {
                binding.buyTogether.txtBuyTogetherSecondProductOldPriceSchema2.visibility =
                    View.VISIBLE
                binding.buyTogether.txtBuyTogetherSecondProductOldPriceSchema2.paintFlags =
                    binding.buyTogether.txtBuyTogetherSecondProductOldPriceSchema2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.buyTogether.txtBuyTogetherSecondProductOldPriceSchema2.text =
                    java.lang.String.format("%s TL", Utils.formatPrice(secondProduct.oldPrice!!))
            } else {
                binding.buyTogether.txtBuyTogetherSecondProductOldPriceSchema2.visibility =
                    View.GONE
            }
        }

        if (thirdProduct.oldPrice != null && thirdProduct.price != null) {
            if (thirdProduct.oldPrice!! > thirdProduct.price!!) {
                binding.buyTogether.txtBuyTogetherThirdProductOldPriceSchema2.visibility =
                    View.VISIBLE
                binding.buyTogether.txtBuyTogetherThirdProductOldPriceSchema2.paintFlags =
                    binding.buyTogether.txtBuyTogetherThirdProductOldPriceSchema2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.buyTogether.txtBuyTogetherThirdProductOldPriceSchema2.text =
                    java.lang.String.format("%s TL", Utils.formatPrice(thirdProduct.oldPrice!!))
            } else {
                binding.buyTogether.txtBuyTogetherThirdProductOldPriceSchema2.visibility =
                    View.GONE
            }
        }

        // bu kombinasyondaki ürünlerin varyant durumları kontrol ediliyor (varyantlı, seçilmiş varyantlı ya da standart ürün)
        // seçilmiş varyantlı (tek varyant otomatik seçilir)
        if (firstProductCombinations?.size == 1) {
            // Only a single-variant product gets an automatic selection. With several variants,
            // selectedVariant is not set here and is left to the selector click. A standard
            // product leaves it untouched.
            firstProduct.selectedVariant = firstProductCombinations[0]
            binding.buyTogether.lytBuyTogetherProductFirstProductVariantSelectorSchema2.visibility =
                View.GONE
            binding.buyTogether.lytBuyTogetherFirstProductSelectedVariantSchema2.visibility =
                View.VISIBLE
            binding.buyTogether.txtBuyTogetherFirstProductSelectedVariantNameSchema2.text =
                java.lang.String.format("%s: ", firstProductCombinations[0].optionGroup)
            binding.buyTogether.txtBuyTogetherFirstProductSelectedVariantSchema2.text =
                firstProductCombinations[0].optionValue
            // This block runs after the product-level SKT step, so the variant's date wins. A
            // variant without a date hides the SKT even if the product has one.
            if (firstProductCombinations[0].lastUsageDateStr.isNullOrEmpty()) {
                binding.buyTogether.txtBuyTogetherFirstProductSKTSchema2.visibility =
                    View.GONE
            } else {
                binding.buyTogether.txtBuyTogetherFirstProductSKTSchema2.visibility =
                    View.VISIBLE
                binding.buyTogether.txtBuyTogetherFirstProductSKTSchema2.text =
                    java.lang.String.format(
                        "SKT: %s",
                        firstProductCombinations[0].lastUsageDateStr
                    )
            }
        }
        // varyantlı (varyant seçici gösterilir)
        else if (!firstProductCombinations.isNullOrEmpty() && firstProductCombinations.size > 1) {
            // Two or more variants show the selector. The label uses only the first variant's
            // group, so "Aroma" gives "Aroma Seçimi".
            binding.buyTogether.lytBuyTogetherProductFirstProductVariantSelectorSchema2.visibility =
                View.VISIBLE
            binding.buyTogether.lytBuyTogetherFirstProductSelectedVariantSchema2.visibility =
                View.GONE
            binding.buyTogether.txtBuyTogetherFirstProductVariantSelectorNameSchema2.text =
                java.lang.String.format("%s Seçimi", firstProductCombinations[0].optionGroup)
        }
        // standart
        else {
            // This covers a null or empty variant list. Both the selector and the selected-variant
            // row are hidden, so only name, image, price and SKT remain.
            binding.buyTogether.lytBuyTogetherProductFirstProductVariantSelectorSchema2.visibility =
                View.GONE
            binding.buyTogether.lytBuyTogetherFirstProductSelectedVariantSchema2.visibility =
                View.GONE
        }

        if (secondProductCombinations?.size == 1) {
            // Same rule as the first product: one variant is selected automatically and shown as
            // "group: value". Its SKT replaces the product-level one.
            secondProduct.selectedVariant = secondProductCombinations[0]
            binding.buyTogether.lytBuyTogetherProductSecondProductVariantSelectorSchema2.visibility =
                View.GONE
            binding.buyTogether.lytBuyTogetherSecondProductSelectedVariantSchema2.visibility =
                View.VISIBLE
            binding.buyTogether.txtBuyTogetherSecondProductSelectedVariantNameSchema2.text =
                java.lang.String.format("%s: ", secondProductCombinations[0].optionGroup)
            binding.buyTogether.txtBuyTogetherSecondProductSelectedVariantSchema2.text =
                secondProductCombinations[0].optionValue
            if (secondProductCombinations[0].lastUsageDateStr == null || secondProductCombinations[0].lastUsageDateStr.isNullOrEmpty()) {
                binding.buyTogether.txtBuyTogetherSecondProductSKTSchema2.visibility =
                    View.GONE
            } else {
                binding.buyTogether.txtBuyTogetherSecondProductSKTSchema2.visibility =
                    View.VISIBLE
                binding.buyTogether.txtBuyTogetherSecondProductSKTSchema2.text =
                    java.lang.String.format(
                        "SKT: %s",
                        secondProductCombinations[0].lastUsageDateStr
                    )
            }
        } else if (!secondProductCombinations.isNullOrEmpty() && secondProductCombinations.size > 1) {
            // More than one variant shows the selector, labelled from the first variant's group.
            binding.buyTogether.lytBuyTogetherProductSecondProductVariantSelectorSchema2.visibility =
                View.VISIBLE
            binding.buyTogether.lytBuyTogetherSecondProductSelectedVariantSchema2.visibility =
                View.GONE
            binding.buyTogether.txtBuyTogetherSecondProductVariantSelectorNameSchema2.text =
                java.lang.String.format(
                    "%s Seçimi",
                    secondProductCombinations[0].optionGroup
                )
        } else {
            // A null or empty list hides both variant areas for the second product.
            binding.buyTogether.lytBuyTogetherProductSecondProductVariantSelectorSchema2.visibility =
                View.GONE
            binding.buyTogether.lytBuyTogetherSecondProductSelectedVariantSchema2.visibility =
                View.GONE
        }

        if (thirdProductCombinations?.size == 1) {
            // One variant is selected automatically for the third product. Its date overrides the
            // SKT set earlier.
            thirdProduct.selectedVariant = thirdProductCombinations[0]
            binding.buyTogether.lytBuyTogetherProductThirdProductVariantSelectorSchema2.visibility =
                View.GONE
            binding.buyTogether.lytBuyTogetherThirdProductSelectedVariantSchema2.visibility =
                View.VISIBLE
            binding.buyTogether.txtBuyTogetherThirdProductSelectedVariantNameSchema2.text =
                java.lang.String.format("%s: ", thirdProductCombinations[0].optionGroup)
            binding.buyTogether.txtBuyTogetherThirdProductSelectedVariantSchema2.text =
                thirdProductCombinations[0].optionValue
            if (thirdProductCombinations[0].lastUsageDateStr == null || thirdProductCombinations[0].lastUsageDateStr.isNullOrEmpty()) {
                binding.buyTogether.txtBuyTogetherThirdProductSKTSchema2.visibility =
                    View.GONE
            } else {
                binding.buyTogether.txtBuyTogetherThirdProductSKTSchema2.visibility =
                    View.VISIBLE
                binding.buyTogether.txtBuyTogetherThirdProductSKTSchema2.text =
                    java.lang.String.format(
                        "SKT: %s",
                        thirdProductCombinations[0].lastUsageDateStr
                    )
            }
        } else if (!thirdProductCombinations.isNullOrEmpty() && thirdProductCombinations.size > 1) {
            // More than one variant shows the selector, labelled from the first variant's group.
            binding.buyTogether.lytBuyTogetherProductThirdProductVariantSelectorSchema2.visibility =
                View.VISIBLE
            binding.buyTogether.lytBuyTogetherThirdProductSelectedVariantSchema2.visibility =
                View.GONE
            binding.buyTogether.txtBuyTogetherThirdProductVariantSelectorNameSchema2.text =
                java.lang.String.format(
                    "%s Seçimi",
                    thirdProductCombinations[0].optionGroup
                )
        } else {
            // A null or empty list hides both variant areas for the third product.
            binding.buyTogether.lytBuyTogetherProductThirdProductVariantSelectorSchema2.visibility =
                View.GONE
            binding.buyTogether.lytBuyTogetherThirdProductSelectedVariantSchema2.visibility =
                View.GONE
        }
    }
}
//endregion
