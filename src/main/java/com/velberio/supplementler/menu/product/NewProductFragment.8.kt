package com.velberio.supplementler.menu.product

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.velberio.supplementler.R
import com.velberio.supplementler.SuppMainActivity
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.fittest.FitTestActivity
import com.velberio.supplementler.helpers.AppAlertDialog
import com.velberio.supplementler.helpers.FirebaseEventHelper
import com.velberio.supplementler.helpers.SuppApplication
import com.velberio.supplementler.home.ChooseVariantAdapter
import com.velberio.supplementler.home.ChooseVariantOrGiftDialog
import com.velberio.supplementler.menu.product.productcomment.ProductCommentActivity
import com.velberio.supplementler.network.coreapi.CartModal
import com.velberio.supplementler.network.coreapi.Product
import com.velberio.supplementler.network.coreapi.ProductVariant
import com.velberio.supplementler.network.coreapi.RelatedCombinationVariant
import com.velberio.supplementler.network.coreapi.SpecialOfferProduct
import com.velberio.supplementler.util.getBitmap

open class NewProductFragment : BaseFragment(),  View.OnClickListener {



    private lateinit var pagerImageAdapter: PagerImageAdapter




    private var animationBitmap: Bitmap? = null


    var chooseVariantOrGiftDialog: ChooseVariantOrGiftDialog? = null


    //Combination variants
    private var childList: ArrayList<CartModal?> = ArrayList()
    private var selectedListCount = 0
    private var selectedRecyclerView: RecyclerView? = null






    override fun onResume() {
        super.onResume()
        setVisibilityBottomNavigation(false)
        // The score layout is hidden for the "supp" flavour and shown for every other flavour.
        binding.scoreLayout.root.visibility = if (SuppApplication.FIT_FLAVOR == "supp") View.GONE else View.VISIBLE
        // Favourite state is only queried for a logged-in user.
        if (mUserHelper.currentUser != null) {
            viewModel.isFavorite(viewModel.state.value.selectedProduct?.id)
        }
    }

    fun setPager() {
        val selectedProduct = viewModel.state.value.selectedProduct
        if (selectedProduct != null) {
            var pictures = selectedProduct.productPictures
            // Pictures are shown in ascending displayOrder. A null list stays null.
            pictures = pictures?.sortedWith(compareBy { it.displayOrder })
            pagerImageAdapter =PagerImageAdapter(mActivity, pictures, selectedProduct.name, selectedProduct.id, selectedProduct.url)
            binding.productPicturesPager.offscreenPageLimit = 1
            binding.productPicturesPager.adapter = pagerImageAdapter

            binding.indicator.attachTo(binding.productPicturesPager)
            val relParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The pager is made square at full device width. Tablets keep their layout size.
            relParams.width = deviceWidth
            relParams.height = relParams.width

            if(!isTablet()) {
                binding.productPicturesPager.layoutParams = relParams
            }

            val productPictureBadge = selectedProduct.badgeName
            // A badge value of 0 means no badge, since 0 is never a valid resource id.
            if (productPictureBadge != 0) {
                binding.imgBadge.setImageResource(productPictureBadge)
                binding.imgBadge.visibility = View.VISIBLE
            } else {
                binding.imgBadge.visibility = View.GONE
            }
            binding.productPicturesPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    animationBitmap = binding.productPicturesPager.getChildAt(position).getBitmap()

                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        } else {
            // Without a selected product there is nothing to show, so the screen is left.
            onBackButtonPressed()
        }
    }


