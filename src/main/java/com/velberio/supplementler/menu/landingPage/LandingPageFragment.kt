/*
 * Shows one landing page: a campaign header with image, dates and rule links, then a paged
 * filterable product grid, a fixed product grid or HTML content, and a horizontal list of other
 * campaign products. onCreateView reads the systemName and specs arguments and then does one of
 * three things: it loads a bundled HTML asset, reuses a page handed in through
 * setLandingPageResponse, or asks productPresenter for the first page. onGetLandingPage lays out
 * whatever page arrives. For paged pages, apiProductLightArrayList, pageIndex, attrListMain,
 * sortOrder, the price bounds and deeplinkSpecs form the query state that loadMoreLight turns into
 * the next request; sorting or filtering clears the list and resets pageIndex to 0 before asking
 * again.
 */
package com.velberio.supplementler.menu.landingPage

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.R
import com.velberio.supplementler.base.SupError
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.baseFragment.BaseContainerFragment
import com.velberio.supplementler.databinding.LandingPageFragmentLayoutBinding
import com.velberio.supplementler.droidlib.BaseResponse
import com.velberio.supplementler.helpers.SuppApplication
import com.velberio.supplementler.helpers.SeltanorWrapper
import com.velberio.supplementler.helpers.loadImage
import com.velberio.supplementler.helpers.typeFaceSpan
import com.velberio.supplementler.home.AddToBasketBottomSheetDialog
import com.velberio.supplementler.home.HomeProductListAdapter
import com.velberio.supplementler.menu.SortSelectorDialogFragment
import com.velberio.supplementler.menu.SortSelectorView
import com.velberio.supplementler.menu.filter.FilterSelectorFragment
import com.velberio.supplementler.menu.product.HorizontalPagedProductLightArrayAdapter
import com.velberio.supplementler.menu.product.ProductPresenter
import com.velberio.supplementler.network.coreapi.ApiProductLight
import com.velberio.supplementler.network.coreapi.ApiShoppingCart
import com.velberio.supplementler.network.coreapi.LandingPage
import com.velberio.supplementler.network.coreapi.Product
import com.velberio.supplementler.network.coreapi.ProductSpecification
import com.velberio.supplementler.user.UserContractFragment
import com.velberio.supplementler.util.DeeplinkRouter
import com.seltanor.Seltanor
import com.seltanor.inApp.InAppButtonInterface
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implements the presenter callbacks for page loads and single-product loads, the adapter's paging
 * and click callbacks, and the filter and sort listeners, so all of those components report back
 * into this one fragment.
 */
