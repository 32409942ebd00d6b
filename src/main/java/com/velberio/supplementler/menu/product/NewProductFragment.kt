/*
 * Shows one product's detail screen and turns the user's taps into view-model calls. A
 * ProductDetailViewModel holds a state flow. observeData restarts a set of collectors each time
 * the view is started, and each collector redraws one part of the screen from that state: price,
 * variants, tabs, recommendations, the buy-together block or badges. User actions flow the other
 * way: onClick and the dialog callbacks call view-model setters or network actions, and their
 * results return through the same flow. Variant, gift and combination choices are made in
 * ChooseVariantOrGiftDialog instances kept in one shared field, and addToBasket re-enters itself
 * through those dialogs until every required choice is present.
 */
package com.velberio.supplementler.menu.product

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.seltanor.Seltanor
import com.seltanor.inApp.InAppButtonInterface
import com.velberio.supplementler.R
import com.velberio.supplementler.SuppMainActivity
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.databinding.NewProductFragmentBinding
import com.velberio.supplementler.droidlib.security.UserHelper
import com.velberio.supplementler.fittest.FitTestActivity
import com.velberio.supplementler.helpers.AppAlertDialog
import com.velberio.supplementler.helpers.FirebaseEventHelper
import com.velberio.supplementler.helpers.SeltanorWrapper
import com.velberio.supplementler.helpers.SuppApplication
import com.velberio.supplementler.helpers.loadImage
import com.velberio.supplementler.home.ChooseVariantAdapter
import com.velberio.supplementler.home.ChooseVariantOrGiftDialog
import com.velberio.supplementler.menu.filter.OnItemClickListener
import com.velberio.supplementler.menu.product.combination.NewCombinationArrayAdapter
import com.velberio.supplementler.menu.product.combination.RecycleViewItemClick
import com.velberio.supplementler.menu.product.productFeatures.benefits.ProductBenefitsAdapter
import com.velberio.supplementler.menu.product.productFeatures.positiveNegative.PositiveNegativeFragment
import com.velberio.supplementler.menu.product.productFeatures.suggestion.UsageTabFragment
import com.velberio.supplementler.menu.product.productabout.DescriptionTabFragment
import com.velberio.supplementler.menu.product.productabout.FeatureTabFragment
import com.velberio.supplementler.menu.product.productabout.notincluded.DoesNotIncludedTabFragment
import com.velberio.supplementler.menu.product.productcomment.ProductCommentActivity
import com.velberio.supplementler.menu.product.recommendations.ProductRecommendations
import com.velberio.supplementler.menu.product.relatedProduct.NewRelatedProductAdapter
import com.velberio.supplementler.menu.product.relatedProduct.RelatedProductClickListener
import com.velberio.supplementler.menu.product.variant.FitVariantAdapter
import com.velberio.supplementler.menu.product.variant.OthersColorsAdapter
import com.velberio.supplementler.network.coreapi.ApiProductUsageAndIngredient
import com.velberio.supplementler.network.coreapi.ApiShoppingCart
import com.velberio.supplementler.network.coreapi.CartModal
import com.velberio.supplementler.network.coreapi.Product
import com.velberio.supplementler.network.coreapi.ProductPicture
import com.velberio.supplementler.network.coreapi.ProductVariant
import com.velberio.supplementler.network.coreapi.RelatedCombination
import com.velberio.supplementler.network.coreapi.RelatedCombinationChildProduct
import com.velberio.supplementler.network.coreapi.RelatedCombinationVariant
import com.velberio.supplementler.network.coreapi.SpecialOfferProduct
import com.velberio.supplementler.network.coreapi.product.ProductBenefit
import com.velberio.supplementler.util.DeeplinkRouter
import com.velberio.supplementler.util.dpToPx
import com.velberio.supplementler.util.getBitmap
import com.velberio.supplementler.util.getCountWithOperator
import com.velberio.supplementler.util.setClickableTextView
import com.velberio.supplementler.util.toPx
import com.velberio.supplementler.util.translateToView
import euromobileandroid.utils.Utils
import java.util.Locale
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Acts as its own click listener: every view wired in initView routes to onClick, which dispatches
 * on the view id. The class is open, so subclasses can override showVariantsCombination.
 */
open class NewProductFragment : BaseFragment(), View.OnClickListener {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the state outlives view
     * recreation but not the fragment itself. It is created on first access, which happens in
     * onCreate.
     */
    internal val viewModel: ProductDetailViewModel by lazy {
        ViewModelProvider(this)[ProductDetailViewModel::class.java]
    }

    /**
     * One dialog slot shared by the variant, gift and buy-together selectors. Each opener
     * overwrites it, and the selection callbacks dismiss whatever instance the slot holds at that
     * moment.
     */
    var chooseVariantOrGiftDialog: ChooseVariantOrGiftDialog? = null

    private var _binding: NewProductFragmentBinding? = null
    /**
     * Non-null accessor for the view binding. It throws if read while _binding is null, that is,
     * before onCreateView inflates the layout.
     */
    internal val binding get() = _binding!!
    /**
     * Created in initView. setUI later fills it with the ratings whose value is not "0".
     */
    private lateinit var scoreCartAdapter: ScoreCartAdapter

    /**
     * The three bottom-list adapters are rebuilt each time recommendations arrive, and each one's
     * click listener opens the tapped product through changeProduct.
     */
    private var relatedProductAdapter: NewRelatedProductAdapter? = null
    private var alsoBoughtAdapter: NewRelatedProductAdapter? = null
    private var otherSizeProductsAdapter: NewRelatedProductAdapter? = null

    /**
     * Horizontal managers, created once in initView and reused on every adapter rebuild, so each
     * bottom list keeps its own manager. The scroll listeners and the arrow logic query their
     * visible positions.
     */
    private var relatedLayoutManager: LinearLayoutManager? = null
    private var alsoBoughtLayoutManager: LinearLayoutManager? = null
    private var otherSizeLayoutManager: LinearLayoutManager? = null

    /**
     * The bottom list that the arrow buttons scroll. It is set by alsoBoughtClick, otherSizeClick
     * or relatedProductsClick, and bottomProductArrowClicked expects one of them to have run
     * first.
     */
    private var selectedRecyclerView: RecyclerView? = null

    private var productBenefitAdapter: ProductBenefitsAdapter? = null
    private var otherColorsAdapter: OthersColorsAdapter? = null
    private var pagerImageAdapter: PagerImageAdapter? = null
    private var combinationProductsAdapter: NewCombinationArrayAdapter? = null
    private var fitVariantAdapter: FitVariantAdapter? = null
    /**
     * Item count of the list held in selectedRecyclerView. The three *Click methods keep it in
     * step, so the arrow buttons can recompute arrow visibility without reading the state again.
     */
    private var selectedListCount = 0


