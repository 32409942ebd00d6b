/*
 * Backs the product detail screen with two observable states: the general UI state and the latest
 * add-to-cart result. Screen actions go out to presenters, and presenter results come back through
 * the overridden callbacks. Each callback folds its result into an immutable copy of the state
 * through update. Selecting a product starts the recommendation and related-combination fetches.
 * The cart methods build their request from whatever product, variant, gift or related combination
 * the state holds at call time.
 */
package com.velberio.supplementler.menu.product

import androidx.lifecycle.ViewModel
import com.velberio.supplementler.base.SupError
import com.velberio.supplementler.checkout.CheckoutPresenter
import com.velberio.supplementler.helpers.SeltanorWrapper
import com.velberio.supplementler.menu.product.recommendations.ProductRecommendations
import com.velberio.supplementler.network.coreapi.ApiProductUsageAndIngredient
import com.velberio.supplementler.network.coreapi.ApiShoppingCart
import com.velberio.supplementler.network.coreapi.CartModal
import com.velberio.supplementler.network.coreapi.Product
import com.velberio.supplementler.network.coreapi.ProductVariant
import com.velberio.supplementler.network.coreapi.RelatedCombination
import com.velberio.supplementler.network.coreapi.RelatedCombinationChildProduct
import com.velberio.supplementler.network.coreapi.SpecialOfferProduct
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Implements four callback interfaces so the view model can be handed to each presenter under the
 * role that presenter reports through.
 */