class LandingPageFragment : BaseFragment(),
    ProductPresenter.LandingPageCallBack,
    LandingPageProductsAdapter.RecycleViewItemClick, ProductPresenter.SingleProductCallback,
    View.OnClickListener, FilterSelectorFragment.FilterSelectorListener,
    SortSelectorDialogFragment.SortSelectorDialogListener,
    LandingPageProductsAdapter.LandingPageProductLightArrayAdapterCallback {
    /**
     * Built in onCreate with this fragment as its LandingPageCallBack; loadMoreLight sends every
     * page request through it.
     */
    private var productPresenter: ProductPresenter? = null
    private var _binding: LandingPageFragmentLayoutBinding? = null
    /**
     * Valid only while _binding is set, from onCreateView on; reading it while _binding is null
     * throws.
     */
    private val binding get() = _binding!!
    /**
     * Number of items asked for per request; the same value is also passed to the paged adapter in
     * initView.
     */
    private var pageSize = 20
    /**
     * Last page laid out, or the page set from outside before the view exists; onItemClick reads
     * its isFilterSortingEnabled and products to map a grid position to a product.
     */
    private var mResponse: LandingPage? = null
    /**
     * Items gathered across paged responses: each non-empty response's filterProducts are
     * appended, and sorting or filtering clears the list before the adapter built over it is
     * notified.
     */
    private var apiProductLightArrayList: ArrayList<ApiProductLight> = ArrayList()
    /**
     * Index of the next page to request; onGetLandingPage increments it only when a response
     * brings products, so an empty page leaves it unchanged.
     */
    private var pageIndex = 0
    private var landingPageProductsAdapter: LandingPageProductsAdapter? = null
    /**
     * Key handed to UserContractFragment when the rules link is tapped.
     */
    private var campaignRules = "kampanyaindirimkurallari"
    /**
     * Grid or carousel cell whose add-to-basket button was tapped last; onAddedToBasket animates
     * from it.
     */
    private var selectedItemView: ConstraintLayout? = null
    /**
     * Second presenter, built with this fragment as its SingleProductCallback;
     * showAddToBasketLayout uses it for addToCartFast.
     */
    private var mProductPresenter: ProductPresenter? = null
    /**
     * Size of the other-campaign list, kept so that the arrow buttons can recompute their tint
     * after an arrow tap.
     */
    private var selectedListCount = 0
    /**
     * Tablet sort panel; the sort button toggles it and the filter button hides it, and both calls
     * do nothing while it is null.
     */
    private var mSortSelectorView: SortSelectorView? = null
    /**
     * Set once the page shows HTML content; while it is true the other-campaign carousel stays
     * hidden.
     */
    private var isWebView: Boolean = false
    /**
     * Filter groups built by setFilters: each entry is a group header whose itemList holds that
     * group's facets, with isItemChecked marking the selected ones.
     */
    private var attrListMain = ArrayList<ProductSpecification>()
    /**
     * Sort id sent with every page request; onSortSelected replaces it with the id of the chosen
     * ordering.
     */
    private var sortOrder = 110
    /**
     * Names of checked facets, each followed by a comma, rebuilt from scratch on each
     * loadMoreLight call.
     */
    private var brandNameInner = ""
    /**
     * The price bounds come from the filter screen and are passed unchanged to every page request;
     * both are empty until a filter is applied.
     */
    private var mMinPrice: String = ""
    private var mMaxPrice: String = ""
    /**
     * Position of the current sort in mUserHelper.orderingList; 0 also means not yet chosen, which
     * triggers the lookup in onClick.
     */
    private var mSortOrderIndex = 0
    /**
     * Page key read from the arguments; STATIC_BULK selects the bundled HTML, and any other value
     * is sent to getLandingPage.
     */
    private var systemName: String? = ""
    /**
     * Set only by onFilterSelected and never cleared in this class.
     */
    private var mFilterSelected = false
    /**
     * Comma-separated facet ids from the specs argument; loadMoreLight puts them at the front of
     * every query until onFilterSelected empties it.
     */
    private var deeplinkSpecs: String? = ""
    /**
     * Both presenters are created here rather than in onCreateView, so they exist once per
     * fragment instance and are ready when loadMoreLight first runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productPresenter = ProductPresenter(this as ProductPresenter.LandingPageCallBack)
        mProductPresenter = ProductPresenter(this as ProductPresenter.SingleProductCallback)
    }

    /**
     * Takes effect only if called before onCreateView, which is the only place that reads the
     * cached page.
     */
    fun setLandingPageResponse(mResponse: LandingPage?) {
        this.mResponse = mResponse
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LandingPageFragmentLayoutBinding.inflate(inflater, container, false)
        // The title starts empty and is replaced once a page arrives in onGetLandingPage.
        setToolbarTitle(binding.root, "", true, "")
        // initView runs before any data is requested, so the paged adapter exists when the first
        // response or onSortSelected uses it.
        initView()
        SeltanorWrapper.CreateAPI(mActivity)
        // Buttons in in-app messages are routed through DeeplinkRouter like any other deeplink.
        val inAppButtonInterface = InAppButtonInterface { link ->
            DeeplinkRouter.parseDeeplink(link, null, null)
        }
        Seltanor.CallAPI().setInAppButtonInterface(inAppButtonInterface)
        // Observed with viewLifecycleOwner, so the callback stops with this view. After a pending
        // deeplink is routed, the flag is posted back to false so that a view subscribing later
        // does not route the same link again.
        DeeplinkRouter.deeplinkObserver.observe(
            viewLifecycleOwner
        ) { aBoolean ->
            if (SuppApplication.deeplinkParam != null && SuppApplication.deeplinkGetProductDto != null && aBoolean!!) {
                DeeplinkRouter.route(
                    this@LandingPageFragment,
                    SuppApplication.deeplinkParam ?: "",
                    SuppApplication.deeplinkGetProductDto
                )
                DeeplinkRouter.deeplinkObserver.postValue(false)
            }
        }
        // Without arguments, or without a systemName, nothing is loaded and the view stays empty.
        if (arguments != null) {
            if (requireArguments().getString("systemName") != null) {
                systemName = requireArguments().getString("systemName")
                deeplinkSpecs = requireArguments().getString("specs")
                // STATIC_BULK shows a bundled HTML file, and no server request is made for it.
                if (systemName == "STATIC_BULK") {
                    setWebView()
                    SeltanorWrapper.sendLandingPageViewEvent("pagehtml/static_bulk")
                } else {
                    val mResponse = this.mResponse
                    // The response handed in through setLandingPageResponse is reused only until a
                    // filter has been applied, and only for a page that is not paged. Otherwise the
                    // page is fetched again with the selected specs.
                    if (mResponse != null && !mFilterSelected && !mResponse.isFilterSortingEnabled) {
                        onGetLandingPage(mResponse, null)
                    } else {
                        // A paged page starts again from its first page when its view is made
                        // again, so the last page it answered is not added a second time.
                        apiProductLightArrayList.clear()
                        pageIndex = 0
                        // loadMoreLight ignores its two arguments and reads pageIndex and pageSize
                        // from the fields, so both calls mean the same thing.
                        loadMoreLight(pageIndex, pageSize)
                        // The view event is sent only on this fetch path; the cached path sends
                        // none.
                        SeltanorWrapper.sendLandingPageViewEvent("landingpage/$systemName")
                    }
                }
            }
        }
        return binding.root
    }

    /**
     * Hides the normal layout and shows the full-screen web view with the asset HTML, with
     * JavaScript turned on. If the asset cannot be read, no content and no client are set, and the
     * web view stays empty.
     */
    private fun setWebView() {
        binding.landingPageLayout.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
        val html = loadAssetTextAsString(activity, "html/statikbulk.html")
        binding.webView.settings.javaScriptEnabled = true
        html?.let {
            binding.webView.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
            // Returning false lets the web view follow URLs that isURLSafe accepts; returning true
            // blocks every other URL inside this view without opening it anywhere else.
            binding.webView.webViewClient = object: WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val url = request.url.toString()
                    return if (isURLSafe(url)) {
                        false
                    } else {
                        true
                    }
                }
            }
        }
    }

    /**
     * Builds the paged adapter over apiProductLightArrayList and wires its paging and item
     * callbacks to this fragment; the grid has four columns on tablets and two otherwise.
     * onGetLandingPage may later replace this adapter for pages that are not paged.
     */
    private fun initView() {
        binding.campaignDetails.listProducts.setHasFixedSize(true)
        landingPageProductsAdapter =
            LandingPageProductsAdapter(
                requireContext(),
                apiProductLightArrayList,
                pageSize, mUserHelper
            )
        landingPageProductsAdapter!!.setCallback(this)
        landingPageProductsAdapter!!.setOnItemCallback(this)
        binding.campaignDetails.listProducts.layoutManager =
            GridLayoutManager(mActivity, if (isTablet()) 4 else 2)
        binding.campaignDetails.listProducts
            .adapter = landingPageProductsAdapter
        // All header and carousel buttons share onClick, which switches on the view id.
        binding.campaignDetails.showDetails.setOnClickListener(this)
        binding.campaignDetails.closeDetails.setOnClickListener(this)
        binding.campaignDetails.campaignRules.setOnClickListener(this)
        binding.campaignDetails.rightArrow.setOnClickListener(this)
        binding.campaignDetails.leftArrow.setOnClickListener(this)
    }

    /**
     * Runs for each fetched page and once for the cached page. It fills the header first. It then
     * picks one of three bodies: the paged grid when isFilterSortingEnabled is set, a fixed grid
     * when products exist, and otherwise HTML from body and descriptionAlternative. Last, it shows
     * the other-campaign carousel unless HTML is shown.
     */
    override fun onGetLandingPage(page: LandingPage, deeplinkSpecs: String?) {
        binding.campaignDetails.showDetails.visibility = View.VISIBLE
        mResponse = page
        // Falls back to the app name when the page has no title; the same text fills the header
        // body.
        val title = if (page.title == null) getString(R.string.app_name) else page.title
        setToolbarTitle(binding.root, title, true, "")
        binding.campaignDetails.txtBody.text = title
        if (page.fullSizeImageUrl != null && page.fullSizeImageUrl
                .isNotEmpty()
        ) {
            binding.campaignDetails.imgCampaign.visibility = View.VISIBLE
            binding.campaignDetails.imgCampaign.loadImage(page.fullSizeImageUrl)
        } else {
            binding.campaignDetails.imgCampaign.visibility = View.GONE
        }
        // Each flag controls its own line, independently of the other.
        binding.campaignDetails.campaignRules.visibility =
            if (page.isActivePromotionTextActive) View.VISIBLE else View.GONE
        binding.campaignDetails.promotionText.visibility =
            if (page.isLimitedStockTextActive) View.VISIBLE else View.GONE
        // Dates arrive in the yyyy-MM-dd pattern and are shown in the dd.MM.yyyy pattern.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        // With both dates set, a start - end range is shown; with only one date, that date is
        // shown under its own label; with neither, the date line is hidden.
        if (page.endDate != null && !page.endDate.isBlank() && !page.endDate.isEmpty()
            && page.startDate != null && !page.startDate
                .isBlank() && !page.startDate.isEmpty()
        ) {
            // Text that does not match the input pattern makes parse throw, and nothing here
            // catches it.
            val endDate = inputFormat.parse(page.endDate)
            val startDate = inputFormat.parse(page.startDate)
            val text =
                startDate?.let { outputFormat.format(it) }.toString() + " - " +
                        endDate?.let { outputFormat.format(it) }.toString()
            val spannable = SpannableString(text)
            // The bold span covers only the date text; the label placed before it keeps the
            // default typeface.
            spannable.setSpan(
                activity?.typeFaceSpan(R.string.font_bold),
                0,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.campaignDetails.campaignDate.text =
                SpannableStringBuilder("Kampanya Geçerlilik Tarihi:\n").append(spannable)
        } else if (page.startDate != null && !page.startDate.isBlank() && !page.startDate.isEmpty()) {
            val startDate = inputFormat.parse(page.startDate)
            val text = startDate?.let { outputFormat.format(it) }.toString()
            val spannable = SpannableString(text)
            spannable.setSpan(
                activity?.typeFaceSpan(R.string.font_bold),
                0,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.campaignDetails.campaignDate.text =
                SpannableStringBuilder("Kampanya Başlangıç Tarihi:\n").append(spannable)
        } else if (page.endDate != null && !page.endDate.isBlank() && !page.endDate.isEmpty()
        ) {
            val date = inputFormat.parse(page.endDate)
            val text = date?.let { outputFormat.format(it) }.toString()
            val spannable = SpannableString(text)
            spannable.setSpan(
                activity?.typeFaceSpan(R.string.font_bold),
                0,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.campaignDetails.campaignDate.text =
                SpannableStringBuilder("Kampanya Bitiş Tarihi:\n").append(spannable)
        } else {
            // With no dates and neither promotion flag, there is nothing to expand, so the details
            // toggle and the details panel are hidden as well.
            binding.campaignDetails.campaignDate.visibility = View.GONE
            if (!page.isLimitedStockTextActive && !page.isActivePromotionTextActive) {
                binding.campaignDetails.showDetails.visibility = View.GONE
                binding.campaignDetails.campaignDetail.visibility = View.GONE
            }
        }
        // Paged mode: each response adds one page to the shared list, and the filter and sort
        // buttons are wired up.
        if (page.isFilterSortingEnabled) {
            binding.campaignDetails.root.visibility = View.VISIBLE
            binding.layoutProductsList.visibility = View.VISIBLE
            binding.campaignDetails.filterToolbar.visibility = View.VISIBLE
            // A missing or empty page ends paging; the empty-list message shows only when no
            // earlier page brought any items.
            if (page.filterProducts.isNullOrEmpty()) {
                landingPageProductsAdapter!!.notifyNoMoreItems()
                if (apiProductLightArrayList.size > 0) {
                    binding.txtEmptyProductList.visibility = View.GONE
                } else {
                    binding.txtEmptyProductList.visibility = View.VISIBLE
                }
            } else {
                // pageIndex advances only for a non-empty page, so the next loadMoreLight call
                // asks for the following page.
                pageIndex++
                apiProductLightArrayList.addAll(page.filterProducts)
                landingPageProductsAdapter!!.notifyDataSetChanged()
            }
            // Facets are rebuilt on every page while earlier selections are kept; deeplinkSpecs
            // here is the callback argument, not the field.
            setFilters(page.facets, deeplinkSpecs)
            binding.campaignDetails.layoutSortFilter.btnSort.setOnClickListener(this)
            binding.campaignDetails.layoutSortFilter.btnFilter.setOnClickListener(this)
        } else {
            // A page that is not paged but has products gets a new local adapter over
            // page.products. That adapter receives only the item callback, not setCallback, and
            // its column count comes from a resource instead of isTablet.
            if (!page.products.isNullOrEmpty()) {
                binding.layoutProductsList.visibility = View.GONE
                binding.campaignDetails.filterToolbar.visibility = View.GONE
                val landingPageProductsAdapter =
                    LandingPageProductsAdapter(requireContext(), page.products, 100, mUserHelper)
                landingPageProductsAdapter.setOnItemCallback(this)
                binding.campaignDetails.listProducts
                    .setHasFixedSize(true)
                val col_count = resources.getInteger(R.integer.recycler_view_col_count)
                val layoutManager: RecyclerView.LayoutManager =
                    GridLayoutManager(mActivity, col_count)
                binding.campaignDetails.listProducts
                    .layoutManager = layoutManager
                binding.campaignDetails.listProducts.adapter = landingPageProductsAdapter
                binding.campaignDetails.listProducts.isNestedScrollingEnabled = true
            } else if (page.body != null || page.descriptionAlternative != null) {
                isWebView = true
                binding.campaignDetails.htmlContentView.visibility = View.VISIBLE
                binding.campaignDetails.listProducts.visibility = View.GONE
                binding.layoutProductsList.visibility = View.GONE
                binding.campaignDetails.filterToolbar.visibility = View.GONE
                binding.campaignDetails.layoutOtherCampaign.visibility = View.GONE
                // For example, body A and descriptionAlternative B give <p>A<br>B</p>, and body A
                // alone gives <p>A</p>.
                val contentHtml =
                    ("<p>" + if (page.body != null) page.body else "") +
                            (if (page.body != null && page.descriptionAlternative != null) "<br>" else "") +
                            (if (page.descriptionAlternative != null) page.descriptionAlternative else "") + "</p>"
                binding.campaignDetails.htmlContentView.loadData(
                    contentHtml,
                    "text/html; charset=UTF-8", "UTF-8"
                )
                binding.campaignDetails.htmlContentView.setWebViewClient(object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        if (request != null) {

                            if (request.url != null) {
                                if (request.url
                                        .toString().contains("supp://")
                                ) {
                                    DeeplinkRouter.parseDeeplink(request.url.toString())
                                    return true
                                }

                                if (request.url
                                        .toString().startsWith("https://")
                                ) {
                                    // Without a context the link is dropped, but it is still
                                    // reported as handled.
                                    if (context != null) {
                                        context!!.startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse(request.url.toString())
                                            )
                                        )
                                    }
                                    return true
                                }
                                return false
                            }
                            return false
                        }
                        return false
                    }
                })
            }
        }
        // Other campaign products are shown in a horizontal carousel that has arrow buttons.
        val otherCampaignProductList = page.otherCampaignProducts

        // Skipped while HTML is shown, even if the page lists other products.
        if (otherCampaignProductList != null && otherCampaignProductList.size > 0 && !isWebView) {
            selectedListCount = otherCampaignProductList.size
            binding.campaignDetails.layoutOtherCampaign.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
            binding.campaignDetails.listOtherCampaignProduct.layoutManager = layoutManager
            val adapter: HorizontalPagedProductLightArrayAdapter =
                HorizontalPagedProductLightArrayAdapter(object :
                    HomeProductListAdapter.RecycleViewItemClick {
                    // The tapped cell is remembered for the basket animation, and the product is
                    // then loaded by its id.
                    override fun onAddToBasketClick(
                        button: View,
                        position: Int,
                        item: ConstraintLayout
                    ) {
                        selectedItemView = item
                        getSingleProduct(otherCampaignProductList[position].id, this@LandingPageFragment)
                    }

                    override fun onProductDetailClick(position: Int) {
                        gotoProduct(otherCampaignProductList[position].id, false)
                    }

                }, mUserHelper)
            // Arrow tints are recomputed whenever the scroll state changes, and once more after
            // the list is set.
            binding.campaignDetails
                .listOtherCampaignProduct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        updateArrowsVisibility(otherCampaignProductList.size, layoutManager)
                    }
                })
            binding.campaignDetails.listOtherCampaignProduct.adapter = adapter
            adapter.setList(otherCampaignProductList)
            updateArrowsVisibility(otherCampaignProductList.size, layoutManager)
        } else {
            // Without a carousel, the height of the products block is set to wrap its content.
            val params = binding.campaignDetails.campaignDetailsProductsLayout.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.campaignDetails.campaignDetailsProductsLayout.layoutParams = params
            binding.campaignDetails.layoutOtherCampaign.visibility = View.GONE
        }
    }

    /**
     * Maps a grid position to a product id, using the same source the visible adapter was built
     * from: the paged list when paging is on, and mResponse.products otherwise. A null entry in
     * products is ignored.
     */
    override fun onItemClick(position: Int) {
        if (mResponse != null && mResponse!!.isFilterSortingEnabled) {
            gotoProduct(apiProductLightArrayList[position].id, false)
        } else {
            if (mResponse != null) {
                if (mResponse!!.products != null) {
                    val productList = mResponse!!.products

                    val product = productList[position]
                    if (product != null) {
                        gotoProduct(product.id, false)
                    }
                }
            }
        }
    }

    /**
     * A full product goes straight to showAddToBasketLayout, and a light item is loaded by id
     * first; when both are null, only the tapped cell is remembered.
     */
    override fun addToCartClick(
        item: ConstraintLayout?,
        orderProduct: Product?,
        PLProduct: ApiProductLight?
    ) {
        selectedItemView = item
        if (orderProduct != null) {
            showAddToBasketLayout(orderProduct)
        } else if (PLProduct != null)
            getSingleProduct(PLProduct.id, this)
    }

    /**
     * Arrives after a product has been loaded by id, and continues the same add-to-basket path as
     * a full product.
     */
    override fun onProductLoaded(product: Product) {
        showAddToBasketLayout(product)
    }

    /**
     * After a fast add succeeds, this animates from the remembered cell, refreshes the options
     * menu, updates the cart and sends the add-to-basket event tagged LandingPage.
     */
    override fun onAddedToBasket(response: BaseResponse<ApiShoppingCart>?) {
        animateToBasket(selectedItemView)
        mActivity!!.invalidateOptionsMenu()
        callCartUpdateService()
        super.sendAddToBasketEvent("LandingPage")
    }

    override fun onShowLoading() {
        showDialog()
    }

    override fun onHideLoading() {
        dismissDialog()
    }

    /**
     * Each presenter error is shown as a crouton message; the paging state is left unchanged.
     */
    override fun onError(supError: SupError) {
        ShowCrouton(supError.message, false)
    }

    /**
     * Without variants the user goes to the product page. With at most one variant and no gifts,
     * the first variant, if any, is added with quantity 1. Otherwise a bottom sheet lets the user
     * choose.
     */
    private fun showAddToBasketLayout(mProduct: Product) {
        if (mProduct.productVariants == null) {
            gotoProduct(mProduct.id, false)
        } else {
            if (mProduct.productVariants.size <= 1 && (mProduct.productGifts == null || mProduct.productGifts
                    .size == 0)
            ) {
                mProductPresenter?.addToCartFast(
                    mProduct.productVariants.firstOrNull()?.erpCode, 1,
                    mProduct.id
                )
            } else {
                val addToBasketBottomSheetDialog = AddToBasketBottomSheetDialog(
                    mProduct,
                    object : AddToBasketBottomSheetDialog.AddToBasketListener {
                        // The sheet adds the item to the basket itself, so this listener only
                        // sends the event and refreshes the cart, without the basket animation.
                        override fun addedToBasket() {
                            super@LandingPageFragment.sendAddToBasketEvent("LandingPage")
                            callCartUpdateService()
                        }
                    })
                addToBasketBottomSheetDialog.show(
                    mActivity!!.supportFragmentManager,
                    "AddToBasketModal"
                )
            }
        }
    }

    /**
     * Dispatches on the view id; a null view matches no branch.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.showDetails -> showDetails()
            R.id.closeDetails -> hideDetails()
            // Rules open in UserContractFragment with the campaignRules key and a fixed title.
            R.id.campaignRules -> replaceFragment(
                UserContractFragment.newInstance(
                    campaignRules,
                    "Kampanya ve İndirim Kuralları", "", false
                ), null
            )

            R.id.btn_sort -> {
                // Tablets toggle the inline sort panel and close the filter panel, so only one
                // panel shows at a time; phones open a sort dialog instead.
                if (isTablet()) {
                    if (mSortSelectorView?.visibility == View.VISIBLE) {
                        mSortSelectorView?.setVisibility(View.GONE)
                    } else {
                        mSortSelectorView?.setVisibility(View.VISIBLE)
                    }
                    hideFilterFragment()
                } else {
                    if (mSortOrderIndex == 0) {
                        // Default to the position of sort id 110, or -1 when it is not listed
                        val mSortOrderList = mUserHelper.orderingList
                        mSortOrderIndex = -1
                        for (i in mSortOrderList.indices) {
                            val sort = mSortOrderList[i]
                            if (sort.id == 110) {
                                mSortOrderIndex = i
                                break
                            }
                        }
                    }
                    // The dialog receives mSortOrderIndex as the current choice; a -1 from the
                    // lookup is passed on as it is.
                    val dialog =
                        SortSelectorDialogFragment.newInstance(
                            this, mUserHelper.orderingList,
                            mSortOrderIndex
                        )
                    dialog.show(mActivity!!.supportFragmentManager, "sort_selector")
                }
            }

            R.id.btn_filter -> {
                // The filter panel is opened or toggled first, and on tablets an open sort panel
                // is then hidden.
                filterClick()
                if (isTablet()) {
                    if (mSortSelectorView?.visibility == View.VISIBLE) {
                        mSortSelectorView?.setVisibility(View.GONE)
                    }
                }
            }

            R.id.rightArrow -> bottomProductArrowClicked("right")
            R.id.leftArrow -> bottomProductArrowClicked("left")
        }
    }

    /**
     * Scrolls the carousel one item past the visible edge. Right targets the item after the last
     * visible one. Left targets the item before the first visible one, and when the first visible
     * item is already 0, newPos stays 0. For example, with items 2 to 4 visible, right scrolls to
     * 5 and left scrolls to 1.
     */
    private fun bottomProductArrowClicked(direction: String) {
        var newPos = 0
        val layoutManager =
            binding.campaignDetails.listOtherCampaignProduct.layoutManager as LinearLayoutManager?
        if ("right" == direction) {
            newPos = layoutManager!!.findLastVisibleItemPosition() + 1

        } else if ("left" == direction && layoutManager!!.findFirstVisibleItemPosition() != 0) {
            newPos = layoutManager.findFirstVisibleItemPosition() - 1
        }
        binding.campaignDetails.listOtherCampaignProduct.smoothScrollToPosition(newPos)
        // The tints are computed from the layout before the smooth scroll finishes; the scroll
        // listener computes them again once the scroll state changes.
        updateArrowsVisibility(selectedListCount, layoutManager)
    }

    /**
     * On tablets, FilterSelectorFragment is shown inline in rl_filter_container, and a second tap
     * removes it. On phones it is pushed onto the parent container, and the chosen filter takes
     * effect when onCreateView runs again.
     */
    private fun showFilterFragment() {
        if (isTablet()) {
            if (isFilterFragmentAdded()) {
                hideFilterFragment()
            } else {
                // commitAllowingStateLoss lets the transaction run even after the state has been
                // saved, at the cost of the change being lost if the state is restored.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.rl_filter_container,
                        FilterSelectorFragment().newInstance(
                            this, attrListMain.toList(), null,
                            "landing", null
                        ),
                        "TAG_FILTER_FRAGMENT"
                    )
                    .commitAllowingStateLoss()
            }
        } else {
            val fragment = FilterSelectorFragment().newInstance(
                this, attrListMain.toList(), null,
                "landing", null
            )
            // A parent of another fragment type makes this cast throw; a null parent skips the
            // push.
            val childFragment: BaseContainerFragment? = parentFragment as BaseContainerFragment?
            childFragment?.replaceFragment(fragment, true, "filter_selector")
        }
    }

    /**
     * Removes the inline filter panel only while it is attached.
     */
    private fun hideFilterFragment() {
        val fragment = childFragmentManager.findFragmentByTag("TAG_FILTER_FRAGMENT")
        if (fragment != null && isFilterFragmentAdded()) {
            childFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }
    }

    private fun isFilterFragmentAdded(): Boolean {
        val fragment = childFragmentManager.findFragmentByTag("TAG_FILTER_FRAGMENT")
        return fragment != null && fragment.isAdded
    }

    /**
     * Turns the flat facet list of a page into groups in attrListMain while keeping selections.
     * First, any deeplink ids are checked in the current groups. Then every checked item is
     * collected. Last, the groups are rebuilt from filtersList sorted by groupId, and each
     * incoming facet whose id matches a collected item is marked checked.
     */
    private fun setFilters(filtersList: List<ProductSpecification>?, deeplinkSpecs: String?) {
        if (filtersList.isNullOrEmpty()) {
            return
        }
        // For example, specs 12,,34 split into 12, an empty entry and 34; blanks are removed, so
        // items 12 and 34 get checked. On the first page attrListMain is still empty, so this step
        // checks nothing yet.
        if (!deeplinkSpecs.isNullOrEmpty()) {
            val list: MutableList<String> = ArrayList()
            if (deeplinkSpecs.contains(",")) {
                list.addAll(deeplinkSpecs.split(","))
            } else {
                list.add(deeplinkSpecs)
            }
            list.removeIf { s: String -> s.isBlank() }
            for (productSpecification in attrListMain) {
                val itemList = productSpecification.itemList
                for (item in itemList) {
                    if (list.contains(item.id.toString())) {
                        item.isItemChecked = true
                    }
                }
            }
        }
        val selectedList = ArrayList<ProductSpecification>()
        if (attrListMain.size > 0) {
            for (productSpecification in attrListMain) {
                val itemList = productSpecification.itemList
                for (item in itemList) {
                    if (item.isItemChecked) {
                        selectedList.add(item)
                    }
                }
            }
        }

        // Rebuild the groups: one header specification per groupId, holding its facets
        attrListMain = ArrayList()
        // id starts at -2 so that the first filter opens a new group, unless that filter's groupId
        // is -2.
        var productSpecification = ProductSpecification()
        var id: Int = -2
        // Sorting by groupId places each group's facets next to each other, so a change of groupId
        // starts the next header. For example, groupIds 1, 1, 3 give two headers: group 1 with two
        // items and group 3 with one.
        val filters: List<ProductSpecification> = filtersList.sortedBy { it.groupId }
        for (i in filters.indices) {
            val filter = filters[i]
            // Matching is by id only, so a selection stays checked when the same facet comes back
            // on a later page.
            if (selectedList.stream().anyMatch { f: ProductSpecification -> f.id == filter.id }) {
                filter.isItemChecked = true
            }
            if (filter.groupId != id) {
                productSpecification = ProductSpecification()

                productSpecification.id = filter.groupId
                productSpecification.groupId = (filter.groupId)
                productSpecification.name = (filter.groupName)
                attrListMain.add(
                    productSpecification
                )
                id = filter.groupId
            }
            productSpecification.itemList.add(filter)
        }
    }

    private fun filterClick() {
        if (attrListMain != null) {
            showFilterFragment()
        }
    }

    /**
     * showDetails and hideDetails swap the expand and collapse buttons and show or hide the detail
     * panel.
     */
    private fun showDetails() {
        binding.campaignDetails.showDetails.visibility = View.GONE
        binding.campaignDetails.campaignDetail.visibility = View.VISIBLE
        binding.campaignDetails.closeDetails.visibility = View.VISIBLE
    }

    private fun hideDetails() {
        binding.campaignDetails.showDetails.visibility = View.VISIBLE
        binding.campaignDetails.campaignDetail.visibility = View.GONE
        binding.campaignDetails.closeDetails.visibility = View.GONE
    }

    /**
     * Reads an asset as text and joins its lines with a newline, so no trailing newline is added.
     * Returns null when reading throws IOException. InputStreamReader without a charset uses the
     * platform default, which is UTF-8 on Android.
     */
    private fun loadAssetTextAsString(context: Context?, name: String): String? {
        var reader: BufferedReader? = null
        try {
            val buf = StringBuilder()
            val `is` = context?.assets?.open(name)
            reader = BufferedReader(InputStreamReader(`is`))
            var line: String? = reader.readLine()
            var isFirst = true
            while (line != null) {
                if (isFirst) isFirst = false else buf.append('\n')
                buf.append(line)
                line = reader.readLine()
            }
            return buf.toString()
        } catch (e: IOException) {
        } finally {
            // Close failures are ignored, so a text that has already been read is still returned.
            try {
                reader?.close()
            } catch (e: IOException) {
            }
        }
        return null
    }

    private fun isURLSafe(url: String?): Boolean {
        return url?.startsWith("https://") == true ||
                (url?.contains("store.example") == true)
    }

    /**
     * Finds the sort id at the chosen position, resets paging, empties the grid and asks for the
     * first page in the new order. notifyMoreItems pairs with the notifyNoMoreItems call made when
     * a page comes back empty.
     */
    override fun onSortSelected(selectedItemData: String, selectedIndex: Int) {
        sortOrder = mUserHelper.orderingList[selectedIndex].id
        mSortOrderIndex = selectedIndex
        pageIndex = 0
        apiProductLightArrayList.clear()
        landingPageProductsAdapter!!.notifyDataSetChanged()
        landingPageProductsAdapter!!.notifyMoreItems()
        loadMoreLight(pageIndex, pageSize)
    }

    /**
     * Builds the request entirely from fields: positionStart and positionEnd are not used, while
     * pageIndex and pageSize are. Checked facet ids are joined by commas without duplicates, and
     * deeplink ids are placed in front of them.
     */
    override fun loadMoreLight(positionStart: Int, positionEnd: Int) {
        var query_specs = ""
        brandNameInner = ""
        if (attrListMain != null) {
            for (productSpecification in attrListMain!!) {
                for (group in productSpecification.itemList) {
                    if (group.isItemChecked) {
                        // Each checked id is added with a leading comma only if it is not already
                        // in the list, and the leading comma is removed after each item. For
                        // example, checked ids 5 and 9 give ,5, then 5, then 5,9.
                        query_specs += if (!query_specs.split(",").contains(group.id.toString())) String.format(
                            ",%d",
                            group.id
                        ) else ""
                    }
                    // Names are kept unique by a substring match on the name followed by a comma.
                    brandNameInner += if (group.isItemChecked && !brandNameInner.contains(
                            String.format(
                                "%s,", group.name
                            )
                        )
                    ) String.format("%s,", group.name) else ""
                    if (query_specs != "" && query_specs[0] == ',') query_specs =
                        query_specs.replaceFirst(",".toRegex(), "")
                }
            }
        }
        // For example, deeplinkSpecs 12 and checked ids 5,9 give 12,5,9; with no checked ids, the
        // query is just 12.
        if (deeplinkSpecs != null && deeplinkSpecs!!.length != 0) {
            query_specs = if (query_specs.length == 0) deeplinkSpecs!! else deeplinkSpecs + "," + query_specs
        }
        // The response arrives in onGetLandingPage, which appends it to the list and advances
        // pageIndex.
        productPresenter!!.getLandingPage(
            systemName,
            query_specs,
            sortOrder,
            pageIndex,
            pageSize,
            true,
            mMinPrice,
            mMaxPrice
        )
    }

    /**
     * The new filter list is copied, any deeplink specs are dropped and paging restarts from page
     * 0. On phones no request is sent here: mFilterSelected makes the next onCreateView fetch
     * results instead of reusing mResponse. A tablet's inline panel leaves the view in place, so
     * the first page is asked for here.
     */
    override fun onFilterSelected(
        mAttrListMain: MutableList<ProductSpecification>,
        clearFilter: Boolean, minPrice: String, maxPrice: String
    ) {
        val attrList = ArrayList<ProductSpecification>()
        attrList.addAll(mAttrListMain)
        val tempAttrListMain = attrList
        deeplinkSpecs = ""
        attrListMain = tempAttrListMain
        pageIndex = 0
        mFilterSelected = true
        // The grid is emptied right away, so old results do not show under the new filter.
        apiProductLightArrayList.clear()
        landingPageProductsAdapter!!.notifyDataSetChanged()
        mMinPrice = minPrice
        mMaxPrice = maxPrice
        if (isTablet()) {
            hideFilterFragment()
            landingPageProductsAdapter!!.notifyMoreItems()
            loadMoreLight(pageIndex, pageSize)
        }
    }

    /**
     * Lists with fewer than 3 items make both arrows passive. Otherwise the left arrow is passive
     * while the first item is fully visible or no item is fully visible (-1), and the right arrow
     * is active unless the last item is fully visible. For example, with 6 items and items 3 to 5
     * fully visible, left is active and right is passive.
     */
    private fun updateArrowsVisibility(count: Int, layoutManager: LinearLayoutManager?) {
        if (count < 3) {
            setArrowsVisibility(false, false)
        } else {
            if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0 || layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == -1) {
                setArrowsVisibility(false, true)
            } else {
                setArrowsVisibility(
                    true,
                    layoutManager == null || layoutManager.findLastCompletelyVisibleItemPosition() != count - 1
                )
            }
        }
    }

    /**
     * The arrows are never hidden here; the flags only pick the active or passive gray tint, and
     * taps still reach onClick either way.
     */
    private fun setArrowsVisibility(leftVisible: Boolean, rightVisible: Boolean) {
        binding.campaignDetails.rightArrow!!.imageTintList = ColorStateList.valueOf(
            requireContext().resources.getColor(
                if (rightVisible) R.color.arrow_gray_active
                else R.color.arrow_gray_passive
            )
        )
        binding.campaignDetails.leftArrow!!.imageTintList = ColorStateList.valueOf(
            requireContext().resources.getColor(
                if (leftVisible) R.color.arrow_gray_active
                else R.color.arrow_gray_passive
            )
        )
    }
}