    //Combination variants
    private var childList: ArrayList<CartModal?> = ArrayList()
    /**
     * Set only by newInstance, after the arguments are built. It is not part of the arguments
     * bundle, so a fragment that the system recreates starts with false.
     */
    private var isFromFittest: Boolean = false
    /**
     * Snapshot of the product image that animateToBasket moves toward the basket icon. It is
     * filled by the pager's page-change listener or by the first animateToBasket call.
     */
    private var animationBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the activity's bottom navigation for as long as this fragment lives; onResume
        // hides it again and onDestroy shows it.
        setVisibilityBottomNavigation(false)
        // When launched through newInstance, the product and the optional ingredient data come
        // from the arguments. Without arguments, the product already stored in the session helper
        // is used.
        if (arguments != null) {
            viewModel.setSelectedProduct(requireArguments().getSerializable(KEY_PRODUCT) as Product)
            if (arguments?.getSerializable(KEY_PRODUCT_INGREDIENTS) != null) {
                viewModel.selectedIngredient =
                    requireArguments().getSerializable(KEY_PRODUCT_INGREDIENTS) as ApiProductUsageAndIngredient
            }
        } else {
            viewModel.selectedProduct = mUserHelper.selectedProduct
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A fragment that still holds its view hands that view back after detaching it from its
        // old parent. The layout is then not inflated again, and observeData is not started a
        // second time.
        if (view != null) {
            (view?.parent as ViewGroup).removeView(view)
            return view
        } else {
            // observeData starts only alongside a fresh inflation, so the collectors always draw
            // into the binding created here.
            _binding = NewProductFragmentBinding.inflate(inflater, container, false)
            observeData()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tab fragments are created anew for every view. positiveNegativeFragment is created
        // in setTabs only when comments exist. suggestionForUse is a public lateinit that must be
        // assigned before its section is expanded.
        doesNotIncludeFragment = DoesNotIncludedTabFragment()
        descriptionFragment = DescriptionTabFragment()
        featureTabFragment = FeatureTabFragment()

        initView()
        // Requests the cart item count. The answer arrives as basketItemCount in the state and is
        // drawn by observeBasketItemCount.
        viewModel.getBadgeCount()

        // Buttons in in-app messages shown through Seltanor hand their parameters to
        // DeeplinkRouter.parseDeeplink.
        val inAppButtonInterface = InAppButtonInterface { parameters ->
            DeeplinkRouter.parseDeeplink(
                parameters, null, null
            )
        }

        Seltanor.CallAPI().setInAppButtonInterface(inAppButtonInterface)

        // A pending deep link is routed from this screen only when SuppApplication holds both the
        // parameter and the product data and the observer emits true. Posting false right after
        // routing makes each true signal route once.
        DeeplinkRouter.deeplinkObserver.observe(viewLifecycleOwner) { aBoolean ->
            if (SuppApplication.deeplinkParam != null && SuppApplication.deeplinkGetProductDto != null) {
                if (aBoolean) {
                    DeeplinkRouter.route(
                        this,
                        SuppApplication.deeplinkParam ?: "",
                        SuppApplication.deeplinkGetProductDto
                    )
                    DeeplinkRouter.deeplinkObserver.postValue(false)
                }
            }
        }
    }

    /**
     * Wires every clickable view to onClick and prepares the adapters and layout managers that the
     * state collectors fill later. It must therefore run before any state is drawn, which
     * onViewCreated ensures.
     */
    private fun initView() {
        binding.apply {
            toolbar.basketImageButton.setOnClickListener(this@NewProductFragment)
            toolbar.backButton.setOnClickListener(this@NewProductFragment)
            addToFavourite.setOnClickListener(this@NewProductFragment)
            shareButton.setOnClickListener(this@NewProductFragment)
            addToBasket.setOnClickListener(this@NewProductFragment)
            description.setOnClickListener(this@NewProductFragment)
            productIngredients.setOnClickListener(this@NewProductFragment)
            doesNotInclude.setOnClickListener(this@NewProductFragment)
            suggestionForUse.setOnClickListener(this@NewProductFragment)
            positiveNegative.setOnClickListener(this@NewProductFragment)
            gotoComment.setOnClickListener(this@NewProductFragment)
            addToWishList.setOnClickListener(this@NewProductFragment)

            bottomProducts.txtOthersizeProduct.setOnClickListener(this@NewProductFragment)
            bottomProducts.txtAlsoBoughtProduct.setOnClickListener(this@NewProductFragment)
            bottomProducts.txtReleatedProduct.setOnClickListener(this@NewProductFragment)

            variantSelector.setOnClickListener(this@NewProductFragment)
            giftSelector.setOnClickListener(this@NewProductFragment)

            increment.setOnClickListener(this@NewProductFragment)
            decrement.setOnClickListener(this@NewProductFragment)

            bottomProducts.rightArrow.setOnClickListener(this@NewProductFragment)
            bottomProducts.leftArrow.setOnClickListener(this@NewProductFragment)

            scoreCartAdapter = ScoreCartAdapter()
            scoreLayout.scoreRecyclerView.adapter = scoreCartAdapter

            // One manager per list lets each list keep its own scroll position while the other two
            // are hidden.
            relatedLayoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            alsoBoughtLayoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            otherSizeLayoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

            // Once a drag or fling settles, arrow visibility is recomputed from this list's size
            // and its manager's visible positions. The other two lists get identical listeners
            // bound to their own data.
            bottomProducts.recyclerviewOtherSizeProduct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // A list the state lacks counts as 0 items.
                        val productState = viewModel.state.value
                        updateArrowsVisibility(
                            productState.productRecommendations?.otherSizesForProduct?.size ?: 0,
                            otherSizeLayoutManager!!
                        )
                    }
                }
            })
            bottomProducts.recyclerviewAlsoProduct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val productState = viewModel.state.value
                        updateArrowsVisibility(
                            productState.productRecommendations?.alsoBoughtProducts?.size ?: 0,
                            alsoBoughtLayoutManager!!
                        )
                    }
                }
            })
            bottomProducts.recyclerViewRelatedProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val productState = viewModel.state.value
                        updateArrowsVisibility(
                            productState.productRecommendations?.relatedProducts?.size ?: 0, relatedLayoutManager!!
                        )
                    }
                }
            })

            // When FIT_FLAVOR equals "supp", variants are picked from an inline horizontal list
            // instead of the dialog, and the quantity stepper is hidden. A tap in that list only
            // writes viewModel.selectedVariant.
            if ("supp" == SuppApplication.FIT_FLAVOR) {
                variantSelector.visibility = View.GONE
                fitVariantSelector.root.visibility = View.VISIBLE
                quantity.visibility = View.GONE
                fitVariantAdapter = FitVariantAdapter(object : OnItemClickListener<ProductVariant> {
                    override fun onClick(item: ProductVariant, position: Int) {
                        viewModel.selectedVariant = item
                    }
                })
                fitVariantSelector.variantsRecyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                fitVariantSelector.variantsRecyclerView.adapter = fitVariantAdapter
            }

        }
    }

    /**
     * A variant counts as discounted when its old price is above its price, for example 120 over
     * 99. A null variant, or equal prices, gives false. setVariant uses this to keep the gift
     * selector away from discounted variants.
     */
    internal fun isDiscountVariant(selectedVariant: ProductVariant?): Boolean {
        return selectedVariant != null && selectedVariant.oldPrice > selectedVariant.price
    }

    /**
     * repeatOnLifecycle cancels the collectors when the view lifecycle falls below STARTED and
     * launches them again on the next start. Each collector therefore receives the current state
     * value again after every return to the screen.
     */
    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeDataLaunches(this@NewProductFragment)
            }
        }
    }

    // The collectors that observeDataLaunches starts, one coroutine each.
    internal suspend fun observeLoading() = viewModel.state.map { it.loading }.distinctUntilChanged()
        .collect { if (it == true) showDialog() else dismissDialog() }

    /**
     * mapNotNull skips states without an error. Clearing the error after showing it keeps the same
     * message from reappearing when the collectors restart.
     */
    internal suspend fun observeError() = viewModel.state.mapNotNull { it.error }.collect {
        ShowCrouton(it, true)
        viewModel.updateError(null)
    }

    /**
     * Only the true case acts, by hiding the bottom products block; setRecommendationsProducts
     * makes the block visible again when recommendations arrive.
     */
    internal suspend fun observeShimmerEffect() = viewModel.state.map { it.onShowShimmerEffect }.distinctUntilChanged()
        .collect { if (it == true) binding.bottomProducts.root.visibility = View.GONE }

    // The tabs read the product on show from the session.
    internal suspend fun observeSelectedProduct() = viewModel.state.mapNotNull { it.selectedProduct }.distinctUntilChanged()
        .onEach {
            // The session copy is written before ProductLoadedCollector receives the product.
            mUserHelper.selectedProduct = it
            // The ingredient is read from the current state value at this moment, not from the
            // emitted item.
            mUserHelper.selectedProductFeature = viewModel.state.value.ingredient
        }.collect(ProductLoadedCollector(this))

    internal suspend fun observeSelectedVariant() = SelectedVariantObserver(this).observe()

    /**
     * A null favourite flag is treated as not favourite and shows the empty icon.
     */
    internal suspend fun observeFavourite() = viewModel.state.map { it.isFavourite }.distinctUntilChanged().collect {
        binding.addToFavourite.setImageResource(if (it == true) R.drawable.icon_fav_full else R.drawable.icon_fav_empty)
    }

    /**
     * distinctUntilChanged keeps a collector restart from rebuilding the three bottom adapters for
     * the same recommendations.
     */
    internal suspend fun observeRecommendations() = viewModel.state.mapNotNull { it.productRecommendations }
        .distinctUntilChanged().collect { setRecommendationsProducts(it) }

    internal suspend fun observeGifts() = viewModel.state.map { it.gifts }.distinctUntilChanged()
        .collect(NewProductSpecialOffersCollector(this))

    internal suspend fun observeActiveGift() = ActiveGiftObserver(this).observe()

    internal suspend fun observeQuantity() {
        // Collects every state emission with no distinctUntilChanged; the two wrapper collectors
        // receive the whole state object.
        viewModel.state.collect(QuantityFlowCollector(QuantityTextCollector(this)))
    }

    internal suspend fun observeRelatedCombination() = viewModel.state.mapNotNull { it.relatedCombination }
        .distinctUntilChanged().collect { setRelatedCombinationUI(it) }

    internal suspend fun observeBasketItemCount() = viewModel.state.map { it.basketItemCount }.distinctUntilChanged()
        .collect(NewProductBadgeCountCollector(this))

    // An answer stays in its flow, so one already shown is not shown again when the view returns.
    private var shownWishListMessage: String? = null
    /**
     * Holds the last cart answer already acted on, so a restart does not repeat the basket
     * animation and the follow-up calls for it.
     */
    private var handledCart: ApiShoppingCart? = null

    internal suspend fun observeWishListAdded() = viewModel.state.mapNotNull { it.wishListAdded }
        .filter { it !== shownWishListMessage }.collect {
            // The !== filter above compares references. The same String instance re-delivered
            // after a restart is skipped, while a new instance with equal text is still shown.
            shownWishListMessage = it
            ShowCrouton(it, false)
        }

    /**
     * Reads from addToCartState, a flow separate from the main state, and compares answers by
     * identity just like the wish-list filter.
     */
    internal suspend fun observeAddToCart() = viewModel.addToCartState.mapNotNull { it.addToCart }
        .filter { it !== handledCart }.collect {
            handledCart = it
            afterAddedToCart()
        }

    private fun setFitVariantName(variant: ProductVariant?) {
        fitVariantAdapter?.setSelected(variant)
    }

    /**
     * Used for unpublished products: every buying, sharing and rating control is hidden, and only
     * the not-published notice is shown.
     */
    private fun setNotPublishedUI() {
        binding.apply {
            statisticLayout.visibility = View.GONE
            variantSelector.visibility = View.GONE
            quantity.visibility = View.GONE
            giftSelector.visibility = View.GONE
            addToFavourite.visibility = View.GONE
            shareButton.visibility = View.GONE
            productBadge.visibility = View.GONE
            imgBadge.visibility = View.GONE
            priceLayout.visibility = View.GONE
            addToBasket.visibility = View.GONE
            addToWishList.visibility = View.GONE
            notPublishedText.visibility = View.VISIBLE
        }
    }

    /**
     * Runs once per new cart answer, in this order: refresh the activity menu, show the message,
     * animate the image toward the basket, log the add-to-basket event with the "ProductDetail"
     * source, trigger the cart update call, and request a fresh badge count.
     */
    private fun afterAddedToCart() {
        mActivity.invalidateOptionsMenu()
        ShowCrouton("Ürün Sepete Eklendi.", false)
        animateToBasket()
        sendAddToBasketEvent("ProductDetail")
        callCartUpdateService()
        viewModel.getBadgeCount()
    }

    /**
     * When no image is stored yet, the call only captures the pager as a bitmap and plays no
     * animation. Later calls, or calls after onPageSelected has stored a bitmap, show that image
     * in the overlay and move it toward the basket button, using the device size for the
     * translation.
     */
    private fun animateToBasket() {
        if (animationBitmap == null) {
            animationBitmap = getBitmap(binding.productPicturesPager)
        } else {
            binding.viewAnimation.apply {
                setImageBitmap(animationBitmap)
                visibility = View.VISIBLE
                translateToView(
                    this,
                    binding.toolbar.basketImageButton,
                    deviceWidth,
                    deviceHeight
                )
                visibility = View.INVISIBLE
            }
        }
    }

    /**
     * An unpublished product hides the whole stats block and leaves its texts as they were. A
     * published product shows the bought count through getCountWithOperator and the favourite
     * count as a plain number.
     */
    internal fun setBoughtAndFavCount(product: Product) {
        if (!product.isPublished) {
            binding.statsLayout.root.visibility = View.GONE
            return
        }
        binding.statsLayout.boughtCountText.text = product.boughtCount.getCountWithOperator()
        binding.statsLayout.favCountText.text = product.favouriteCount.toString()
    }

    /**
     * Contents of the five accordion sections. expandOrCollapseTab must never reach one that was
     * not assigned, or the lateinit access throws UninitializedPropertyAccessException. setTabs
     * prevents this by hiding the headers of sections without content.
     */
    private lateinit var descriptionFragment: DescriptionTabFragment
    private lateinit var positiveNegativeFragment: PositiveNegativeFragment
    lateinit var suggestionForUse: UsageTabFragment
    private lateinit var featureTabFragment: FeatureTabFragment
    private lateinit var doesNotIncludeFragment: DoesNotIncludedTabFragment

    /**
     * Null or empty input hides the label and icon of the expiry row; any other text is shown
     * unchanged. setUI passes an empty string to hide the row for combination products.
     */
    fun setLastUsageDate(lastUsageDate: String?) {
        val isAvailableData = !lastUsageDate.isNullOrEmpty()

        binding.apply {
            statsLayout.beforeDateAlt.isVisible = isAvailableData
            statsLayout.beforeDateImage.isVisible = isAvailableData
            statsLayout.beforeDateText.isGone = !isAvailableData
            if (isAvailableData) statsLayout.beforeDateText.text = lastUsageDate
        }
    }

    /**
     * The money-order discount is shown only when the variant has both a ratio and a price, each
     * above zero. Otherwise the row's text, price and icon are all hidden.
     */
    private fun setPaymentTransferDiscount(productVariant: ProductVariant?) {
        val isAvailablePaymentTransferDiscount = (productVariant?.moneyOrderPrice != null
                && productVariant.moneyOrderRatio != null
                && productVariant.moneyOrderRatio!! > 0
                && productVariant.moneyOrderPrice!! > 0)

        if (isAvailablePaymentTransferDiscount) {
            // A ratio of 5 gives "%5 Havale". For the price, only the part of the number's string
            // before the dot is kept, so 245.9 becomes "245 TL": the decimals are cut off, not
            // rounded.
            binding.statsLayout.paymentTransferText.text = "%${productVariant?.moneyOrderRatio} Havale"
            binding.statsLayout.paymentTransferAlt.text =
                "${productVariant?.moneyOrderPrice.toString().split(".")[0]} TL"
        } else {
            binding.statsLayout.apply {
                paymentTransferAlt.isGone = true
                paymentTransferText.isGone = true
                paymentTransferImage.isGone = true
            }
        }
    }

    /**
     * Opens or closes one accordion section. Opening shows the container, puts the section's
     * fragment into it and gives the header the selected background with an up arrow. Closing
     * removes the fragment through the activity's fragment manager and restores the unselected
     * background with a down arrow. setTab decides which sections to open or close.
     */
    private fun expandOrCollapseTab(tabType: TabType, isVisible: Boolean) {
        when (tabType) {
            TabType.PositiveNegative -> {
                binding.positiveNegativeTab.isVisible = isVisible
                if (isVisible) {
                    replaceFragment(
                        (positiveNegativeFragment),
                        binding.positiveNegativeTab.id,
                        true,
                        bundleOf()
                    )
                    binding.positiveNegativeView.setBackgroundResource(R.color.black)
                    binding.positiveNegative.setBackgroundResource(R.color.pdp_tab_selected_bg)
                    binding.positiveNegative.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_zoom),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_up_black),
                        null
                    )

                    // "Pozitif" in green, the text from index 9 on in red
                    val greenText = "Pozitif"
                    val redText = "Negatif Yönler"
                    val spannableString = SpannableStringBuilder(greenText)
                    spannableString.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.green)),
                        0,
                        spannableString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.append(" / ")
                    spannableString.append(redText)
                    // The full text is "Pozitif / Negatif Yönler". Indices 0–6 hold "Pozitif" and
                    // 7–9 hold " / ", so starting the red span at 9 leaves the slash at 8
                    // uncoloured and colours everything from the space before "Negatif" to the
                    // end.
                    spannableString.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.red)),
                        9,
                        spannableString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.positiveNegative.setText(spannableString)

                } else {
                    // commitAllowingStateLoss lets the removal go through even after the activity
                    // has saved its state; in that case the removal is not recorded in the saved
                    // state.
                    mActivity.supportFragmentManager.beginTransaction()
                        .remove(positiveNegativeFragment)
                        .commitAllowingStateLoss()
                    binding.positiveNegative.setBackgroundResource(R.color.pdp_tab_unselected_bg)
                    binding.positiveNegativeView.setBackgroundResource(R.color.pdp_tab_view_bg)
                    // Collapsing restores the plain string resource, which drops the two-colour
                    // text that was set on open.
                    binding.positiveNegative.setText(getString(R.string.positive_negative))
                    binding.positiveNegative.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_zoom),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_down_black),
                        null
                    )
                }
            }
            TabType.Suggestion -> {
                binding.suggestionTab.isVisible = isVisible
                if (isVisible) {
                    replaceFragment(
                        (suggestionForUse),
                        binding.suggestionTab.id, true, bundleOf()
                    )
                    binding.suggestionForUseView.setBackgroundResource(R.color.black)
                    binding.suggestionForUse.setBackgroundResource(R.color.pdp_tab_selected_bg)
                    binding.suggestionForUse.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_suggestion),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_up_black),
                        null
                    )

                } else {
                    mActivity.supportFragmentManager.beginTransaction()
                        .remove(suggestionForUse)
                        .commitAllowingStateLoss()
                    binding.suggestionForUse.setBackgroundResource(R.color.pdp_tab_unselected_bg)
                    binding.suggestionForUseView.setBackgroundResource(R.color.pdp_tab_view_bg)
                    binding.suggestionForUse.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_suggestion),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_down_black),
                        null
                    )
                }
            }
            TabType.Ingredients -> {
                binding.ingredientsTab.isVisible = isVisible
                if (isVisible) {
                    replaceFragment(
                        featureTabFragment, binding.ingredientsTab.id, true,
                        bundleOf()
                    )
                    binding.productIngredientsView.setBackgroundResource(R.color.black)
                    binding.productIngredients.setBackgroundResource(R.color.pdp_tab_selected_bg)
                    binding.productIngredients.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_ingredients),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_up_black),
                        null
                    )

                } else {
                    mActivity.supportFragmentManager.beginTransaction().remove(featureTabFragment)
                        .commitAllowingStateLoss()
                    binding.productIngredients.setBackgroundResource(R.color.pdp_tab_unselected_bg)
                    binding.productIngredientsView.setBackgroundResource(R.color.pdp_tab_view_bg)
                    binding.productIngredients.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_ingredients),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_down_black),
                        null
                    )
                }
            }
            TabType.Description -> {
                binding.descriptionTab.isVisible = isVisible
                if (isVisible) {
                    replaceFragment(
                        (descriptionFragment), binding.descriptionTab.id,
                        true, bundleOf()
                    )
                    binding.descriptionView.setBackgroundResource(R.color.black)
                    binding.description.setBackgroundResource(R.color.pdp_tab_selected_bg)
                    binding.description.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_description),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_up_black),
                        null
                    )

                } else {
                    mActivity.supportFragmentManager.beginTransaction()
                        .remove(descriptionFragment).commitAllowingStateLoss()
                    binding.description.setBackgroundResource(R.color.pdp_tab_unselected_bg)
                    binding.descriptionView.setBackgroundResource(R.color.pdp_tab_view_bg)
                    binding.description.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_description),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_down_black),
                        null
                    )
                }
            }
            TabType.DoesNotInclude -> {
                binding.doesnotIncludeTab.isVisible = isVisible
                if (isVisible) {
                    replaceFragment(
                        (doesNotIncludeFragment), binding.doesnotIncludeTab.id, true,
                        bundleOf()
                    )
                    binding.doesNotIncludeView.setBackgroundResource(R.color.black)
                    binding.doesNotInclude.setBackgroundResource(R.color.pdp_tab_selected_bg)
                    binding.doesNotInclude.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_does_not_include),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_up_black),
                        null
                    )
                } else {
                    mActivity.supportFragmentManager.beginTransaction()
                        .remove(doesNotIncludeFragment)
                        .commitAllowingStateLoss()
                    binding.doesNotInclude.setBackgroundResource(R.color.pdp_tab_unselected_bg)
                    binding.doesNotIncludeView.setBackgroundResource(R.color.pdp_tab_view_bg)
                    binding.doesNotInclude.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_does_not_include),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_down_black),
                        null
                    )
                }
            }
            else -> {
                // Any other TabType value leaves every view untouched.
                return
            }
        }
    }

    /**
     * Shows each section's header, divider and container only when the product has content for
     * that section, so a section without data can never be opened.
     */
    internal fun setTabs(product: Product) {
        val isShowDescription = !product.fullDescription.isNullOrEmpty()
        binding.description.visibility = if (isShowDescription) View.VISIBLE else View.GONE
        binding.descriptionView.visibility = if (isShowDescription) View.VISIBLE else View.GONE
        binding.descriptionTab.visibility = if (isShowDescription) View.VISIBLE else View.GONE

        val ingredient = viewModel.state.value.ingredient
        // The ingredients section is shown when the state's ingredient data has at least one
        // entry; a null ingredient gives false.
        val isShowIngredient = (ingredient?.let { it.productIngredients?.size!! > 0 }) ?: false
        binding.productIngredients.visibility = if (isShowIngredient) View.VISIBLE else View.GONE
        binding.productIngredientsView.visibility =
            if (isShowIngredient) View.VISIBLE else View.GONE
        binding.ingredientsTab.visibility = if (isShowIngredient) View.VISIBLE else View.GONE

        val isShowProductSpecifications = !product.productSpecificationsDoesNotInclude.isNullOrEmpty()
        binding.doesnotIncludeTab.visibility =
            if (isShowProductSpecifications) View.VISIBLE else View.GONE
        binding.doesNotInclude.visibility =
            if (isShowProductSpecifications) View.VISIBLE else View.GONE
        binding.doesNotIncludeView.visibility =
            if (isShowProductSpecifications) View.VISIBLE else View.GONE

        // Suggestions appear for a published product with child products, or when any of the three
        // usage levels has text. The checks run in that order and stop at the first true.
        val isShowSuggestions = if (product.childProducts != null &&
            product.childProducts!!.isNotEmpty() && product.isPublished
        ) {
            true
        } else if (!product.usage_Starter?.value.isNullOrEmpty()) {
            true
        } else if (!product.usage_Midlevel?.value.isNullOrEmpty()) {
            true
        } else !product.usage_Professional?.value.isNullOrEmpty()

        binding.suggestionTab.visibility = if (isShowSuggestions) View.VISIBLE else View.GONE
        binding.suggestionForUse.visibility = if (isShowSuggestions) View.VISIBLE else View.GONE
        binding.suggestionForUseView.visibility =
            if (isShowSuggestions) View.VISIBLE else View.GONE

        // checkGoodBadComments returns null only for combination products. For every other product
        // the list has at least one entry, because a missing bad-comment value adds a default
        // line. The section is therefore hidden exactly for combinations, and its fragment is
        // created in every other case.
        val list = checkGoodBadComments()
        if (list.isNullOrEmpty()) {
            binding.positiveNegativeTab.visibility = View.GONE
            binding.positiveNegative.visibility = View.GONE
            binding.positiveNegativeView.visibility = View.GONE
        } else {
            positiveNegativeFragment =
                PositiveNegativeFragment()
        }
    }

    // Combination products have no good/bad comments
    private fun checkGoodBadComments(): ArrayList<String>? {
        // Reads the product from the current state value rather than from a parameter. A null
        // product falls through both checks and yields a list holding only the default line.
        val product = viewModel.state.value.selectedProduct
        if (product?.isCombination == true) {
            return null
        }

        val goodBadList = arrayListOf<String>()
        val good = product?.comments_TheGoods
        val bad = product?.comments_TheBads

        good?.value?.let { goodValue ->
            if (goodValue.isNotEmpty()) {
                // Values are split on commas, and empty pieces at the end are dropped: "a,b,"
                // yields [a, b], while ",a" keeps a leading empty string.
                goodBadList.addAll(goodValue.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
            }
        }

        val badValue = bad?.value
        if (!badValue.isNullOrEmpty()) {
            goodBadList.addAll(badValue.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
        } else {
            goodBadList.add("Negatif yönü yoktur.")
        }
        return goodBadList
    }

    /**
     * Makes the bottom block visible and hides the right arrow when all three lists are empty. It
     * then fills the three lists and selects the first non-empty one, in the order other sizes,
     * related, also bought. When all three are empty no list is selected, and selectedRecyclerView
     * keeps its previous value.
     */
    internal fun setRecommendationsProducts(productRecommendations: ProductRecommendations) {

        binding.bottomProducts.root.visibility = View.VISIBLE

        if (productRecommendations.relatedProducts.isNullOrEmpty()) {
            if (productRecommendations.alsoBoughtProducts.isNullOrEmpty()) {
                if (productRecommendations.otherSizesForProduct.isNullOrEmpty()) {
                    binding.bottomProducts.rightArrow.visibility = View.GONE
                }
            }
        }

        setAlsoBoughtProducts(productRecommendations.alsoBoughtProducts)
        setProductOtherSizes(productRecommendations.otherSizesForProduct)
        setRelatedProducts(productRecommendations.relatedProducts)

        when {
            !productRecommendations.otherSizesForProduct.isNullOrEmpty() -> {
                otherSizeClick()
            }
            !productRecommendations.relatedProducts.isNullOrEmpty() -> {
                relatedProductsClick()
            }
            !productRecommendations.alsoBoughtProducts.isNullOrEmpty() -> {
                alsoBoughtClick()
            }
        }
    }

    /**
     * A null or empty list hides this list and its heading. Otherwise a new adapter replaces any
     * previous one.
     */
    private fun setRelatedProducts(relatedProducts: List<Product>?) {
        if (relatedProducts.isNullOrEmpty()) {
            binding.bottomProducts.recyclerViewRelatedProducts.visibility = View.GONE
            binding.bottomProducts.txtReleatedProduct.visibility = View.GONE
            return
        }

        relatedProductAdapter = NewRelatedProductAdapter(object : RelatedProductClickListener {
            override fun onClick(product: Product) {
                changeProduct(product.id)
            }
        })
        // The layout managers are made in initView, before any recommendation arrives.
        binding.bottomProducts.recyclerViewRelatedProducts.layoutManager = relatedLayoutManager
        binding.bottomProducts.recyclerViewRelatedProducts.adapter = relatedProductAdapter

        // Each card is half the screen wide minus 16 dp in pixels. On a 1080 px wide screen where
        // toPx(16) gives 42, that is 540 − 42 = 498 px. A null context subtracts nothing.
        relatedProductAdapter?.setItemWidth(deviceWidth / 2 - (context?.toPx(16)?.toInt() ?: 0))
        // The cast requires the incoming list to be an ArrayList at runtime, or it throws
        // ClassCastException.
        relatedProductAdapter?.setList(relatedProducts as ArrayList<Product>)
    }

    /**
     * Splits by catalogue. Products in the category tested below show their other sizes as colour
     * swatches in the upper part of the page; all others show them as cards in the bottom block.
     */
    private fun setProductOtherSizes(otherSizesForProduct: List<Product>) {
        val selectedProduct = viewModel.state.value.selectedProduct
        var isDesignerCatalog = false

        // Products in category 8 show their variants as colours instead of sizes
        if (selectedProduct != null) {
            // The flag becomes true if any category matches; the loop does not stop at the first
            // match.
            for (index in selectedProduct.productCategories?.indices!!) {
                if (selectedProduct.productCategories[index].id == 8) {
                    isDesignerCatalog = true
                }
            }
        }

        // An empty list returns before either display runs, so the swatch row stays as the layout
        // left it.
        if (otherSizesForProduct.isEmpty()) {
            binding.bottomProducts.recyclerviewOtherSizeProduct.visibility = View.GONE
            binding.bottomProducts.txtOthersizeProduct.visibility = View.GONE
            return
        }

        // In the colour case the bottom list and its heading are hidden, even though the list has
        // products.
        if (isDesignerCatalog) {
            setOtherColor(otherSizesForProduct, selectedProduct)
            binding.bottomProducts.recyclerviewOtherSizeProduct.visibility = View.GONE
            binding.bottomProducts.txtOthersizeProduct.visibility = View.GONE
        } else {

            otherSizeProductsAdapter = NewRelatedProductAdapter(
                object : RelatedProductClickListener {
                    override fun onClick(product: Product) {
                        changeProduct(product.id)
                    }
                })
            binding.bottomProducts.recyclerviewOtherSizeProduct.layoutManager =
                otherSizeLayoutManager
            binding.bottomProducts.recyclerviewOtherSizeProduct.adapter = otherSizeProductsAdapter

            otherSizeProductsAdapter?.setItemWidth(
                deviceWidth / 2 - (context?.toPx(16)?.toInt() ?: 0)
            )
            otherSizeProductsAdapter?.setList(otherSizesForProduct as ArrayList<Product>)
        }
    }

    /**
     * Shows the other-size products as colour swatches, with the current product marked by its id.
     * A tap opens the tapped product through changeProduct.
     */
    private fun setOtherColor(
        otherSizesForProduct: List<Product>,
        selectedProduct: Product?
    ) {

        otherColorsAdapter =
            OthersColorsAdapter(object : RelatedProductClickListener {
                override fun onClick(product: Product) {
                    changeProduct(product.id)
                }
            })

        binding.otherColorsLayout.visibility = View.VISIBLE

        binding.otherColorsRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.otherColorsRecyclerView.adapter = otherColorsAdapter

        // The current product is inserted at position 0 when the list does not already contain it
        // by equals, so a missing current product appears first. The insertion goes into the same
        // list object the caller passed, which is the recommendations list held in the state.
        if (selectedProduct != null && !otherSizesForProduct.contains(selectedProduct)) {
            (otherSizesForProduct as ArrayList<Product>).add(0, selectedProduct)
        }

        otherColorsAdapter?.setList(otherSizesForProduct as ArrayList<Product>, selectedProduct?.id)
    }

    /**
     * Works like setRelatedProducts, except that the empty check here depends on the list being
     * non-null.
     */
    private fun setAlsoBoughtProducts(alsoBoughtProducts: List<Product>) {
        if (alsoBoughtProducts.isEmpty()) {
            binding.bottomProducts.recyclerviewAlsoProduct.visibility = View.GONE
            binding.bottomProducts.txtAlsoBoughtProduct.visibility = View.GONE
            return
        }

        alsoBoughtAdapter =
            NewRelatedProductAdapter(object : RelatedProductClickListener {
                override fun onClick(product: Product) {
                    changeProduct(product.id)
                }
            })
        alsoBoughtAdapter?.setItemWidth(deviceWidth / 2 - (context?.toPx(16)?.toInt() ?: 0))
        binding.bottomProducts.recyclerviewAlsoProduct.layoutManager = alsoBoughtLayoutManager
        binding.bottomProducts.recyclerviewAlsoProduct.adapter = alsoBoughtAdapter

        otherSizeProductsAdapter?.setItemWidth(deviceWidth / 2)
        alsoBoughtAdapter?.setList(alsoBoughtProducts as ArrayList<Product>)
    }

    // True when the product name starts with the brand name followed by a space.
    private fun isClickableProductName(clickText: String, productName: String) =
        productName.length > clickText.length &&
            productName.substring(0, clickText.length + 1) == "$clickText "

    /**
     * Draws the main product block from the product and the view model. This covers the name with
     * its brand link, the rating grid, the comment count, the initial variant choice, badges,
     * price, the stock-dependent basket button, benefits and the combination list. Unpublished
     * products stop after the rating grid and get setNotPublishedUI. setVariant calls this again
     * after every variant change.
     */
    fun setUI(product: Product) {
        binding.productName.text = product.name;
        val spannableString = SpannableString(product.name)
        var brand = ""
        var brandId = 0
        // The brand comes from the specification whose group name is "Marka". If several match,
        // the last one wins, and brandId is taken from a match even when its linked value is
        // empty.
        for (specification in product.productSpecifications) {
            if (specification.groupName == "Marka") {
                if (specification.linkedValue != null && specification.linkedValue != "") {
                    brand = specification.linkedValue
                }
                brandId = specification.id
            }
        }
        // Only when the name begins with the brand followed by a space does that prefix become a
        // tappable span, handled by BrandClickSpan. Otherwise the plain name set above remains.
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
        // Ratings whose value is the string "0" are left out. The grid gets one column per
        // remaining rating, so three non-zero ratings form one row of three.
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
        // The block is hidden when no rating remains, and always when FIT_FLAVOR is "supp".
        // onResume later sets this visibility again based on the flavor alone.
        if (!scoreList.isEmpty() && "supp" != SuppApplication.FIT_FLAVOR) {
            binding.scoreLayout.root.visibility = View.VISIBLE
            binding.scoreLayout.scoreRecyclerView.layoutManager =
                GridLayoutManager(context, scoreList.size, GridLayoutManager.VERTICAL, false)
            if (scoreCartAdapter != null) {
                scoreCartAdapter!!.setList(scoreList)
            }
        } else {
            binding.scoreLayout.root.visibility = View.GONE
        }
        if (product.isPublished) {
            binding.commentCount.text =
                product.productCommentCount.toString() + " Değerlendirme"
            // A variant already chosen in the state is kept; otherwise the first variant becomes
            // mProductVariant.
            viewModel.mProductVariants = product.productVariants
            if ("supp" == SuppApplication.FIT_FLAVOR) {
                fitVariantAdapter?.setList(product.productVariants as ArrayList<ProductVariant>)
            }
            if (viewModel.state.value.selectedVariant != null) {
                viewModel.selectedVariant = viewModel.state.value.selectedVariant
                viewModel.mProductVariant = viewModel.state.value.selectedVariant
            } else {
                viewModel.mProductVariant = viewModel.mProductVariants[0]
            }
            viewModel.optionGroup = viewModel.state.value.mProductVariant?.optionGroup ?: ""
            if (product.productBadge > 0) {
                binding.productBadge.visibility = View.VISIBLE
                binding.productBadge.setImageResource(product.productBadge)
            } else {
                binding.productBadge.visibility = View.GONE
            }
            // rate_General is on a 0–100 scale, and dividing by 20 maps it to stars: "90" gives a
            // rating of 4.5 and the text "4.5/5". The inner format uses the default locale, so the
            // decimal separator follows that locale. A null value or "0" hides both views.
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
            // A single variant is chosen outright and its name and expiry are shown. The selector
            // is made non-clickable and its arrow icon removed.
            if (viewModel.mProductVariants.size == 1) {
                viewModel.mProductVariant = viewModel.mProductVariants[0]
                viewModel.selectedVariant = viewModel.mProductVariants[0]
                setVariantName(viewModel.mProductVariants[0])
                setLastUsageDate(viewModel.mProductVariants[0].lastUsageDate)
                binding.variantSelector.isClickable = false
                binding.variantText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else if (viewModel.mProductVariants.size <= 1 || viewModel.state.value.selectedVariant != null) {
                if (viewModel.state.value.selectedVariant == null) {
                    val optionGroup = viewModel.mProductVariants[0].optionGroup
                    setVariantName(null, optionGroup.uppercase(Locale.getDefault()))
                } else {
                    val productVariant = viewModel.state.value.selectedVariant
                    val optionGroup = viewModel.state.value.selectedVariant?.optionGroup
                    setVariantName(productVariant, optionGroup?.uppercase(Locale.ROOT))
                }
            } else {
                // With several variants and none chosen, the variant marked as default is chosen.
                // The loop runs to the end, so if several are marked the last one wins. If none is
                // marked, the placeholder asks for a pick using the first variant's option group.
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
            // Reports this product view, together with the current variant, through
            // SeltanorWrapper.
            SeltanorWrapper.lookToProduct(
                mActivity, viewModel.state.value.selectedProduct, viewModel.state.value.mProductVariant
            )
            setProductPrice(viewModel.state.value.mProductVariant)
            setPaymentTransferDiscount(viewModel.state.value.mProductVariant)
            // The basket button appears only for a variant that is in stock; a null variant hides
            // it.
            if (viewModel.state.value.mProductVariant != null && viewModel.state.value.mProductVariant!!.isHasStock) {
                binding.addToBasket.visibility = View.VISIBLE
            } else {
                binding.addToBasket.visibility = View.GONE
            }
            // Turned off so that the combination list does not scroll on its own.
            binding.listCombination.isNestedScrollingEnabled = false
            binding.listCombination.isScrollContainer = false
            // Benefits appear only when the product has at least one and VIT_FLAVOR is "supp".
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
            // Combination products list their children. The adapter shares childList with
            // showVariantsCombination, which records one cart entry per child position, and
            // tapping a child opens it through changeProduct. The top variant selectors and the
            // expiry row are hidden for these products.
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
                    combinationProductsAdapter!!.setList(viewModel.state.value.selectedProduct?.childProducts as ArrayList<Product>?)
                }
                binding.variantSelector.visibility = View.GONE
                binding.fitVariantSelector.root.visibility = View.GONE
                setLastUsageDate("")
            } else {
                binding.layoutCombinations.visibility = View.GONE
            }
            // Published products return here, so only unpublished ones reach setNotPublishedUI.
            return
        }

        setNotPublishedUI()
    }

    /**
     * Draws the buy-together widget for the related combination. The widget is hidden when there
     * are no child products or when the stock quantity is missing or zero.
     */
    fun setRelatedCombinationUI(relatedCombination: RelatedCombination) {
        if (relatedCombination.childProducts == null || relatedCombination.stockQuantity == null || relatedCombination.stockQuantity != null && relatedCombination.stockQuantity == 0) {
            binding.buyTogether.root.visibility = View.GONE
            return
        }
        binding.buyTogether.root.visibility = View.VISIBLE
        // The listener reads each child's selectedVariant at click time. Variants that the schema
        // methods below select automatically, for children with exactly one combination, therefore
        // count as chosen. Only when every child has a variant is the set added with quantity 1;
        // otherwise an alert is shown.
        binding.buyTogether.cardBuyTogetherAddToBasket.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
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
        // When both prices exist and the old price is higher, the struck-through old price, the
        // new price and their difference are shown. For example, 150 and 120 give a difference of
        // 30, formatted by Utils.formatPrice. Otherwise only the total is shown. If either price
        // is missing, both price rows are hidden.
        if (relatedCombination.oldPrice != null && relatedCombination.price != null) {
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
            binding.buyTogether.lytBuyTogetherOrderTotal.visibility = View.GONE
            binding.buyTogether.lytBuyTogetherDiscount.visibility = View.GONE
        }
        binding.buyTogether.txtBuyTogetherWidgetTitle.text = relatedCombination.widgetTitle
        val childProducts = relatedCombination.childProducts
        // One container is used per layout: exactly one child, exactly two children, or more than
        // two. The layout for more than two fills only the first three children.
        binding.buyTogether.lytBuyTogetherSchema0Container.visibility =
            if (childProducts.size == 1) View.VISIBLE else View.GONE
        binding.buyTogether.lytBuyTogetherSchema1Container.visibility =
            if (childProducts.size == 2) View.VISIBLE else View.GONE
        binding.buyTogether.lytBuyTogetherSchema2Container.visibility =
            if (childProducts.size > 2) View.VISIBLE else View.GONE
        if (childProducts.size == 1) {
            setRelatedCombinationSingleProductUI(relatedCombination)
        } else if (childProducts.size == 2) {
            setRelatedCombinationFirstSchemaUI(relatedCombination)
        } else if (childProducts.size > 2) {
            setRelatedCombinationSecondSchemaUI(relatedCombination)
        }
    }

    // Fills the two-product "buy together" section: variant selectors, images, SKT dates, names and prices.
    @SuppressLint("SetTextI18n")
    private fun setRelatedCombinationFirstSchemaUI(relatedCombination: RelatedCombination) {
        // setRelatedCombinationUI calls this only when there are exactly two children, so indices
        // 0 and 1 exist.
        val firstProduct = relatedCombination.childProducts?.get(0)
        val secondProduct = relatedCombination.childProducts?.get(1)

        val firstProductCombinations = firstProduct?.combinations
        val secondProductCombinations = secondProduct?.combinations

        // Opens the variant dialog for the first child with that child's combinations and current
        // pick. The chosen combination becomes the child's selectedVariant, and the dialog closes.
        binding.buyTogether.lytBuyTogetherProductFirstProductVariantSelectorSchema1.setOnClickListener {

            val oldSelectedRelatedCMB = firstProduct?.selectedVariant
            chooseVariantOrGiftDialog = null
            chooseVariantOrGiftDialog = ChooseVariantOrGiftDialog(
                true, viewModel.state.value.selectedProduct!!,
                object : ChooseVariantAdapter.VariantSelectorInterface {
                    override fun onRelatedCombinationVariantSelected(variant: RelatedCombinationVariant?) {
                        firstProduct?.selectedVariant = variant
                        chooseVariantOrGiftDialog?.dismiss()
                    }
                },
                viewModel.state.value.selectedProduct?.productVariants?.get(0),
                null,
                oldSelectedRelatedCMB,
                firstProductCombinations!!
            )
            chooseVariantOrGiftDialog!!.show(
                mActivity.supportFragmentManager,
                "variantselector"
            )
        }

        // Works like the first child's selector, except that the pick is stored only when it
        // differs from the one held when the dialog opened.
        binding.buyTogether.lytBuyTogetherProductSecondProductVariantSelectorSchema1.setOnClickListener {

            val oldSelectedRelatedCMB = secondProduct?.selectedVariant
            chooseVariantOrGiftDialog = null
            chooseVariantOrGiftDialog = ChooseVariantOrGiftDialog(
                true, viewModel.state.value.selectedProduct!!,
                object : ChooseVariantAdapter.VariantSelectorInterface {
                    override fun onRelatedCombinationVariantSelected(variant: RelatedCombinationVariant?) {
                        if (variant != oldSelectedRelatedCMB) {
                            secondProduct?.selectedVariant = variant
                        }
                        chooseVariantOrGiftDialog?.dismiss()
                    }
                },
                viewModel.state.value.selectedProduct?.productVariants?.get(0),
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

        // The child's own expiry is shown first. The single-combination branch further down runs
        // later, so it may overwrite or hide this text using the combination's expiry.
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
        // Both children must carry a price; the !! turns a missing price into an exception.
        binding.buyTogether.txtBuyTogetherFirstProductPriceSchema1.text =
            java.lang.String.format(
                "%s TL",
                Utils.formatPrice(firstProduct?.price!!)
            )
        binding.buyTogether.txtBuyTogetherSecondProductPriceSchema1.text =
            java.lang.String.format(
                "%s TL",
                Utils.formatPrice(secondProduct?.price!!)
            )

        // A struck-through old price is shown only when it exceeds the price. With a null old
        // price, the view's visibility stays as it was.
        if (firstProduct.oldPrice != null) {
            if (firstProduct.oldPrice!! <= firstProduct.price!!)
                binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema1.visibility = View.GONE
            else {
                binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema1.visibility = View.VISIBLE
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

        // Each child falls into one of three cases. One combination is chosen automatically and
        // shown as "group: value" with its own expiry. More than one combination shows a "<group>
        // Seçimi" selector. No combinations hides both the selector and the chosen-variant row.
        if (firstProductCombinations != null && firstProductCombinations.size == 1) {
            firstProduct.selectedVariant = firstProductCombinations?.get(0)
            binding.buyTogether.lytBuyTogetherProductFirstProductVariantSelectorSchema1.visibility = View.GONE
            binding.buyTogether.lytBuyTogetherFirstProductSelectedVariantSchema1.visibility = View.VISIBLE
            binding.buyTogether.txtBuyTogetherFirstProductSelectedVariantNameSchema1.text =
                java.lang.String.format(
                    "%s: ",
                    firstProductCombinations?.get(0)?.optionGroup
                )
            binding.buyTogether.txtBuyTogetherFirstProductSelectedVariantSchema1.text =
                firstProductCombinations?.get(0)?.optionValue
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
            binding.buyTogether.lytBuyTogetherProductFirstProductVariantSelectorSchema1.visibility = View.VISIBLE
            binding.buyTogether.lytBuyTogetherFirstProductSelectedVariantSchema1.visibility = View.GONE
            binding.buyTogether.txtBuyTogetherFirstProductVariantSelectorNameSchema1.text =
                java.lang.String.format(
                    "%s Seçimi",
                    firstProductCombinations[0].optionGroup
                )
        } else {
            binding.buyTogether.lytBuyTogetherProductFirstProductVariantSelectorSchema1.visibility = View.GONE
            binding.buyTogether.lytBuyTogetherFirstProductSelectedVariantSchema1.visibility = View.GONE
        }

        if (secondProductCombinations != null && secondProductCombinations.size == 1) {
            secondProduct.selectedVariant = secondProductCombinations?.get(0)
            binding.buyTogether.lytBuyTogetherProductSecondProductVariantSelectorSchema1.visibility = View.GONE
            binding.buyTogether.lytBuyTogetherSecondProductSelectedVariantSchema1.visibility = View.VISIBLE
            binding.buyTogether.txtBuyTogetherSecondProductSelectedVariantNameSchema1.text =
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
            binding.buyTogether.lytBuyTogetherProductSecondProductVariantSelectorSchema1.visibility = View.GONE
            binding.buyTogether.lytBuyTogetherSecondProductSelectedVariantSchema1.visibility = View.GONE
        }
    }

    //region RELATED COMBINATIONS

    private fun setRelatedCombinationSecondSchemaUI(relatedCombination: RelatedCombination) {
        // kombinasyondaki ürünler ve varyantları
        val firstProduct = relatedCombination.childProducts?.get(0)
        // This method is called only with more than two children, so indices 0 to 2 exist; any
        // further children are not shown.
        val secondProduct = relatedCombination.childProducts?.get(1)
        val thirdProduct = relatedCombination.childProducts?.get(2)

        val firstProductCombinations = firstProduct?.combinations
        val secondProductCombinations = secondProduct?.combinations
        val thirdProductCombinations = thirdProduct?.combinations

        // variant selector click işleyicileri
        binding.buyTogether.lytBuyTogetherProductFirstProductVariantSelectorSchema2.setOnClickListener {
            // Each selector delegates to an opener that shows the variant dialog with that child's
            // combinations and a SecondSchemaVariantSelector for that position.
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
        binding.buyTogether.txtBuyTogetherSecondProductPriceSchema2.text =
            java.lang.String.format("%s TL", Utils.formatPrice(secondProduct?.price!!))
        binding.buyTogether.txtBuyTogetherThirdProductPriceSchema2.text =
            java.lang.String.format("%s TL", Utils.formatPrice(thirdProduct?.price!!))

        // eski fiyat güncel fiyattan yüksekse üstü çizili gösterilir, değilse gizlenir
        if (firstProduct.oldPrice != null && firstProduct.price != null) {
            // The comparison runs only when both the old price and the price exist; the one- and
            // two-child layouts check only the old price for null.
            if (firstProduct.oldPrice!! > firstProduct.price!!) {
                binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema2.visibility =
                    View.VISIBLE
                binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema2.paintFlags =
                    binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema2.text =
                    java.lang.String.format("%s TL", Utils.formatPrice(firstProduct.oldPrice!!))
            } else {
                binding.buyTogether.txtBuyTogetherFirstProductOldPriceSchema2.visibility =
                    View.GONE
            }
        }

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
            // Selecting the variant automatically here is what lets the add-to-basket check pass
            // for children that have a single combination.
            firstProduct.selectedVariant = firstProductCombinations[0]
            binding.buyTogether.lytBuyTogetherProductFirstProductVariantSelectorSchema2.visibility =
                View.GONE
            binding.buyTogether.lytBuyTogetherFirstProductSelectedVariantSchema2.visibility =
                View.VISIBLE
            binding.buyTogether.txtBuyTogetherFirstProductSelectedVariantNameSchema2.text =
                java.lang.String.format("%s: ", firstProductCombinations[0].optionGroup)
            binding.buyTogether.txtBuyTogetherFirstProductSelectedVariantSchema2.text =
                firstProductCombinations[0].optionValue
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
            binding.buyTogether.lytBuyTogetherProductFirstProductVariantSelectorSchema2.visibility =
                View.VISIBLE
            binding.buyTogether.lytBuyTogetherFirstProductSelectedVariantSchema2.visibility =
                View.GONE
            binding.buyTogether.txtBuyTogetherFirstProductVariantSelectorNameSchema2.text =
                java.lang.String.format("%s Seçimi", firstProductCombinations[0].optionGroup)
        }
        // standart
        else {
            binding.buyTogether.lytBuyTogetherProductFirstProductVariantSelectorSchema2.visibility =
                View.GONE
            binding.buyTogether.lytBuyTogetherFirstProductSelectedVariantSchema2.visibility =
                View.GONE
        }

        if (secondProductCombinations?.size == 1) {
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
            binding.buyTogether.lytBuyTogetherProductSecondProductVariantSelectorSchema2.visibility =
                View.GONE
            binding.buyTogether.lytBuyTogetherSecondProductSelectedVariantSchema2.visibility =
                View.GONE
        }

        if (thirdProductCombinations?.size == 1) {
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
            binding.buyTogether.lytBuyTogetherProductThirdProductVariantSelectorSchema2.visibility =
                View.GONE
            binding.buyTogether.lytBuyTogetherThirdProductSelectedVariantSchema2.visibility =
                View.GONE
        }
    }

    /**
     * Returns early when the first child is null, which leaves the single-child container shown
     * but unfilled.
     */
    private fun setRelatedCombinationSingleProductUI(relatedCombination: RelatedCombination) {

        // Fills the buy-together block for a combination with a single child product

        if (relatedCombination.childProducts?.get(0) == null) {
            return
        }

        val product = relatedCombination.childProducts!![0]!!
        val combinations = product.combinations

        // The dialog callback is a SingleProductVariantSelector built with this child and the
        // fragment, and the dialog starts from the child's current pick.
        binding.buyTogether.lytBuyTogetherProductVariantSelectorSchema0.setOnClickListener {
            val selectedVariant = product.selectedVariant
            chooseVariantOrGiftDialog = null
            chooseVariantOrGiftDialog = ChooseVariantOrGiftDialog(
                true,
                viewModel.state.value.selectedProduct!!,
                SingleProductVariantSelector(product, this),
                viewModel.state.value.selectedProduct?.productVariants?.get(0),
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

        // A quantity of 3 shows the badge "x3"; a null quantity or 1 hides it.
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

        if (combinations != null && combinations.size == 1) {

            // A single combination is selected right away
            product.selectedVariant = combinations[0]
            binding.buyTogether.lytBuyTogetherProductVariantSelectorSchema0.visibility = View.GONE
            binding.buyTogether.lytBuyTogetherProductSelectedVariantSchema0.visibility = View.VISIBLE
            binding.buyTogether.txtBuyTogetherProductSelectedVariantNameSchema0.text =
                String.format("%s: ", combinations[0].optionGroup)
            binding.buyTogether.txtBuyTogetherProductSelectedVariantSchema0.text = combinations[0].optionValue

            // The combination's expiry replaces the child's own expiry set earlier, or hides the
            // row when the combination has none.
            if (combinations[0].lastUsageDateStr.isNullOrEmpty()) {
                binding.buyTogether.txtBuyTogetherSktProductSchema0.visibility = View.GONE
            } else {
                binding.buyTogether.txtBuyTogetherSktProductSchema0.visibility = View.VISIBLE
                binding.buyTogether.txtBuyTogetherSktProductSchema0.text =
                    String.format("SKT: %s", combinations[0].lastUsageDateStr)
            }
        } else {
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
     * The three wrappers pass the fragment itself, together with the child and its combinations,
     * to the matching dialog opener.
     */
    private fun onFirstVariantSelectorClick(product: RelatedCombinationChildProduct?, list: List<RelatedCombinationVariant>?, view: View) =
        onRelatedCombinationSecondSchemaClick1(product, this, list, view)

    private fun onSecondVariantSelectorClick(product: RelatedCombinationChildProduct?, list: List<RelatedCombinationVariant>?, view: View) =
        onRelatedCombinationSecondSchemaClick2(product, this, list, view)

    private fun onThirdVariantSelectorClick(product: RelatedCombinationChildProduct?, list: List<RelatedCombinationVariant>?, view: View) =
        onRelatedCombinationSecondSchemaClick3(product, this, list, view)

    /**
     * Builds a fresh dialog in the shared slot, passing the selected product and its first
     * variant, no gift, the child's current pick and its combination list, which must not be null.
     * The selector for the first position receives the child, the fragment and the pick held when
     * the dialog opened.
     */
    private fun onRelatedCombinationSecondSchemaClick1(product: RelatedCombinationChildProduct?, fragment: NewProductFragment, list: List<RelatedCombinationVariant>?, it: View) {
        val selectedVariant = product?.selectedVariant
        fragment.chooseVariantOrGiftDialog = null
        fragment.chooseVariantOrGiftDialog = ChooseVariantOrGiftDialog(
            true,
            fragment.viewModel.state.value.selectedProduct!!,
            SecondSchemaVariantSelector1(product, fragment, selectedVariant),
            fragment.viewModel.state.value.selectedProduct?.productVariants?.get(0),
            null,
            selectedVariant,
            list!!
        )
        fragment.chooseVariantOrGiftDialog!!.show(
            fragment.mActivity.supportFragmentManager,
            "variantselector"
        )
    }
    /**
     * Same as the first opener, but uses the selector for the second position.
     */
    private fun onRelatedCombinationSecondSchemaClick2(product: RelatedCombinationChildProduct?, fragment: NewProductFragment, list: List<RelatedCombinationVariant>?, it: View) {
        val selectedVariant = product?.selectedVariant
        fragment.chooseVariantOrGiftDialog = null
        fragment.chooseVariantOrGiftDialog = ChooseVariantOrGiftDialog(
            true,
            fragment.viewModel.state.value.selectedProduct!!,
            SecondSchemaVariantSelector2(product, fragment, selectedVariant),
            fragment.viewModel.state.value.selectedProduct?.productVariants?.get(0),
            null,
            selectedVariant,
            list!!
        )
        fragment.chooseVariantOrGiftDialog!!.show(
            fragment.mActivity.supportFragmentManager,
            "variantselector"
        )
    }
    /**
     * Same as the first opener, but uses the selector for the third position.
     */
    private fun onRelatedCombinationSecondSchemaClick3(product: RelatedCombinationChildProduct?, fragment: NewProductFragment, list: List<RelatedCombinationVariant>?, it: View) {
        val selectedVariant = product?.selectedVariant
        fragment.chooseVariantOrGiftDialog = null
        fragment.chooseVariantOrGiftDialog = ChooseVariantOrGiftDialog(
            true,
            fragment.viewModel.state.value.selectedProduct!!,
            SecondSchemaVariantSelector3(product, fragment, selectedVariant),
            fragment.viewModel.state.value.selectedProduct?.productVariants?.get(0),
            null,
            selectedVariant,
            list!!
        )
        fragment.chooseVariantOrGiftDialog!!.show(
            fragment.mActivity.supportFragmentManager,
            "variantselector"
        )
    }

    /**
     * Writes the variant selector's label. Under the FIT flavor, only the inline list's highlight
     * changes. Otherwise there are three cases. No variant with a placeholder shows "<GROUP>
     * SEÇİNİZ". The option values AROMASIZ, KAMPANYA and Standart hide the selector. Any other
     * value, including a null variant without a placeholder, shows the option value and its icon.
     */
    internal fun setVariantName(variant: ProductVariant?, defaultVariantText: String? = null) {
        if ("supp" == SuppApplication.FIT_FLAVOR) {
            setFitVariantName(variant)
            return
        }

        if (variant == null && !defaultVariantText.isNullOrEmpty()) {
            binding.variantText.text = getNoVariantAndGiftText(defaultVariantText)
            binding.variantIcon.visibility = View.GONE
        } else if (variant?.optionValue.equals("AROMASIZ") ||
            variant?.optionValue.equals("KAMPANYA") ||
            variant?.optionValue.equals("Standart")) {
            // No real choice: hide the selector and move the quantity view under it
            binding.variantSelector.visibility = View.GONE

            // The quantity view is re-anchored below the selector that was just hidden.
            // ConstraintLayout keeps constraints to a GONE view but collapses that view, so the
            // quantity moves up to take its place.
            val lp = binding.quantity.layoutParams as ConstraintLayout.LayoutParams
            lp.startToStart = binding.detailLayout.id
            lp.topToBottom = binding.variantSelector.id

            var endToEnd = ConstraintLayout.LayoutParams.UNSET

            // Under the VIT flavor with no gifts, the quantity is also pinned to the parent's end,
            // which centres it between both edges. Otherwise its end is left free, and it sits at
            // the start.
            if ("supp" == SuppApplication.VIT_FLAVOR) {
                val gifts = viewModel.state.value.gifts
                if (gifts.isNullOrEmpty()) {
                    endToEnd = binding.detailLayout.id
                }
            }

            lp.endToEnd = endToEnd
            lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            lp.endToStart = ConstraintLayout.LayoutParams.UNSET

            // newLp is the same LayoutParams object as lp. The changes are made in place, so
            // requestLayout is needed for them to take effect.
            val newLp = binding.quantity.layoutParams as ConstraintLayout.LayoutParams
            newLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            newLp.width = ViewGroup.LayoutParams.WRAP_CONTENT

            binding.quantity.requestLayout()

        } else  {
            binding.variantSelector.visibility = View.VISIBLE
            binding.variantText.text = variant?.optionValue
            binding.variantIcon.visibility = View.VISIBLE

            // The icon stays visible only when the variant has an icon URL.
            if (variant?.variantIconImageUrl.isNullOrEmpty()) {
                binding.variantIcon.visibility = View.GONE
            } else {
                binding.variantIcon.loadImage(variant?.variantIconImageUrl)
                binding.variantIcon.visibility = View.VISIBLE
            }

        }
    }

    /**
     * A null gift shows the "HEDİYE SEÇİNİZ" placeholder and leaves the previous image in place;
     * otherwise the gift's name and image are shown.
     */
    fun setGiftName(gift: SpecialOfferProduct?) {
        if (gift == null) {
            binding.giftText.text = getNoVariantAndGiftText("HEDİYE")
        } else {
            binding.giftText.text = gift.name
            binding.giftImage.loadImage(gift.imageUrl)
        }
    }

    /**
     * Builds "<text> SEÇİNİZ" with the given text in medium grey-brown and the suffix in bold
     * blue. For "HEDİYE" (6 characters) the result is 14 characters long. The first span covers
     * 0–6, the space at index 6 stays unstyled, and the suffix span covers 7–14. The 7 in the
     * offsets is the suffix's length.
     */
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
        spannableText.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.bright_blue_pdp)),
            text.length + 1,
            text.length + 7 + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableText
    }

    /**
     * Shows the price of the given variant; a null variant changes nothing.
     */
    fun setProductPrice(variant: ProductVariant?) {
        val product =
            viewModel.state.value.selectedProduct
        if (variant != null) {
            // The variant discount badge appears only when the variant is discounted and the
            // product has per-variant prices. %% in the format prints a literal percent sign, so a
            // percentage of 15 gives "Aroma İndirimi %15".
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
            // A discounted variant shows the struck-through old price next to the new price, for
            // example "150 TL" beside "120 TL", with the numbers formatted by Utils.formatPrice.
            if (variant.oldPrice > variant.price) {
                val oldPriceString: String = Utils.formatPrice(variant.oldPrice) + " TL"
                val priceString = Utils.formatPrice(variant.price) + " TL"
                binding.oldPriceText.visibility = View.VISIBLE
                binding.oldPriceText.text = oldPriceString
                binding.oldPriceText.paintFlags =
                    binding.oldPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.priceText.text = priceString
            } else {

                // Hide the old price
                val priceString = Utils.formatPrice(variant.price) + " TL"
                binding.priceText.text = priceString
                binding.variantDiscountLayout.visibility = View.GONE
                binding.oldPriceText.visibility = View.GONE
            }
        }
    }

    /**
     * On every return to the screen, hides the bottom navigation again and resets the score
     * block's visibility by flavor. For a logged-in user it also reloads whether the product is a
     * favourite; observeFavourite draws the answer.
     */
    override fun onResume() {
        super.onResume()
        setVisibilityBottomNavigation(false)
        binding.scoreLayout.root.visibility = if (SuppApplication.FIT_FLAVOR == "supp") View.GONE else View.VISIBLE
        if (mUserHelper.currentUser != null) {
            viewModel.isFavorite(viewModel.state.value.selectedProduct?.id)
        }
    }

    /**
     * Builds the image pager from the selected product's pictures, sorted by displayOrder. With no
     * selected product, the screen is closed instead.
     */
    fun setPager() {
        val selectedProduct = viewModel.state.value.selectedProduct
        if (selectedProduct != null) {
            var pictures = selectedProduct.productPictures
            pictures = pictures?.sortedWith(compareBy { it.displayOrder })
            pagerImageAdapter =PagerImageAdapter(mActivity, pictures, selectedProduct.name, selectedProduct.id, selectedProduct.url)
            binding.productPicturesPager.offscreenPageLimit = 1
            binding.productPicturesPager.adapter = pagerImageAdapter

            binding.indicator.attachTo(binding.productPicturesPager)
            val relParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // On phones the pager becomes a square as wide as the screen, for example 1080 × 1080
            // px; on tablets the layout's own size is kept.
            relParams.width = deviceWidth
            relParams.height = relParams.width

            if(!isTablet()) {
                binding.productPicturesPager.layoutParams = relParams
            }

            val productPictureBadge = selectedProduct.badgeName
            // badgeName holds a drawable resource id, and 0 means there is no badge.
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
                    // Stores a bitmap of the pager child at the selected index, for
                    // animateToBasket to use.
                    animationBitmap = binding.productPicturesPager.getChildAt(position).getBitmap()

                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        } else {
            onBackButtonPressed()
        }
    }

    /**
     * Shares the product URL as plain text through the system chooser.
     */
    private fun share() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val shareBody = viewModel.state.value.selectedProduct?.url
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(Intent.createChooser(sharingIntent, "Ürün Paylaş"))
    }

    /**
     * Opens another product by id through gotoProduct. Every recommendation, swatch and
     * combination-child tap ends here.
     */
    fun changeProduct(id: Int) {
        gotoProduct(id, false, false)
    }

    /**
     * Dispatches clicks for every view registered in initView; ids without a branch are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backButton -> {
                // Back is forwarded to whichever of the two known host activities this is; in any
                // other host, nothing happens.
                if(mActivity is SuppMainActivity) {
                    (mActivity as SuppMainActivity).onBackPressed()
                } else if (mActivity is FitTestActivity) {
                    (mActivity as FitTestActivity).onBackPressed()
                }
            }
            // Switches to tab 4 of the main activity; outside SuppMainActivity the tap does
            // nothing.
            R.id.basketImageButton -> (activity as? SuppMainActivity)?.clickTab(4)
            R.id.addToFavourite -> {
                // Favourites require a logged-in user. The favourite flag in the state decides
                // between delete and add, and the result returns through observeFavourite.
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
                // The quantity never drops below 1 and never exceeds
                // UserHelper.MaxBasketItemCount; each tap changes it by one through setQuantity.
                if (viewModel.state.value.quantity == 1) return else {
                    viewModel.setQuantity(false)
                }
            }
            R.id.increment -> {
                if (viewModel.state.value.quantity == UserHelper.MaxBasketItemCount)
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

            // The analytics event is logged only when a product is selected, but the wish-list
            // request is sent either way, with the selected variant. observeWishListAdded shows
            // the reply.
            R.id.addToWishList -> {
                val selectedProduct = viewModel.state.value.selectedProduct
                if(selectedProduct != null) {
                    FirebaseEventHelper.addToWishList(selectedProduct)
                }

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

    /**
     * Scrolls the selected bottom list one card past the last fully visible card (right) or one
     * card before the first fully visible card (left). With cards 2–3 fully visible, right goes to
     * 4 and left goes to 1. Arrow visibility is updated immediately from the positions before the
     * scroll, and again by the scroll listener once the list settles.
     */
    private fun bottomProductArrowClicked(type: String) {
        val layoutManager: RecyclerView.LayoutManager? = selectedRecyclerView?.layoutManager
        val linearLayoutManager: LinearLayoutManager = layoutManager as LinearLayoutManager

        selectedRecyclerView?.smoothScrollToPosition(if ("right" == type) linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 else linearLayoutManager.findFirstCompletelyVisibleItemPosition() - 1)
        updateArrowsVisibility(selectedListCount, linearLayoutManager)
    }

    /**
     * Validates the user's choices and sends them to the cart. Each missing piece opens the
     * matching dialog, and through that dialog's alert flag addToBasket runs again once the choice
     * is made. The order is the variant first, then the picks for the combination children, then
     * the gift.
     */
    private fun addToBasket() {
        // With no variant chosen, the variant dialog opens with alert on, so setVariant calls back
        // here after the pick.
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

        // For combination products, the picks recorded in childList are checked against the child
        // products.
        if (!product.childProducts.isNullOrEmpty()) {
            val childProducts = product.childProducts
            val seenIds: MutableSet<Int?> = HashSet()
            val newChildProducts = ArrayList<Product?>()

            // Child products are deduplicated by id; the !! requires that no entry is null.
            for (i in childProducts) {
                if (seenIds.add(i!!.id)) newChildProducts.add(i)
            }
            // Duplicate selections are only dropped when every child product is distinct
            if (newChildProducts.size == product.childProducts.size) {
                // When all children are distinct, picks with the same Sku are collapsed to the
                // first one. When one product appears twice, as with ids [5, 5], every pick is
                // kept, so each copy keeps its own entry.
                val seenSkus: MutableSet<String?> = HashSet()
                val newChildCartItems = ArrayList<CartModal?>()
                for (i in childList) {
                    if (seenSkus.add(i?.Sku)) newChildCartItems.add(i)
                }
                finalChildCartItem.addAll(newChildCartItems)
            } else {
                finalChildCartItem.addAll(childList)
            }
            // When the picks line up one to one with the child products, a null pick marks a child
            // without a chosen variant. The loop keeps the last such child and its index.
            var allSelected = true
            var selectedProduct: Product? = null
            var selectedIndex = -1
            if (product.childProducts != null && finalChildCartItem.size == product.childProducts.size) {
                for (i in finalChildCartItem.indices)
                    if (finalChildCartItem[i] == null) {
                        allSelected = false
                        selectedProduct = product.childProducts[i]
                        selectedIndex = i
                    }
            }

            // A known missing child reopens its variant dialog with alert on. If the child at that
            // position is itself null, a message asks for a choice instead. In both cases the
            // basket call waits.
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

        // Products with gifts require an active gift. The gift dialog opens with alert on, and
        // setGift calls back here.
        if(viewModel.state.value.gifts?.isNotEmpty() == true && viewModel.state.value.activeGift == null) {
            showGiftDialog(true)
            return
        }
        val quantity = viewModel.state.value.quantity
        var cartQuantity = 0
        // Any quantity of the same variant id already in the cart counts toward both limits.
        val item = mUserHelper.shoppingCart?.let { cart ->
            cart.shoppingCartItems.firstOrNull {
                return@firstOrNull variant?.id == it.productVariantId
            }
        }
        if (item != null) cartQuantity = item.quantity
        // The variant's own maximum is checked first, then the global basket cap. With 3 in the
        // cart, 2 requested and a maximum of 4, 5 > 4 blocks the add. The !! means a variant must
        // be present here.
        if (quantity + cartQuantity > variant?.maximumQuantity!!) {
            ShowCrouton( "Maksimum ürün satınalma adedi " + variant.maximumQuantity + " adettir.",true)
            return
        } else if (quantity + cartQuantity > UserHelper.MaxBasketItemCount) {
            val message = String.format("Maksimum ürün satınalma adedi %d adettir.", UserHelper.MaxBasketItemCount)
            ShowCrouton(message,true)
            return
        }

        // Combination products send the collected picks; other products send only the quantity.
        // The analytics event is logged as soon as the request is issued, and the cart answer
        // arrives later through observeAddToCart.
        if (!product.childProducts.isNullOrEmpty()) {
            viewModel.addToCartCombination(quantity, finalChildCartItem)
        } else {
            viewModel.addToCartNormal(quantity)
        }
        FirebaseEventHelper.addToCart(product,quantity,variant)
    }

    /**
     * Opens the variant dialog starting from the current choice. With no selected product, the
     * slot is set to null and nothing is shown. isAlert is passed on to setVariant, which
     * continues the basket flow.
     */
    private fun showVariants(isAlert:Boolean) {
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

    /**
     * Picks a variant for the combination child at childPos. A variant is stored in childList as a
     * CartModal built from its ERP code, its cross-sell quantity and the child's id. A null
     * variant stores null, which marks that slot as not picked. The adapter is updated in step, so
     * its labels match.
     */
    open fun showVariantsCombination(product: Product, childPos: Int, isAlert: Boolean) {
        chooseVariantOrGiftDialog = ChooseVariantOrGiftDialog(true, product, object : ChooseVariantAdapter.VariantSelectorInterface {
            override fun onSelect(variant: ProductVariant?, gift: SpecialOfferProduct?, relatedCombinationVariant: RelatedCombinationVariant?) {
                SeltanorWrapper.lookToProduct(mActivity, product, variant)
                // set works only on an existing slot, so the first pick for a position goes
                // through the catch. The add(childPos) there requires childPos to be no greater
                // than the list's size.
                try {
                    childList.set(childPos, if (variant != null) CartModal(variant.erpCode, variant.crossSellQuantity, product.id) else null)
                    combinationProductsAdapter?.setChild(variant, product.id, childPos)
                } catch (e: Exception) {
                    // No entry at this position yet, so insert one
                    childList.add(childPos, if (variant != null) CartModal(variant.erpCode, variant.crossSellQuantity, product.id) else null)
                    combinationProductsAdapter?.addChild(variant, product.id, childPos)
                }
                combinationProductsAdapter?.setVariantName()
                if (chooseVariantOrGiftDialog != null) chooseVariantOrGiftDialog!!.dismiss()
                // With alert on, the basket flow resumes after the pick.
                if (isAlert) addToBasket()
            }
        }, null, null, null, ArrayList())
        chooseVariantOrGiftDialog!!.show(mActivity.supportFragmentManager, "variantselector")
    }

    /**
     * Opens the gift dialog with the active gift preselected, or else the product's first gift.
     * productVariants and productGifts must both be non-empty here. With no product, nothing
     * opens.
     */
    private fun showGiftDialog(isAlert: Boolean) {
        val selectedProduct = viewModel.state.value.selectedProduct

        chooseVariantOrGiftDialog = if (selectedProduct != null) ChooseVariantOrGiftDialog(false, selectedProduct, object : ChooseVariantAdapter.VariantSelectorInterface {
            override fun onSelect(variant: ProductVariant?, gift: SpecialOfferProduct?, relatedCombinationVariant: RelatedCombinationVariant?) {
                setGift(gift, isAlert)
            }
        }, selectedProduct.productVariants[0], viewModel.state.value.activeGift ?: selectedProduct.productGifts[0], null, ArrayList()) else null
        chooseVariantOrGiftDialog?.show(mActivity.supportFragmentManager, "giftselector")

    }

    /**
     * Applies a variant choice in this order: the state is updated, the dialog is closed, the
     * basket flow resumes if requested, the gift selector and quantity are placed, and the whole
     * product block is redrawn through setUI.
     */
    private fun setVariant(variant: ProductVariant?, alert: Boolean) {
        viewModel.setSelectedVariant(variant)
        viewModel.setMProductVariant(variant)
        if (chooseVariantOrGiftDialog != null) {
            chooseVariantOrGiftDialog!!.dismiss()
            chooseVariantOrGiftDialog = null
        }
        // With alert on, a pending gift choice comes first; otherwise addToBasket runs again, now
        // with the variant set.
        if (alert) {
            if (viewModel.state.value.gifts != null && viewModel.state.value.gifts!!.size > 0 && viewModel.state.value.activeGift == null) {
                showGiftDialog(true)
            } else {
                addToBasket()
            }
        }

        val selectedProduct = viewModel.state.value.selectedProduct
        // The gift selector is hidden for unpublished products. For a non-discounted variant in
        // stock with more than one gift, it is shown with a placeholder. In every other case it is
        // hidden.
        if (selectedProduct?.isPublished != true) {
            binding.giftSelector.visibility = View.GONE
        } else if (!isDiscountVariant(viewModel.state.value.selectedVariant) && viewModel.state.value.mProductVariant?.isHasStock == true) {
            // Also display gift details on selector
            if (viewModel.state.value.selectedProduct?.productGifts?.size!! > 1) {
                binding.giftSelector.visibility = View.VISIBLE
                setGiftName(null)

                // Rebuilds the constraints so the quantity and the gift selector share one row.
                // The quantity sits 16 dp from the parent's start, and the gift selector sits to
                // its right, 16 dp from the parent's end. The variant selector's end is also
                // pinned 16 dp from the parent's end.
                val constraintSet = ConstraintSet()
                val constraintLayout = binding.detailLayout
                constraintSet.clone(constraintLayout)
                constraintSet.clear(binding.quantity.id, ConstraintSet.TOP)
                constraintSet.clear(binding.quantity.id, ConstraintSet.START)
                constraintSet.clear(binding.variantSelector.id, ConstraintSet.END)
                constraintSet.connect(binding.quantity.id, ConstraintSet.TOP, binding.giftSelector.id, ConstraintSet.TOP)
                constraintSet.connect(binding.giftSelector.id, ConstraintSet.START, binding.quantity.id, ConstraintSet.END)
                constraintSet.connect(binding.quantity.id, ConstraintSet.START, binding.detailLayout.id, ConstraintSet.START, dpToPx(16.0))
                constraintSet.connect(binding.variantSelector.id, ConstraintSet.END, binding.detailLayout.id, ConstraintSet.END, dpToPx(16.0))
                constraintSet.connect(binding.giftSelector.id, ConstraintSet.END, binding.detailLayout.id, ConstraintSet.END, dpToPx(16.0))
                constraintSet.connect(binding.quantity.id, ConstraintSet.BOTTOM, binding.giftSelector.id, ConstraintSet.BOTTOM)
                constraintSet.connect(binding.quantity.id, ConstraintSet.END, binding.giftSelector.id, ConstraintSet.START)
                constraintSet.applyTo(constraintLayout)
            }
        } else {
            binding.giftSelector.visibility = View.GONE
            // With more than one variant, the quantity moves to the right of the variant selector
            // on the same row, 20 dp apart, and extends to the parent's end.
            if (viewModel.state.value.selectedProduct?.productVariants?.size!! > 1) {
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
                constraintSet.connect(binding.variantSelector.id, ConstraintSet.END, binding.quantity.id, ConstraintSet.START, dpToPx(20.0))
                constraintSet.applyTo(constraintLayout)
            }

        }

        // setUI runs again so that price, stock and variant labels follow the new variant.
        // Published products also refresh the gift list from productGifts.
        if (viewModel.state.value.selectedProduct != null) {
            setUI(viewModel.state.value.selectedProduct!!)

            if (viewModel.state.value.selectedProduct!!.isPublished)
                viewModel.setGiftList(viewModel.state.value.selectedProduct!!.productGifts as ArrayList<SpecialOfferProduct>)
        }
    }

    /**
     * Stores the gift, closes the dialog and, with alert on, resumes addToBasket.
     */
    private fun setGift(gift: SpecialOfferProduct?, alert: Boolean) {
        viewModel.setSelectedGift(gift)
        if (chooseVariantOrGiftDialog != null) {
            chooseVariantOrGiftDialog!!.dismiss()
            chooseVariantOrGiftDialog = null
        }
        if (alert) addToBasket()
    }

    /**
     * Orders the pager's pictures for the variant. Pictures whose combination id equals the
     * variant's attributeValueId come first, then the rest, each group sorted by displayOrder.
     * With combination ids [3, 4, 3] and attribute 3, pictures 0 and 2 come before picture 1. With
     * no match, or a null variant, all pictures are shown sorted. productPictures must be
     * non-null. The pager then animates back to page 0, and the indicator restarts.
     */
    fun setProductPictures(variant: ProductVariant?) {
        val variant_pictures = ArrayList<ProductPicture>()
        val other_pictures = ArrayList<ProductPicture>()

        val selected: Int? = variant?.attributeValueId
        for (i in viewModel.state.value.selectedProduct?.productPictures!!) {
            val combinationId = i.productVariantAttributeCombinationId
            if (selected != null && combinationId == selected) {
                variant_pictures.add(i)
            } else {
                other_pictures.add(i)
            }
        }

        // If no picture matches the variant, show all pictures of the product
        if (variant_pictures.size < 1) {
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
        binding.productPicturesPager.setCurrentItem(0, true)
        binding.indicator.requestLayout()
        binding.indicator.goToFirst()
    }

    /**
     * Works as an accordion, with the one open section remembered in the state. Tapping the open
     * section closes it and clears the memory. Tapping another section closes the old one before
     * opening the new one. With nothing open, the tapped section simply opens. For example, with
     * Description open, tapping Ingredients collapses Description, expands Ingredients and
     * remembers Ingredients.
     */
    private fun setTab(tabType: TabType) {
        val previousSelectedTab = viewModel.state.value.previousSelectedTab
        previousSelectedTab?.let {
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
        // Makes the also-bought list the one the arrows drive. It highlights that heading, shows
        // only that list, updates the arrows and records the list's size in selectedListCount.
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
            alsoBoughtLayoutManager
        )
        binding.bottomProducts.txtAlsoBoughtProduct.apply {
            selectedListCount =
                viewModel.state.value.productRecommendations?.alsoBoughtProducts?.size ?: 0
        }
    }

    /**
     * The same switch for the other-sizes list; setRecommendationsProducts picks this list first
     * when it has items.
     */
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
            otherSizeLayoutManager
        )
        binding.bottomProducts.txtOthersizeProduct.apply {
            selectedListCount =
                viewModel.state.value.productRecommendations?.otherSizesForProduct?.size
                    ?: 0
        }
    }

    /**
     * The same switch for the related-products list.
     */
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

    /**
     * Both arrows are hidden for fewer than three items. Otherwise, when the first card is fully
     * visible, or no card is fully visible (position -1), only the right arrow shows. Further
     * along, the left arrow shows, and the right arrow stays until the last card is fully visible.
     * With 5 items and cards 3–4 fully visible, the left arrow is shown and the right arrow is
     * hidden.
     */
    private fun updateArrowsVisibility(itemsCount: Int, linearLayout: LinearLayoutManager?) {
        if (itemsCount < 3) {
            setArrowsVisibility(false, false)
            // if the first item is shown then dont show the left arrow
        } else if (linearLayout?.findFirstCompletelyVisibleItemPosition() == 0 || linearLayout?.findFirstCompletelyVisibleItemPosition() == -1) {
            setArrowsVisibility(false, true)
        } else {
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

    /**
     * Brings the bottom navigation back once the fragment is destroyed, matching the hide in
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        setVisibilityBottomNavigation(true)
    }

    companion object {
        const val KEY_PRODUCT = "PRODUCT"
        const val KEY_PRODUCT_ID = "PRODUCT_ID"
        const val KEY_PRODUCT_INGREDIENTS = "PRODUCT_INGR"

        /**
         * Builds the fragment with the product and the ingredient in its arguments, under the keys
         * that onCreate reads. isFromFittest is set directly on the field.
         */
        fun newInstance(
            product: Product?,
            ingredient: ApiProductUsageAndIngredient?,
            isFromFittest: Boolean
        ) = NewProductFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_PRODUCT, product)
                putSerializable(KEY_PRODUCT_INGREDIENTS, ingredient)
            }
            this.isFromFittest = isFromFittest
        }
    }
}
