package com.velberio.supplementler.menu.product

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.R
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.helpers.SeltanorWrapper
import com.velberio.supplementler.home.ChooseVariantAdapter
import com.velberio.supplementler.home.ChooseVariantOrGiftDialog
import com.velberio.supplementler.menu.product.combination.NewCombinationArrayAdapter
import com.velberio.supplementler.network.coreapi.ApiProductUsageAndIngredient
import com.velberio.supplementler.network.coreapi.CartModal
import com.velberio.supplementler.network.coreapi.Product
import com.velberio.supplementler.network.coreapi.ProductPicture
import com.velberio.supplementler.network.coreapi.ProductVariant
import com.velberio.supplementler.network.coreapi.RelatedCombinationVariant
import com.velberio.supplementler.network.coreapi.SpecialOfferProduct
import com.velberio.supplementler.util.UtilKt

open class NewProductFragment : BaseFragment(), View.OnClickListener {
    private var selectedRecyclerView: RecyclerView? = null
    private var selectedListCount = 0
    private var isFromFittest = false
    private var pagerImageAdapter: PagerImageAdapter? = null
    private var relatedLayoutManager: LinearLayoutManager? = null

    private var chooseVariantOrGiftDialog: ChooseVariantOrGiftDialog? = null
    private var combinationProductsAdapter: NewCombinationArrayAdapter? = null
    private var childList = ArrayList<CartModal?>()

    open fun showVariantsCombination(product: Product, childPos: Int, isAlert: Boolean) {
        chooseVariantOrGiftDialog = ChooseVariantOrGiftDialog(true, product, object : ChooseVariantAdapter.VariantSelectorInterface {
            override fun onSelect(variant: ProductVariant?, gift: SpecialOfferProduct?, relatedCombinationVariant: RelatedCombinationVariant?) {
                SeltanorWrapper.lookToProduct(mActivity, product, variant)
                try {
                    // set() replaces an existing slot and throws when childPos equals the list
                    // size; the catch then inserts at that position instead. A null entry is
                    // stored when no variant is chosen, so slot indexes keep matching childPos.
                    childList.set(childPos, if (variant != null) CartModal(variant.erpCode, variant.crossSellQuantity, id) else null)
                    combinationProductsAdapter?.setChild(variant, product.id, childPos)
                } catch (e: Exception) {
                    // No entry at this position yet, so insert one
                    childList.add(childPos, if (variant != null) CartModal(variant.erpCode, variant.crossSellQuantity, id) else null)
                    combinationProductsAdapter?.addChild(variant, product.id, childPos)
                }
                combinationProductsAdapter?.setVariantName()
                if (chooseVariantOrGiftDialog != null) chooseVariantOrGiftDialog!!.dismiss()
                if (isAlert) addToBasket()
            }
        }, null, null, null, ArrayList())
        chooseVariantOrGiftDialog!!.show(mActivity.supportFragmentManager, "variantselector")
    }

    private fun showGiftDialog(isAlert: Boolean) {
        val selectedProduct = viewModel.state.value.selectedProduct

        chooseVariantOrGiftDialog = if (selectedProduct != null) ChooseVariantOrGiftDialog(false, selectedProduct, object : ChooseVariantAdapter.VariantSelectorInterface {
            override fun onSelect(variant: ProductVariant?, gift: SpecialOfferProduct?, relatedCombinationVariant: RelatedCombinationVariant?) {
                setGift(gift, isAlert)
            }
        }, selectedProduct.productVariants[0], viewModel.state.value.activeGift ?: selectedProduct.productGifts[0], null, ArrayList()) else null
        chooseVariantOrGiftDialog?.show(mActivity.supportFragmentManager, "giftselector")

    }

