package com.velberio.supplementler.menu.product

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.databinding.NewProductFragmentBinding
import com.velberio.supplementler.helpers.SuppApplication
import com.velberio.supplementler.home.ChooseVariantOrGiftDialog
import com.velberio.supplementler.menu.filter.OnItemClickListener
import com.velberio.supplementler.menu.product.combination.NewCombinationArrayAdapter
import com.velberio.supplementler.menu.product.productFeatures.benefits.ProductBenefitsAdapter
import com.velberio.supplementler.menu.product.productFeatures.description.DescriptionTabFragment
import com.velberio.supplementler.menu.product.productFeatures.doesNotInclude.DoesNotIncludedTabFragment
import com.velberio.supplementler.menu.product.productFeatures.positiveNegative.PositiveNegativeFragment
import com.velberio.supplementler.menu.product.productFeatures.suggestion.UsageTabFragment
import com.velberio.supplementler.menu.product.productabout.FeatureTabFragment
import com.velberio.supplementler.menu.product.relatedProduct.NewRelatedProductAdapter
import com.velberio.supplementler.menu.product.variant.FitVariantAdapter
import com.velberio.supplementler.menu.product.variant.OthersColorsAdapter
import com.velberio.supplementler.network.coreapi.ApiProductUsageAndIngredient
import com.velberio.supplementler.network.coreapi.CartModal
import com.velberio.supplementler.network.coreapi.Product
import com.velberio.supplementler.network.coreapi.ProductVariant
import com.velberio.supplementler.util.DeeplinkRouter
import com.velberio.supplementler.util.getBitmap
import com.velberio.supplementler.util.getCountWithOperator
import com.velberio.supplementler.util.translateToView
import com.seltanor.Seltanor
import com.seltanor.inApp.InAppButtonInterface
import kotlinx.coroutines.launch

class NewProductFragment : BaseFragment(), View.OnClickListener {

    /**
     * Scoped to this fragment, so the product state is not shared with the hosting activity.
     */
    private val viewModel: ProductDetailViewModel by lazy {
        ViewModelProvider(this)[ProductDetailViewModel::class.java]
    }

    private var chooseVariantOrGiftDialog: ChooseVariantOrGiftDialog? = null

    private var _binding: NewProductFragmentBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private lateinit var scoreCartAdapter: ScoreCartAdapter

    private var relatedProductAdapter: NewRelatedProductAdapter? = null
    private var alsoBoughtAdapter: NewRelatedProductAdapter? = null
    private var otherSizeProductsAdapter: NewRelatedProductAdapter? = null

    private var relatedLayoutManager: LinearLayoutManager? = null
    private var alsoBoughtLayoutManager: LinearLayoutManager? = null
    private var otherSizeLayoutManager: LinearLayoutManager? = null

    private var selectedRecyclerView: RecyclerView? = null

    private var doesNotIncludeFragment: DoesNotIncludedTabFragment? = null
    private var descriptionFragment: DescriptionTabFragment? = null
    private var positiveNegativeFragment: PositiveNegativeFragment? = null
    private var suggestionForUse: UsageTabFragment? = null
    private var featureTabFragment: FeatureTabFragment? = null

    private var productBenefitAdapter: ProductBenefitsAdapter? = null
    private var otherColorsAdapter: OthersColorsAdapter? = null
    private var pagerImageAdapter: PagerImageAdapter? = null
    private var combinationProductsAdapter: NewCombinationArrayAdapter? = null
    private var fitVariantAdapter: FitVariantAdapter? = null
    private var selectedListCount = 0