class ProductDetailViewModel : ViewModel(), ProductPresenter.ProductCallback,
    ProductPresenter.RelatedCombinationCallback, ProductPresenter.RecommendationCallback,
    CheckoutPresenter.CardItemsCountCallback {

    private val _state = MutableStateFlow(ProductDetailUIState())
    val state: StateFlow<ProductDetailUIState> = _state.asStateFlow()

    /**
     * Only the three add-to-cart callbacks write here, so the screen can react to cart results
     * apart from the rest of the UI state.
     */
    private val _addToCartState = MutableStateFlow(AddToCartState())
    val addToCartState: StateFlow<AddToCartState> = _addToCartState.asStateFlow()

    // Each presenter is bound to a different callback role of this view model
    private val mPresenter = ProductPresenter(this as ProductPresenter.ProductCallback)
    /**
     * The cast fixes the static type given to the constructor, which is how each instance is tied
     * to one callback role.
     */
    private val mProductPresenterForRelatedCombination =
        ProductPresenter(this as ProductPresenter.RelatedCombinationCallback)

    private val recommendationsPresenter = ProductPresenter(this as ProductPresenter.RecommendationCallback)
    private val checkoutPresenter = CheckoutPresenter(this)


    /**
     * These two are plain fields kept outside the state flows, so changing them emits nothing to
     * observers.
     */
    var mProductVariants: List<ProductVariant> = emptyList()
    var optionGroup: String = ""

    // The screen assigns these as properties; each write goes into the state like its setter.
    var selectedProduct: Product?
        get() = state.value.selectedProduct
        /**
         * The JvmName is required because this setter's JVM signature would otherwise clash with
         * setSelectedProduct(Product); a null write is ignored, so the product cannot be cleared
         * this way.
         */
        @JvmName("assignSelectedProduct") set(value) {
            value?.let { setSelectedProduct(it) }
        }
    var selectedIngredient: ApiProductUsageAndIngredient?
        get() = state.value.ingredient
        @JvmName("assignSelectedIngredient") set(value) {
            value?.let { setSelectedIngredient(it) }
        }
    var selectedVariant: ProductVariant?
        get() = state.value.selectedVariant
        /**
         * Unlike product and ingredient, a null here is passed through and clears the selected
         * variant.
         */
        @JvmName("assignSelectedVariant") set(value) {
            setSelectedVariant(value)
        }
    var mProductVariant: ProductVariant?
        get() = state.value.mProductVariant
        @JvmName("assignMProductVariant") set(value) {
            setMProductVariant(value)
        }


    private fun getRelatedCombination(productId: Int) {
        mProductPresenterForRelatedCombination.getProductRelatedCombination(productId)
    }

    /**
     * Re-setting the same product starts both fetches again; their results arrive through
     * onGetProductRecommendations and onGetRelatedCombination.
     */
    fun setSelectedProduct(product: Product) {
        _state.update { it.copy(loading = false, selectedProduct = product) }
        getRecommendationProducts(product.id)
        getRelatedCombination(product.id)

    }

    private fun getRecommendationProducts(id: Int) {
        recommendationsPresenter.getProductsRecommendations(id)
    }

    fun setSelectedIngredient(selectedIngredient: ApiProductUsageAndIngredient) {
        _state.update { it.copy(loading = false, ingredient = selectedIngredient) }
    }

    fun setSelectedVariant(productVariant: ProductVariant?) =
        _state.update { it.copy(selectedVariant = productVariant) }

    fun setMProductVariant(productVariant: ProductVariant?) =
        _state.update { it.copy(mProductVariant = productVariant) }

    /**
     * A null id is dropped silently; the answer comes back through IsProductFavorite.
     */
    fun isFavorite(id: Int?) {
        id?.let {
            mPresenter.isFavorite(it)
        }
    }

    fun addToFavorite(id: Int?) {
        id?.let {
            mPresenter.addFavorite(it)
        }
    }

    fun deleteFavorite(id: Int?) {
        id?.let {
            mPresenter.deleteFavorite(it)
        }
    }

    override fun onShowLoading() = _state.update { it.copy(loading = true) }

    override fun onHideLoading() = _state.update { it.copy(loading = false) }

    /**
     * A null error clears the error instead of keeping the previous one.
     */
    override fun onError(error: SupError?) =
        _state.update { it.copy(loading = false, error = error?.message) }

    /**
     * Leaves the loading flag untouched, and passing null clears a shown error.
     */
    fun updateError(s: String?) =
        _state.update { it.copy(error = s) }


    /**
     * Successful results also reset error to null, so a stale message does not survive a later
     * success.
     */
    override fun onGetCartItemsCount(count: Int?) =
        _state.update { it.copy(loading = false, error = null, basketItemCount = count) }

    override fun onGetProductRecommendations(products: ProductRecommendations?) =
        _state.update { it.copy(loading = false, error = null, productRecommendations = products) }

    override fun onShowShimmerEffect() = _state.update { it.copy(onShowShimmerEffect = true) }

    override fun onHideShimmerEffect() = _state.update { it.copy(onShowShimmerEffect = false) }

    override fun onGetRelatedCombination(relatedCombination: RelatedCombination?) =
        _state.update { it.copy(loading = false, error = null, relatedCombination = relatedCombination) }

    /**
     * All three cart paths write the same field, so an observer cannot tell which kind of add
     * produced the cart.
     */
    override fun onAddedToCart(cart: ApiShoppingCart?) =
        _addToCartState.update { it.copy(addToCart = cart) }

    override fun onAddedToCartCombination(cart: ApiShoppingCart?) =
        _addToCartState.update { it.copy(addToCart = cart) }

    override fun onAddedToCartSpecial(cart: ApiShoppingCart?) =
        _addToCartState.update { it.copy(addToCart = cart) }

    override fun onAddedToReminder(message: String?) =
        _state.update { it.copy(loading = false, wishListAdded = message) }

    /**
     * The state is updated first and then read again, so the analytics event uses the product
     * selected at that moment; nothing is sent when no product is selected.
     */
    override fun onAddedFavorite(message: String?) {
        _state.update { it.copy(loading = false, isFavourite = true) }
        state.value.selectedProduct?.let { SeltanorWrapper.addFavoriteEvent(it) }
    }

    override fun onDeletedFavorite(message: String?) {
        _state.update { it.copy(loading = false, isFavourite = false) }
        state.value.selectedProduct?.let { SeltanorWrapper.removeFavoriteEvent(it) }
    }

    override fun IsProductFavorite(isProductFavorite: Boolean) =
        _state.update { it.copy(loading = false, isFavourite = isProductFavorite) }

    fun setSelectedTab(tabType: TabType) =
        _state.update { it.copy(selectedTab = tabType) }

    /**
     * Stores the tab to be shown as previousSelectedTab, separate from selectedTab.
     */
    fun setOldTab(tabType: TabType?) =
        _state.update { it.copy(previousSelectedTab = tabType) }

    fun setGiftList(gifts: ArrayList<SpecialOfferProduct>?) =
        _state.update { it.copy(gifts = gifts) }

    fun setSelectedGift(gift: SpecialOfferProduct?) =
        _state.update { it.copy(activeGift = gift) }

    /**
     * Steps by exactly one in either direction, so a quantity of 2 with plus false becomes 1; any
     * floor or ceiling must be enforced by the caller.
     */
    fun setQuantity(plus: Boolean) {
        _state.update {
            var tempCount = it
            if (plus) tempCount = it.copy(quantity = it.quantity + 1)
            else tempCount = it.copy(quantity = it.quantity - 1)
            tempCount
        }
    }


    /**
     * The top-level Sku and ProductId come from the loaded related combination, falling back to an
     * empty string when none has been loaded.
     */
    fun addToCartRelated(quantity: Int, relatedCombinationChilds: List<RelatedCombinationChildProduct?>) {
        val params: HashMap<String, Any?> = HashMap()
        params["Sku"] = _state.value.relatedCombination?.sku ?: ""
        params["Quantity"] = quantity
        params["ProductId"] = _state.value.relatedCombination?.combinationProductId ?: ""
        val jsonList: MutableList<CartModal> = ArrayList()
        val size = relatedCombinationChilds.size
        for (i in 0 until size) {
            // Children with a quantity of exactly 0 are left out, so child quantities 2, 0 and 1
            // yield two CartModal entries.
            val check = relatedCombinationChilds[i]?.quantity == 0
            if (!check) {
                jsonList.add(CartModal(
                    relatedCombinationChilds[i]?.selectedVariant?.erpCode,
                    relatedCombinationChilds[i]?.quantity!!,
                    relatedCombinationChilds[i]?.productId2!!)
                )
            }
        }
        params["ChildList"] = jsonList
        // This request goes through the same presenter call as addToCartCombination, so its result
        // reaches the screen through onAddedToCartCombination.
        mPresenter.addToCartCombination(params)
    }


    fun addToCartCombination(quantity: Int, childList: List<CartModal?>) {

        val params: HashMap<String, Any?> = HashMap()

        // The special-offer keys are added only when a gift is active; otherwise the request
        // carries just Sku, Quantity, ProductId and ChildList.
        state.value.activeGift?.let {
            params["SpecialOfferCombinationId"] = it.productVariantAttributeCombinationId
            params["SpecialOfferId"] = it.specialOfferId
            params["SpecialOfferProductVariantId"] = it.specialOfferProductVariantId
            params["SpecialOfferItemRequiredQuantity"] = it.requiredQuantity
        }

        // Sku and ProductId are taken from the current selection and fall back to an empty string
        // when nothing is selected.
        params["Sku"] = _state.value.selectedVariant?.erpCode ?: ""
        params["Quantity"] = quantity
        params["ProductId"] = _state.value.selectedProduct?.id ?: ""
        params["ChildList"] = childList
        mPresenter.addToCartCombination(params)
    }


    /**
     * Expects a selected product to be set; whether a gift is active picks between the plain and
     * the special-offer presenter call.
     */
    fun addToCartNormal(quantity: Int) {
        val activeGift = _state.value.activeGift

        if (activeGift == null)
            mPresenter.addToCart(_state.value.selectedVariant?.erpCode, quantity,
                _state.value.selectedProduct?.id!!)
        else mPresenter.addToCartSpecial(_state.value.selectedVariant?.erpCode, quantity,
            _state.value.selectedProduct?.id!!,
            activeGift.productVariantAttributeCombinationId,
            activeGift.specialOfferId,
            activeGift.specialOfferProductVariantId,
            activeGift.requiredQuantity)
    }

    /**
     * The count comes back through onGetCartItemsCount and is stored as basketItemCount.
     */
    fun getBadgeCount() =
        checkoutPresenter.getCartItemsCount()


    /**
     * The reminder is keyed by the variant id, not the product id; a missing variant or id is
     * ignored, and the reply message lands in wishListAdded.
     */
    fun addToWishList(selectedVariant: ProductVariant?) {
        selectedVariant?.id?.let { mPresenter.addToReminder(it) }
    }

}