    private fun setVariant(variant: ProductVariant?, alert: Boolean) {
        viewModel.setSelectedVariant(variant)
        viewModel.setMProductVariant(variant)
        // Dismiss and clear the old dialog before showGiftDialog may assign a new one to the same
        // field, so the open dialog is never lost.
        if (chooseVariantOrGiftDialog != null) {
            chooseVariantOrGiftDialog!!.dismiss()
            chooseVariantOrGiftDialog = null
        }
        if (alert) {
            // The gift dialog opens only when gifts exist and none is active yet. Its selection
            // then reaches addToBasket through setGift, so the basket is added to once either way.
            if (viewModel.state.value.gifts != null && viewModel.state.value.gifts!!.size > 0 && viewModel.state.value.activeGift == null) {
                showGiftDialog(true)
            } else {
                addToBasket()
            }
        }

        val selectedProduct = viewModel.state.value.selectedProduct
        // A null product also lands here, so both later branches can assume selectedProduct is
        // non-null.
        if (selectedProduct?.isPublished != true) {
            binding.giftSelector.visibility = View.GONE
        } else if (!isDiscountVariant(viewModel.state.value.selectedVariant) && viewModel.state.value.mProductVariant?.isHasStock == true) {
            // Also display gift details on selector
            if (viewModel.state.value.selectedProduct?.productGifts?.size!! > 1) {
                binding.giftSelector.visibility = View.VISIBLE
                setGiftName(null)


                // Puts quantity on the gift selector's row, to its left, with 16dp edge margins.
                // The old TOP and START links on quantity and END on variantSelector are cleared
                // first so they cannot conflict with the new ones.
                val constraintSet = ConstraintSet()
                val constraintLayout = binding.detailLayout
                constraintSet.clone(constraintLayout)
                constraintSet.clear(binding.quantity.id, ConstraintSet.TOP)
                constraintSet.clear(binding.quantity.id, ConstraintSet.START)
                constraintSet.clear(binding.variantSelector.id, ConstraintSet.END)
                constraintSet.connect(binding.quantity.id, ConstraintSet.TOP, binding.giftSelector.id, ConstraintSet.TOP)
                constraintSet.connect(binding.giftSelector.id, ConstraintSet.START, binding.quantity.id, ConstraintSet.END)
                constraintSet.connect(binding.quantity.id, ConstraintSet.START, binding.detailLayout.id, ConstraintSet.START, UtilKt.dpToPx(16.0))
                constraintSet.connect(binding.variantSelector.id, ConstraintSet.END, binding.detailLayout.id, ConstraintSet.END, UtilKt.dpToPx(16.0))
                constraintSet.connect(binding.giftSelector.id, ConstraintSet.END, binding.detailLayout.id, ConstraintSet.END, UtilKt.dpToPx(16.0))
                constraintSet.connect(binding.quantity.id, ConstraintSet.BOTTOM, binding.giftSelector.id, ConstraintSet.BOTTOM)
                constraintSet.connect(binding.quantity.id, ConstraintSet.END, binding.giftSelector.id, ConstraintSet.START)
                constraintSet.applyTo(constraintLayout)
            }
        } else {
            binding.giftSelector.visibility = View.GONE
            if (viewModel.state.value.selectedProduct?.productVariants?.size!! > 1) {
                // Puts quantity on the variant selector's row, to its right, with a 20dp gap
                // between them. This only happens when there is more than one variant.
                val constraintSet = ConstraintSet()
                val constraintLayout = binding.detailLayout
                constraintSet.clone(constraintLayout)
                constraintSet.clear(binding.quantity.id, ConstraintSet.TOP)
                constraintSet.clear(binding.quantity.id, ConstraintSet.START)
                constraintSet.clear(binding.variantSelector.id, ConstraintSet.END)
                constraintSet.connect(binding.quantity.id, ConstraintSet.TOP, binding.variantSelector.id, ConstraintSet.TOP)
                constraintSet.connect(binding.quantity.id, ConstraintSet.START, binding.variantSelector.id, ConstraintSet.END)
                constraintSet.connect(binding.quantity.id, ConstraintSet.END, binding.detailLayout.id, ConstraintSet.END)
                constraintSet.connect(binding.quantity.id, ConstraintSet.BOTTOM, binding.variantSelector.id, ConstraintSet.BOTTOM)
                constraintSet.connect(binding.variantSelector.id, ConstraintSet.END, binding.quantity.id, ConstraintSet.START, UtilKt.dpToPx(20.0))
                constraintSet.applyTo(constraintLayout)
            }

        }

        if (viewModel.state.value.selectedProduct != null) {
            setUI(viewModel.state.value.selectedProduct!!)

            if (viewModel.state.value.selectedProduct!!.isPublished)
                // productGifts must really be an ArrayList at runtime; any other List
                // implementation makes this cast throw.
                viewModel.setGiftList(viewModel.state.value.selectedProduct!!.productGifts as ArrayList<SpecialOfferProduct>)
        }
    }