    private var childList: ArrayList<CartModal> = arrayListOf()
    private var isFromFittest: Boolean = false
    private var animationBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setVisibilityBottomNavigation(false)
        if (arguments != null) {
            // A non-null cast, so a bundle without a Product under KEY_PRODUCT throws here. With
            // no bundle at all, the product comes from mUserHelper instead.
            viewModel.setSelectedProduct(requireArguments().getSerializable(KEY_PRODUCT) as Product)
            // The ingredient is set only when the bundle holds one. Otherwise whatever the view
            // model already had is kept.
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
        // A view that already exists is detached from its old parent and handed back as it is. It
        // is not inflated again, and observeData is not started a second time.
        if (view != null) {
            (view?.parent as ViewGroup).removeView(view)
            return view
        } else {
            _binding = NewProductFragmentBinding.inflate(inflater, container, false)
            observeData()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // New tab fragment instances are made each time the view is created.
        doesNotIncludeFragment = DoesNotIncludedTabFragment()
        descriptionFragment = DescriptionTabFragment()
        featureTabFragment = FeatureTabFragment()

        initView()
        viewModel.getBadgeCount()

        // In-app message buttons are sent through DeeplinkRouter with no fragment or product,
        // unlike the observer below.
        val iabi = InAppButtonInterface { parameters ->
            DeeplinkRouter.parseDeeplink(
                parameters, null, null
            )
        }

        Seltanor.CallAPI().setInAppButtonInterface(iabi)

        // Routes only when both deeplink values are present and the flag is true. Posting false
        // afterwards stops LiveData from redelivering the same pending deeplink to a later
        // observer, which would route it twice.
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

            // Each horizontal list keeps its own layout manager, because the scroll listeners read
            // positions from these fields.
            relatedLayoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            alsoBoughtLayoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            otherSizeLayoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

            bottomProducts.recyclerviewOtherSizeProduct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Arrow visibility is recomputed only when scrolling settles, not on every
                    // scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // This cast assumes the state always holds a ProductDetailUIState. A list
                        // the state lacks counts as 0 items.
                        val productState = viewModel.state.value as ProductDetailUIState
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
                        val productState = viewModel.state.value as ProductDetailUIState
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
                        val productState = viewModel.state.value as ProductDetailUIState
                        updateArrowsVisibility(
                            productState.productRecommendations?.relatedProducts?.size ?: 0, relatedLayoutManager!!
                        )
                    }
                }
            })

            // The "supp" flavor replaces the variant selector and quantity controls with a
            // horizontal variant list. Tapping an item only records the chosen variant in the view
            // model.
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
     * Discounted only when the old price is higher. For example, 120 against 100 is true, while
     * equal prices or a null variant are false.
     */
    private fun isDiscountVariant(selectedVariant: ProductVariant?): Boolean {
        return selectedVariant != null && selectedVariant.oldPrice > selectedVariant.price
    }

    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { }
            }
        }
    }

    private fun setFitVariantName(variant: ProductVariant) {
        fitVariantAdapter?.setSelected(variant)
    }

    /**
     * An unpublished product keeps its description but loses every price, purchase, share and
     * favourite control. The not-published notice is shown in their place.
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
     * The options menu is invalidated first so it redraws for the new cart. The badge count is
     * requested again last so it reflects the item just added.
     */
    private fun afterAddedToCart() {
        mActivity.invalidateOptionsMenu()
        ShowCrouton("Ürün Sepete Eklendi.", false)
        animateToBasket()
        sendAddToBasketEvent("ProductDetail")
        callCartUpdateService()
        viewModel.getBadgeCount()
    }

    private fun animateToBasket() {
        if (animationBitmap == null) {
            // The bitmap is captured from the image pager once and reused on later calls.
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

    private fun setBoughtAndFavCount(product: Product) {
        // For an unpublished product the stats block is hidden and its counts are left unset.
        if (!product.isPublished) {
            binding.statsLayout.root.visibility = View.GONE
            return
        }
        // The bought count goes through getCountWithOperator, while the favourite count is shown
        // as the raw number.
        binding.statsLayout.boughtCountText.text = product.boughtCount.getCountWithOperator()
        binding.statsLayout.favCountText.text = product.favouriteCount.toString()
    }

    companion object {
        const val KEY_PRODUCT = "PRODUCT"
        const val KEY_PRODUCT_ID = "PRODUCT_ID"
        const val KEY_PRODUCT_INGREDIENTS = "PRODUCT_INGR"

        /**
         * The product and ingredient travel in the arguments bundle. isFromFittest is set on the
         * instance field, not in the bundle.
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
