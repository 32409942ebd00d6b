package com.velberio.supplementler.menu.product

import android.graphics.Paint
import android.text.SpannableString
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velberio.supplementler.R
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.helpers.SuppApplication
import com.velberio.supplementler.helpers.SeltanorWrapper
import com.velberio.supplementler.menu.product.combination.NewCombinationArrayAdapter
import com.velberio.supplementler.menu.product.combination.RecycleViewItemClick
import com.velberio.supplementler.menu.product.productFeatures.benefits.ProductBenefitsAdapter
import com.velberio.supplementler.menu.product.variant.FitVariantAdapter
import com.velberio.supplementler.network.coreapi.CartModal
import com.velberio.supplementler.network.coreapi.Product
import com.velberio.supplementler.network.coreapi.ProductVariant
import com.velberio.supplementler.network.coreapi.RelatedCombination
import com.velberio.supplementler.network.coreapi.product.ProductBenefit
import com.velberio.supplementler.util.setClickableTextView
import euromobileandroid.utils.Utils
import java.util.Locale

/**
 * Product detail screen. setUI fills the page from a Product, and setRelatedCombinationUI fills
 * the "buy together" card.
 */
class NewProductFragment : BaseFragment(), View.OnClickListener {

    private var fitVariantAdapter: FitVariantAdapter? = null
    private var productBenefitAdapter: ProductBenefitsAdapter? = null
    private var scoreCartAdapter: ScoreCartAdapter? = null

    private var combinationProductsAdapter: NewCombinationArrayAdapter? = null
    private var childList: ArrayList<CartModal>? = null

    // True when the product name starts with the brand name followed by a space.
    private fun isClickableProductName(clickText: String, productName: String) =
        productName.length > clickText.length &&
            productName.substring(0, clickText.length + 1) == "$clickText "