    private fun setGift(gift: SpecialOfferProduct?, alert: Boolean) {
        viewModel.setSelectedGift(gift)
        if (chooseVariantOrGiftDialog != null) {
            chooseVariantOrGiftDialog!!.dismiss()
            chooseVariantOrGiftDialog = null
        }
        if (alert) addToBasket()
    }

    fun setProductPictures(variant: ProductVariant?) {
        val variant_pictures = ArrayList<ProductPicture>()
        val other_pictures = ArrayList<ProductPicture>()

        val selected: Int? = variant?.attributeValueId
        // Splits pictures by whether they belong to the chosen variant. With a null variant every
        // picture goes to other_pictures. For example, with combination ids 5, 7, 5 and
        // attributeValueId 5, the two id-5 pictures come first, ordered by displayOrder, followed
        // by the id-7 picture.
        for (i in viewModel.state.value.selectedProduct?.productPictures!!) {
            val aid = i.productVariantAttributeCombinationId
            if (selected != null && aid == selected) {
                variant_pictures.add(i)
            } else {
                other_pictures.add(i)
            }
        }

        // If no picture matches the variant, show all pictures of the product
        if (variant_pictures.size < 1) {
            // Fallback when nothing matched the variant: show every product picture, ordered by
            // displayOrder.
            if (viewModel.state.value.selectedProduct?.productPictures != null) {
                variant_pictures.addAll(viewModel.state.value.selectedProduct?.productPictures!!)
            }

            if (variant_pictures.size > 1) {
                variant_pictures.sortBy { it.displayOrder }
            }
        } else {
            if (other_pictures.size > 1) {
                other_pictures.sortBy { it.displayOrder }
            }

            if (variant_pictures.size > 1) {
                variant_pictures.sortBy { it.displayOrder }
            }
            variant_pictures.addAll(other_pictures)
        }

        pagerImageAdapter?.setList(variant_pictures)
        // The list contents and order have just changed, so the pager and indicator are reset to
        // the first picture.
        binding.productPicturesPager.setCurrentItem(0, true)
        binding.indicator.requestLayout()
        binding.indicator.goToFirst()
    }

    private fun setTab(tabType: TabType) {
        val previousSelectedTab = viewModel.state.value.previousSelectedTab
        previousSelectedTab?.let {
            // Tapping the open tab collapses it and clears the stored tab. Tapping another tab
            // collapses the previous one, opens the new one and stores it.
            if (previousSelectedTab == tabType) {
                expandOrCollapseTab(tabType, false)
                viewModel.setOldTab(null)
            } else {
                expandOrCollapseTab(previousSelectedTab, false)
                expandOrCollapseTab(tabType, true)
                viewModel.setOldTab(tabType)
            }
        } ?: run {
            expandOrCollapseTab(tabType, true)
            viewModel.setOldTab(tabType)
        }
    }

    // Bottom products
    private fun alsoBoughtClick() {
        // The three bottom lists are mutually exclusive. The tapped one gets the selected text
        // style and is shown, and the other two are styled as unselected and hidden.
        selectedRecyclerView = binding.bottomProducts.recyclerviewAlsoProduct
        binding.bottomProducts.txtAlsoBoughtProduct.setTextAppearance(
            mActivity,
            R.style.pdpBottomProductsSelectedText
        )
        binding.bottomProducts.txtReleatedProduct.setTextAppearance(
            mActivity,
            R.style.pdpBottomProductsUnSelectedText
        )
        binding.bottomProducts.txtOthersizeProduct.setTextAppearance(
            mActivity,
            R.style.pdpBottomProductsUnSelectedText
        )
        binding.bottomProducts.recyclerviewAlsoProduct.visibility = View.VISIBLE
        binding.bottomProducts.recyclerviewOtherSizeProduct.visibility = View.GONE
        binding.bottomProducts.recyclerViewRelatedProducts.visibility = View.GONE
        updateArrowsVisibility(
            viewModel.state.value.productRecommendations?.alsoBoughtProducts?.size ?: 0,
            relatedLayoutManager
        )
        binding.bottomProducts.txtAlsoBoughtProduct.apply {
            // A missing recommendations object or list counts as zero items.
            selectedListCount =
                viewModel.state.value.productRecommendations?.alsoBoughtProducts?.size ?: 0
        }
    }