    private fun share() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val shareBody = viewModel.state.value.selectedProduct?.url
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(Intent.createChooser(sharingIntent, "Ürün Paylaş"))
    }





    fun changeProduct(id: Int) {
        gotoProduct(id, false, false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backButton -> {
                if(mActivity is SuppMainActivity) {
                    (mActivity as SuppMainActivity).onBackPressed()
                } else if (mActivity is FitTestActivity) {
                    (mActivity as FitTestActivity).onBackPressed()
                }
            }
            R.id.basketImageButton -> (activity as SuppMainActivity).clickTab(4)
            R.id.addToFavourite -> {
                if (mUserHelper.currentUser == null) {
                    AppAlertDialog.showMessage(mActivity,"Bu fonksiyonu kullanmanız için giriş yapmanız gerekmektedir.")
                } else {
                    if (viewModel.state.value.isFavourite == true) {
                        viewModel.deleteFavorite(viewModel.state.value.selectedProduct?.id)
                    } else {
                        viewModel.addToFavorite(viewModel.state.value.selectedProduct?.id)
                    }
                }
            }
            R.id.shareButton -> {
                share()
            }
            R.id.addToBasket -> {
                addToBasket()
            }
            R.id.giftSelector->{
                showGiftDialog(false)
            }
            R.id.decrement -> {
                // The quantity is kept between 1 and 30 by these two buttons.
                if (viewModel.state.value.quantity == 1) return else {
                    viewModel.setQuantity(false)
                }
            }
            R.id.increment -> {
                if (viewModel.state.value.quantity == 30)
                    AppAlertDialog.showMessage(mActivity,"Maksimum ürün satın alma adedi 30 adettir.")
               else {
                    viewModel.setQuantity(true)
                }
            }
            R.id.variantSelector -> {
                showVariants(false)
            }
            R.id.txt_othersize_product -> {
                otherSizeClick()
            }
            R.id.txt_also_bought_product -> {
                alsoBoughtClick()
            }
            R.id.txt_releated_product -> {
                relatedProductsClick()
            }
            R.id.description -> setTab(TabType.Description)
            R.id.productIngredients -> setTab(TabType.Ingredients)
            R.id.doesNotInclude -> setTab(TabType.DoesNotInclude)
            R.id.suggestionForUse -> setTab(TabType.Suggestion)
            R.id.positiveNegative -> setTab(TabType.PositiveNegative)
            R.id.gotoComment -> {
                ProductCommentActivity.start(mActivity, viewModel.state.value.selectedProduct)
            }

            R.id.addToWishList -> {
                val selectedProduct = viewModel.state.value.selectedProduct
                if(selectedProduct != null) {
                    FirebaseEventHelper.addToWishList(selectedProduct)
                }

                // The wish-list request is sent with the selected variant even when no product is
                // selected.
                viewModel.addToWishList(viewModel.state.value.selectedVariant)
            }
            R.id.rightArrow ->{
                bottomProductArrowClicked("right")
            }
            R.id.leftArrow ->{
                bottomProductArrowClicked("left")
            }
        }
    }




    private fun bottomProductArrowClicked(type: String) {
        val layoutManager: RecyclerView.LayoutManager? = selectedRecyclerView?.layoutManager
        val linearLayoutManager: LinearLayoutManager = layoutManager as LinearLayoutManager


        // "right" targets one past the last fully visible item and "left" one before the first.
        // For example, if items 2 to 4 are fully visible, right scrolls to 5.
        selectedRecyclerView?.smoothScrollToPosition(if ("right" == type) linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 else linearLayoutManager.findFirstCompletelyVisibleItemPosition() - 1)
        updateArrowsVisibility(selectedListCount, linearLayoutManager)
    }

    /**
     * Checks run in a fixed order and each failure returns early: variant chosen, product present,
     * every combination child chosen, gift chosen when offered, then quantity limits. Only after
     * all pass is the cart call made.
     */
    private fun addToBasket() {
        // With no variant selected yet, the variant picker opens in alert mode instead of adding
        // to the cart.
        if (viewModel.state.value.selectedVariant == null) {
            showVariants(true)
            return
        }
        val product = viewModel.state.value.selectedProduct ?: run {
            showAlertDialog("Bir hata oluştu!")
            return
        }
        val variant = viewModel.state.value.mProductVariant

        val finalChildCartItem: ArrayList<CartModal?> = ArrayList()

        if (!product.childProducts.isNullOrEmpty()) {
            val childProducts = product.childProducts
            val hashSet: MutableSet<Int?> = HashSet()
            val newChildProducts = ArrayList<Product?>()

            for (i in childProducts) {
                // Child products are assumed non-null here. The set keeps the first product seen
                // for each id.
                if (hashSet.add(i!!.id)) newChildProducts.add(i)
            }
            // Duplicate selections are only dropped when every child product is distinct
            if (newChildProducts.size == product.childProducts.size) {
                val hashSet1: MutableSet<String?> = HashSet()
                val newChildCartItems = ArrayList<CartModal?>()
                for (i in childList) {
                    // The first entry for each Sku is kept and later ones are dropped. A null
                    // entry has a null Sku, so at most one null survives.
                    if (hashSet1.add(i?.Sku)) newChildCartItems.add(i)
                }
                finalChildCartItem.addAll(newChildCartItems)
            } else {
                finalChildCartItem.addAll(childList)
            }
            var allSelected = true
            var selectedProduct: Product? = null
            var selectedIndex = -1
            // A null entry in the child cart list marks a child with no flavour chosen yet. This
            // check runs only when the list has one entry per child product. If several entries
            // are null, the last one wins, so the dialog opens for the highest unselected index.
            if (product.childProducts != null && finalChildCartItem.size == product.childProducts.size) {
                for (i in finalChildCartItem.indices)
                    if (finalChildCartItem[i] == null) {
                        allSelected = false
                        selectedProduct = product.childProducts[i]
                        selectedIndex = i
                    }
            }

            if (!allSelected) {
                if (selectedProduct != null && selectedIndex != -1) {
                    showVariantsCombination(selectedProduct,selectedIndex,true)
                }
                else
                {
                    ShowCrouton("Lütfen aroma seçiniz.",true)
                }
                return
            }
        }



        // When gifts are offered, one must be picked before adding to the cart. The dialog opens
        // in alert mode.
        if(viewModel.state.value.gifts?.isNotEmpty() == true && viewModel.state.value.activeGift == null) {
            showGiftDialog(true)
            return
        }
        val quantity = viewModel.state.value.quantity
        var cartQuantity = 0
        // Only a cart line with the same variant id adds to the count. With no cart or no match,
        // the cart count stays 0.
        val item = mUserHelper.shoppingCart?.let { cart ->
            cart.shoppingCartItems.firstOrNull {
                return@firstOrNull variant?.id == it.productVariantId
            }
        }
        if (item != null) cartQuantity = item.quantity
        // The variant's own maximum is checked before the fixed cap of 30, so its message takes
        // precedence. Both limits count items already in the cart. For example, 3 requested plus
        // 28 in the cart gives 31, which exceeds 30 even if the variant allows 50.
        if (quantity + cartQuantity > variant?.maximumQuantity!!) {
            ShowCrouton( "Maksimum ürün satınalma adedi " + variant.maximumQuantity + " adettir.",true)
            return
        } else if (quantity + cartQuantity > 30) {
            val message = String.format("Maksimum ürün satınalma adedi %d adettir.", 30)
            ShowCrouton(message,true)
            return
        }

        // Combination products send the same child list that passed the selection check above.
        if (!product.childProducts.isNullOrEmpty()) {
            viewModel.addToCartCombination(quantity, finalChildCartItem)
        } else {
            viewModel.addToCartNormal(quantity)
        }
        FirebaseEventHelper.addToCart(product,quantity,variant)
    }


    private fun showVariants(isAlert:Boolean) {
        // The dialog is only built when a product is selected. Otherwise the field becomes null
        // and show is skipped.
        chooseVariantOrGiftDialog = viewModel.state.value.selectedProduct?.let {
            ChooseVariantOrGiftDialog(true, it,
                object : ChooseVariantAdapter.VariantSelectorInterface{
                    override fun onSelect(variant: ProductVariant?, gift: SpecialOfferProduct?,relatedCombinationVariant: RelatedCombinationVariant?) {
                        setVariant(variant,isAlert)
                    }
                },
                viewModel.state.value.selectedVariant
                ,
                null,
                null,
                ArrayList())
        }
        chooseVariantOrGiftDialog?.show(mActivity.supportFragmentManager, "variantselector")
    }


}