    /**
     * A published product gets the full detail UI and returns early. Anything else falls through
     * to setNotPublishedUI.
     */
    fun setUI(product: Product) {
        binding.productName.text = product.name;
        val spannableString = SpannableString(product.name)
        var brand = ""
        var brandId = 0
        // If several specifications are in the "Marka" group, the last one wins. Its id is taken
        // even when its linkedValue is null or empty, in which case no brand link is made.
        for (specification in product.productSpecifications) {
            if (specification.groupName == "Marka") {
                if (specification.linkedValue != null && specification.linkedValue != "") {
                    brand = specification.linkedValue
                }
                brandId = specification.id
            }
        }
        // The brand becomes a link only when the name starts with the brand plus a space. For
        // example, brand "Acme" with name "Acme Whey" gets a link, while "AcmeWhey" or a name
        // equal to "Acme" does not.
        if (brand != "" && isClickableProductName(brand, product.name)) {
            setClickableTextView(
                binding.productName,
                spannableString,
                product.name,
                brand,
                BrandClickSpan(brandId, brand, this),
                getString(R.color.product_detail_brand_color)
            )
        }
        // Rates whose value is "0" are dropped. The grid below uses one column per remaining rate,
        // so they all fit on one row. For example, three non-zero rates give three columns.
        val scoreList = ArrayList<Any>()
        if ("0" != product.rate_1.value) {
            scoreList.add(product.rate_1)
        }
        if ("0" != product.rate_2.value) {
            scoreList.add(product.rate_2)
        }
        if ("0" != product.rate_3.value) {
            scoreList.add(product.rate_3)
        }
        if ("0" != product.rate_4.value) {
            scoreList.add(product.rate_4)
        }
        if ("0" != product.rate_5.value) {
            scoreList.add(product.rate_5)
        }
        // The score block is never shown for the "supp" fit flavor.
        if (!scoreList.isEmpty() && "supp" != SuppApplication.FIT_FLAVOR) {
            binding.scoreLayout.root.visibility = View.VISIBLE
            binding.scoreLayout.scoreRecyclerView.layoutManager =
                GridLayoutManager(context, scoreList.size, GridLayoutManager.VERTICAL, false)
            // If the adapter has not been created yet, the list is not passed on.
            if (scoreCartAdapter != null) {
                scoreCartAdapter!!.setList(scoreList)
            }
        } else {
            binding.scoreLayout.root.visibility = View.GONE
        }
        if (product.isPublished) {
            binding.commentCount.text =
                product.productCommentCount.toString() + " Değerlendirme"
            viewModel.mProductVariants = product.productVariants
            if ("supp" == SuppApplication.FIT_FLAVOR) {
                fitVariantAdapter?.setList(product.productVariants as ArrayList<ProductVariant>)
            }
            // A variant already selected in the UI state takes precedence. Otherwise the first
            // variant is used, so this needs at least one variant.
            if ((viewModel.state.value as ProductDetailUIState).selectedVariant != null) {
                viewModel.selectedVariant = (viewModel.state.value as ProductDetailUIState).selectedVariant
                viewModel.mProductVariant = (viewModel.state.value as ProductDetailUIState).selectedVariant
            } else {
                viewModel.mProductVariant = viewModel.mProductVariants[0]
            }
            // This reads the state's mProductVariant, not the field assigned just above. It falls
            // back to "" when the state has none.
            viewModel.optionGroup = (viewModel.state.value as ProductDetailUIState).mProductVariant?.optionGroup ?: ""
            if (product.productBadge > 0) {
                binding.productBadge.visibility = View.VISIBLE
                binding.productBadge.setImageResource(product.productBadge)
            } else {
                binding.productBadge.visibility = View.GONE
            }
            // rate_General is on a 0–100 scale and divided by 20 for five stars. For example, "90"
            // gives 4.5 and "4.5/5". "%.1f" uses the default locale, so the decimal mark can be a
            // comma.
            if (product.rate_General == null || product.rate_General!!.value == "0") {
                binding.ratingBar.visibility = View.GONE
                binding.ratingScore.visibility = View.GONE
            } else {
                binding.ratingBar.rating =
                    product.rate_General!!.value.toDouble().toFloat() / 20.0f
                binding.ratingScore.text = String.format(
                    "%s/5",
                    String.format(
                        "%.1f",
                        product.rate_General!!.value.toDouble().toFloat() / 20.0f
                    )
                )
                binding.ratingBar.visibility = View.VISIBLE
                binding.ratingScore.visibility = View.VISIBLE
            }
            // With a single variant, it is selected automatically, the selector stops responding
            // to clicks, and its arrow drawable is removed.
            if (viewModel.mProductVariants.size == 1) {
                viewModel.mProductVariant = viewModel.mProductVariants[0]
                viewModel.selectedVariant = viewModel.mProductVariants[0]
                setVariantName(viewModel.mProductVariants[0])
                setLastUsageDate(viewModel.mProductVariants[0].lastUsageDate)
                binding.variantSelector.isClickable = false
                binding.variantText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else if (viewModel.mProductVariants.size <= 1 || (viewModel.state.value as ProductDetailUIState).selectedVariant != null) {
                if ((viewModel.state.value as ProductDetailUIState).selectedVariant == null) {
                    val optionGroup = viewModel.mProductVariants[0].optionGroup
                    setVariantName(null, optionGroup.uppercase(Locale.getDefault()))
                } else {
                    val productVariant = (viewModel.state.value as ProductDetailUIState).selectedVariant
                    val optionGroup = (viewModel.state.value as ProductDetailUIState).selectedVariant?.optionGroup
                    setVariantName(productVariant, optionGroup?.uppercase(Locale.ROOT))
                }
            } else {
                // With no selection in state, the last variant flagged isDefault becomes the
                // selection. If none is flagged, the option group title is shown as a prompt
                // instead.
                val len = viewModel.mProductVariants.size
                var isDefaultFlag = false
                for (i in 0 until len) {
                    val productVariant = viewModel.mProductVariants[i]
                    if (productVariant.isDefault) {
                        viewModel.mProductVariant = productVariant
                        viewModel.selectedVariant = productVariant
                        isDefaultFlag = true
                    }
                }
                if (!isDefaultFlag) {
                    val optionGroup = viewModel.mProductVariants[0].optionGroup
                    setVariantName(null, optionGroup.uppercase(Locale.getDefault()))
                }
            }
            // Tracking, price and stock below all read the variant from the UI state, not from
            // viewModel.mProductVariant.
            SeltanorWrapper.lookToProduct(
                mActivity, (viewModel.state.value as ProductDetailUIState).selectedProduct, (viewModel.state.value as ProductDetailUIState).mProductVariant
            )
            setProductPrice((viewModel.state.value as ProductDetailUIState).mProductVariant)
            setPaymentTransferDiscount((viewModel.state.value as ProductDetailUIState).mProductVariant)
            // Add to basket appears only when there is a variant and it has stock.
            if ((viewModel.state.value as ProductDetailUIState).mProductVariant != null && (viewModel.state.value as ProductDetailUIState).mProductVariant!!.isHasStock) {
                binding.addToBasket.visibility = View.VISIBLE
            } else {
                binding.addToBasket.visibility = View.GONE
            }
            // The combination list does not scroll on its own, so it moves with the surrounding
            // page.
            binding.listCombination.isNestedScrollingEnabled = false
            binding.listCombination.isScrollContainer = false
            // Benefits are shown only when VIT_FLAVOR is "supp" and the list is non-empty. A new
            // adapter is built on every call.
            if (product.productBenefits == null || product.productBenefits!!.size <= 0 || "supp" != SuppApplication.VIT_FLAVOR) {
                binding.benefitsLayout.visibility = View.GONE
            } else {
                binding.benefitsLayout.visibility = View.VISIBLE
                productBenefitAdapter = ProductBenefitsAdapter()
                binding.benefitsRecyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.benefitsRecyclerView.adapter = productBenefitAdapter
                productBenefitAdapter?.setList(product.productBenefits as ArrayList<ProductBenefit>)
            }
            // A combination product lists its child products instead of offering variants, so both
            // variant selectors are hidden and the last-usage date is cleared.
            if (product.isCombination) {
                binding.layoutCombinations.visibility = View.VISIBLE
                combinationProductsAdapter =
                    NewCombinationArrayAdapter(object : RecycleViewItemClick {
                        override fun onItemClick(id: Int) {
                            changeProduct(id)
                        }

                        override fun showVariant(product: Product, childPos: Int) {
                            showVariantsCombination(product, childPos, false)
                        }
                    }, childList)
                binding.listCombination.adapter = combinationProductsAdapter
                binding.listCombination.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                if (combinationProductsAdapter != null) {
                    combinationProductsAdapter!!.setList((viewModel.state.value as ProductDetailUIState).selectedProduct?.childProducts as ArrayList<Product>?)
                }
                binding.variantSelector.visibility = View.GONE
                binding.fitVariantSelector.root.visibility = View.GONE
                setLastUsageDate("")
            } else {
                binding.layoutCombinations.visibility = View.GONE
            }
            // Returning here keeps a published product from reaching setNotPublishedUI.
            return
        }

        setNotPublishedUI()
    }

    fun setRelatedCombinationUI(relatedCombination: RelatedCombination) {
        // The card is hidden when there are no child products or when stock is missing or zero.
        if (relatedCombination.childProducts == null || relatedCombination.stockQuantity == null || relatedCombination.stockQuantity != null && relatedCombination.stockQuantity == 0) {
            binding.buyTogether.root.visibility = View.GONE
            return
        }
        binding.buyTogether.root.visibility = View.VISIBLE
        binding.buyTogether.cardBuyTogetherAddToBasket.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // Adding to the cart requires every child product to have a selected variant. The
                // set is then added with quantity 1.
                var isAllProductVariantSelected = true
                for (product in relatedCombination.childProducts) {
                    if (product?.selectedVariant == null) {
                        isAllProductVariantSelected = false
                    }
                }
                if (isAllProductVariantSelected) {
                    viewModel.addToCartRelated(1, relatedCombination.childProducts)
                } else {
                    showAlertDialog("Lütfen aroma seçimi yapınız")
                }
            }
        })
        if (relatedCombination.oldPrice != null && relatedCombination.price != null) {
            // A strike-through old price and the savings appear only when oldPrice is above price.
            // For example, 500 and 400 show "100 TL Avantajlı". Equal prices show only the order
            // total.
            if (relatedCombination.oldPrice!! > relatedCombination.price!!) {
                binding.buyTogether.lytBuyTogetherOrderTotal.visibility = View.GONE
                binding.buyTogether.lytBuyTogetherDiscount.visibility = View.VISIBLE
                binding.buyTogether.txtBuyTogetherDiscountOldPrice.text = String.format(
                    "%s TL", Utils.formatPrice(relatedCombination.oldPrice!!.toDouble())
                )
                binding.buyTogether.txtBuyTogetherDiscountOldPrice.paintFlags = binding.buyTogether.txtBuyTogetherDiscountOldPrice.paintFlags or
                        Paint.STRIKE_THRU_TEXT_FLAG
                binding.buyTogether.txtBuyTogetherDiscountPrice.text = String.format(
                    "%s TL", Utils.formatPrice(relatedCombination.price!!.toDouble())
                )
                binding.buyTogether.txtBuyTogetherEarning.text = String.format(
                    "%s TL Avantajlı",
                    Utils.formatPrice(relatedCombination.oldPrice!! - relatedCombination.price!!)
                )
            } else {
                binding.buyTogether.lytBuyTogetherOrderTotal.visibility = View.VISIBLE
                binding.buyTogether.lytBuyTogetherDiscount.visibility = View.GONE
                binding.buyTogether.txtBuyTogetherOrderTotal.text = String.format(
                    "%s TL", Utils.formatPrice(relatedCombination.price!!.toDouble())
                )
            }
        } else {
            // Without both prices, neither the total nor the discount block is shown.
            binding.buyTogether.lytBuyTogetherOrderTotal.visibility = View.GONE
            binding.buyTogether.lytBuyTogetherDiscount.visibility = View.GONE
        }
        binding.buyTogether.txtBuyTogetherWidgetTitle.text = relatedCombination.widgetTitle
        val tmpCs = relatedCombination.childProducts
        // The layout depends on the number of children: one, two, or three and more. An empty list
        // hides all three layouts and fills none of them.
        binding.buyTogether.lytBuyTogetherSchema0Container.visibility =
            if (tmpCs.size == 1) View.VISIBLE else View.GONE
        binding.buyTogether.lytBuyTogetherSchema1Container.visibility =
            if (tmpCs.size == 2) View.VISIBLE else View.GONE
        binding.buyTogether.lytBuyTogetherSchema2Container.visibility =
            if (tmpCs.size > 2) View.VISIBLE else View.GONE
        if (tmpCs.size == 1) {
            setRelatedCombinationSingleProductUI(relatedCombination)
        } else if (tmpCs.size == 2) {
            setRelatedCombinationFirstSchemaUI(relatedCombination)
        } else if (tmpCs.size > 2) {
            setRelatedCombinationSecondSchemaUI(relatedCombination)
        }
    }
}