    private fun otherSizeClick() {
        selectedRecyclerView = binding.bottomProducts.recyclerviewOtherSizeProduct
        binding.bottomProducts.txtOthersizeProduct.setTextAppearance(
            mActivity,
            R.style.pdpBottomProductsSelectedText
        )
        binding.bottomProducts.txtReleatedProduct.setTextAppearance(
            mActivity,
            R.style.pdpBottomProductsUnSelectedText
        )
        binding.bottomProducts.txtAlsoBoughtProduct.setTextAppearance(
            mActivity,
            R.style.pdpBottomProductsUnSelectedText
        )
        binding.bottomProducts.recyclerviewOtherSizeProduct.visibility = View.VISIBLE
        binding.bottomProducts.recyclerviewAlsoProduct.visibility = View.GONE
        binding.bottomProducts.recyclerViewRelatedProducts.visibility = View.GONE
        updateArrowsVisibility(
            viewModel.state.value.productRecommendations?.otherSizesForProduct?.size ?: 0,
            relatedLayoutManager
        )
        binding.bottomProducts.txtOthersizeProduct.apply {
            selectedListCount =
                viewModel.state.value.productRecommendations?.otherSizesForProduct?.size
                    ?: 0
        }
    }

    private fun relatedProductsClick() {
        selectedRecyclerView = binding.bottomProducts.recyclerViewRelatedProducts
        binding.bottomProducts.txtReleatedProduct.setTextAppearance(
            mActivity,
            R.style.pdpBottomProductsSelectedText
        )
        binding.bottomProducts.txtAlsoBoughtProduct.setTextAppearance(
            mActivity,
            R.style.pdpBottomProductsUnSelectedText
        )
        binding.bottomProducts.txtOthersizeProduct.setTextAppearance(
            mActivity,
            R.style.pdpBottomProductsUnSelectedText
        )
        binding.bottomProducts.recyclerViewRelatedProducts.visibility = View.VISIBLE
        binding.bottomProducts.recyclerviewOtherSizeProduct.visibility = View.GONE
        binding.bottomProducts.recyclerviewAlsoProduct.visibility = View.GONE
        updateArrowsVisibility(
            viewModel.state.value.productRecommendations?.relatedProducts?.size ?: 0,
            relatedLayoutManager
        )
        binding.bottomProducts.txtReleatedProduct.apply {
            selectedListCount =
                viewModel.state.value.productRecommendations?.relatedProducts?.size ?: 0
        }
    }

    private fun updateArrowsVisibility(itemsCount: Int, linearLayout: LinearLayoutManager?) {
        // With fewer than three items no arrows are shown.
        if (itemsCount < 3) {
            setArrowsVisibility(false, false)
            // if the first item is shown then dont show the left arrow
        } else if (linearLayout?.findFirstCompletelyVisibleItemPosition() == 0 || linearLayout?.findFirstCompletelyVisibleItemPosition() == -1) {
            setArrowsVisibility(false, true)
        } else {
            // The right arrow hides once the last item is fully visible. If the layout manager is
            // null, both comparisons fail and both arrows are shown for three or more items.
            val showRightArrow =
                linearLayout?.findLastCompletelyVisibleItemPosition() != itemsCount - 1
            setArrowsVisibility(
                leftArrow = true,
                rightArrow = showRightArrow
            )
        }
    }

    private fun setArrowsVisibility(leftArrow: Boolean, rightArrow: Boolean) {
        binding.bottomProducts.rightArrow.visibility =
            if (rightArrow) View.VISIBLE else View.GONE
        binding.bottomProducts.leftArrow.visibility = if (leftArrow) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the bottom navigation when this fragment goes away.
        setVisibilityBottomNavigation(true)
    }

    companion object {
        fun newInstance(
            product: Product?,
            ingredient: ApiProductUsageAndIngredient?,
            isFromFittest: Boolean
        ): NewProductFragment {
            val args = Bundle()
            val fragment = NewProductFragment()

            // Both values may be null; putSerializable stores null under the key.
            args.putSerializable("PRODUCT", product)
            args.putSerializable("PRODUCT_INGR", ingredient)
            // isFromFittest is set on the instance field, not in the arguments Bundle.
            fragment.isFromFittest = isFromFittest
            fragment.arguments = args
            return fragment
        }
    }
}
