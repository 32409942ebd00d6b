/*
 * RecyclerView adapter for product rows that shows the name, image, rating, price, badges and a
 * basket or review button. Paging works through the callback: binding the last row while
 * mHasMoreItems is true requests the next range. The host stops these requests with
 * notifyNoMoreItems and resumes them with notifyMoreItems. Row and button clicks go to the
 * RecycleViewItemClick given to setOnItemCallback. The price text is assembled from spans, with
 * separate layouts for out of stock, discounted and regular products. Every view attribute is set
 * in each branch because rows are recycled.
 */
package com.velberio.supplementler.menu.landingPage

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.velberio.supplementler.R
import com.velberio.supplementler.databinding.MainListProductItemBinding
import com.velberio.supplementler.droidlib.security.UserHelper
import com.velberio.supplementler.helpers.loadImage
import com.velberio.supplementler.helpers.typeFaceSpan
import com.velberio.supplementler.helpers.MyTypeFaceSpan
import com.velberio.supplementler.network.coreapi.ApiProductLight
import com.velberio.supplementler.network.coreapi.Product
import com.velberio.supplementler.util.Constants

import euromobileandroid.utils.Utils

class LandingPageProductsAdapter constructor(
    context: Context,
    apiProductLights: ArrayList<ApiProductLight>,
    pageSize: Int,
    mUserHelper: UserHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context
    /**
     * Holds the same list object passed to the constructor, so getItemCount follows any changes
     * the caller makes to that list.
     */
    private var productLightList: List<ApiProductLight>
    private var callback: LandingPageProductLightArrayAdapterCallback? = null
    private var callBackItemClick: RecycleViewItemClick? = null
    private val mPageSize: Int
    private var brandName = ""
    /**
     * Starts true so that the first time the end is reached, the next page is requested.
     */
    private var mHasMoreItems: Boolean
    /**
     * Built once in init and passed to every bindItem call instead of being created per row.
     */
    private var typefaceSpanBold: MyTypeFaceSpan
    private var typefaceSpanMedium: MyTypeFaceSpan

    init {
        this.context = context
        productLightList = apiProductLights
        mPageSize = pageSize
        mHasMoreItems = true
        // brandName keeps its empty default when no brand is selected.
        val selectedBranch = mUserHelper.selectedBrand
        if (selectedBranch != null)
            brandName = selectedBranch.name
        typefaceSpanBold = context.typeFaceSpan(R.string.font_bold)
        typefaceSpanMedium = context.typeFaceSpan(R.string.font_medium)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(MainListProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Example: with 20 items and a page size of 20, binding position 19 calls
        // loadMoreLight(20, 40). This repeats each time the last row is bound until
        // notifyNoMoreItems is called.
        if (position == itemCount - 1 && mHasMoreItems) {
            Log.d("callbackrefresh", "callbackrefresh")
            if (callback != null) {
                callback!!.loadMoreLight(position + 1, position + 1 + mPageSize)
            }
        }
        // onCreateViewHolder only ever creates ProductViewHolder, which is why this cast holds.
        holder as ProductViewHolder
        holder.bindItem(productLightList[position], callBackItemClick, typefaceSpanBold, typefaceSpanMedium)
    }

    override fun getItemCount(): Int {
        return productLightList.size
    }

    /**
     * positionStart is the index after the last loaded item, and positionEnd is positionStart plus
     * the page size.
     */
    interface LandingPageProductLightArrayAdapterCallback {
        fun loadMoreLight(positionStart: Int, positionEnd: Int)
    }

    interface RecycleViewItemClick {
        fun onItemClick(position: Int)
        fun addToCartClick(view: ConstraintLayout?, product: Product?, apiProductLight: ApiProductLight?)
    }

    fun notifyNoMoreItems() {
        mHasMoreItems = false
    }

    fun notifyMoreItems() {
        mHasMoreItems = true
    }

    fun setCallback(callback: LandingPageProductLightArrayAdapterCallback?) {
        this.callback = callback
    }

    fun setOnItemCallback(callBackItemClick: RecycleViewItemClick?) {
        this.callBackItemClick = callBackItemClick
    }

    class ProductViewHolder(private val binding: MainListProductItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItem(
            product: ApiProductLight,
            callBackItemClick: RecycleViewItemClick?,
            typefaceSpanBold: MyTypeFaceSpan,
            typefaceSpanMedium: MyTypeFaceSpan
        ) {
            binding.txtProductName.text = product.name

            // Product image.
            if (!TextUtils.isEmpty(product.thumbUrl)) {
                val imageUrl = product.thumbUrl
                binding.imgProduct.loadImage(imageUrl)
            } else {
                binding.imgProduct.setImageResource(0)
            }

            val rateAverage = product.rateUserValue
            var priceLayout: String

            // A rating of 0 is still assigned here, but the bar is hidden further down.
            binding.rbProductRating.rating = rateAverage

            // Ürün Stokta Değil ise
            if (!product.isHasStock) {
                // Spans 0 to 7 cover all seven characters of the word, making the whole text bold
                // and scarlet. Both discount labels are hidden, and contentDescription carries a
                // state tag.
                val sb = SpannableStringBuilder()
                sb.append("TÜKENDİ")
                sb.setSpan(typefaceSpanBold, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.setSpan(
                    ForegroundColorSpan(
                        binding.root.context.resources.getColor(R.color.scarlet)
                    ),
                    0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.txtProductPrice.text = sb
                binding.discountPercentage.visibility = View.GONE
                binding.lytVariantDiscount.visibility = View.GONE
                binding.lytMainListProductItem.contentDescription = "nonstock"
            } else {
                // indirimli urun
                if (product.oldPrice > product.price) {
                    priceLayout = "" + (Utils.formatPrice(product.oldPrice)) + " TL"

                    val strikeThroughSpan = StrikethroughSpan()

                    val sb = SpannableStringBuilder()
                    sb.append(priceLayout)
                    sb.setSpan(typefaceSpanMedium, 0, priceLayout.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sb.setSpan(
                        ForegroundColorSpan(
                            binding.root.context.resources.getColor(R.color.warm_grey)
                        ),
                        0, priceLayout.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    sb.setSpan(strikeThroughSpan, 0, priceLayout.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val textSize = binding.root.context
                        .resources.getDimensionPixelSize(R.dimen.oldprice_text_size)
                    sb.setSpan(
                        AbsoluteSizeSpan(textSize),
                        0, priceLayout.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The leading space separates the sale price from the struck old price and
                    // falls inside the bold span.
                    priceLayout = " " + Utils.formatPrice(product.price)

                    val sbSalesPrice = SpannableStringBuilder()
                    sbSalesPrice.append(priceLayout)
                        .append(" TL")

                    val typefaceSpanBold = binding.root.context.typeFaceSpan(R.string.font_bold)
                    val typefaceSpanMedium = binding.root.context.typeFaceSpan(R.string.font_medium)

                    sbSalesPrice.setSpan(
                        typefaceSpanBold,
                        0,
                        priceLayout.length,
                        (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    )
                    // Covers "TL" in the appended " TL". Example: if priceLayout is " 12,50"
                    // (length 6), the text runs to index 9, bold covers 0 to 6 and medium covers 7
                    // to 9.
                    sbSalesPrice.setSpan(
                        typefaceSpanMedium,
                        priceLayout.length + 1,
                        priceLayout.length + 3,
                        (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    )

                    val sbTotal = SpannableStringBuilder()
                    sbTotal.append(sb).append(sbSalesPrice)
                    binding.txtProductPrice.text = sbTotal

                    // An empty discount text hides both labels. Otherwise variant-priced products
                    // use the variant layout and all others use the plain percentage label.
                    if (product.discountPercentageWithText != "") {
                        if (product.hasProductVariantPrice) {
                            binding.lytMainListProductItem.contentDescription = "variant_discount"
                            binding.lytVariantDiscount.visibility = View.VISIBLE
                            binding.discountPercentage.visibility = View.GONE
                            binding.txtVariantDiscountRate.text = product.discountPercentageWithText
                        } else {
                            binding.lytMainListProductItem.contentDescription = "discount"
                            binding.discountPercentage.text = product.discountPercentageWithText
                            binding.discountPercentage.visibility = View.VISIBLE
                            binding.lytVariantDiscount.visibility = View.GONE
                        }
                    } else {
                        binding.lytMainListProductItem.contentDescription = "notdiscount"
                        binding.lytVariantDiscount.visibility = View.GONE
                        binding.discountPercentage.visibility = View.GONE
                    }
                } else {
                    // Example: a formatted price "99,90" gives "99,90 TL", with bold over 0 to 5
                    // and medium over 6 to 8, which is "TL".
                    binding.lytMainListProductItem.contentDescription = "notdiscount"
                    priceLayout = "" + (Utils.formatPrice(product.price))
                    val sb = SpannableStringBuilder()
                    sb.append(priceLayout).append(" TL")
                    sb.setSpan(
                        typefaceSpanBold,
                        0,
                        priceLayout.length,
                        (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    )
                    sb.setSpan(
                        typefaceSpanMedium,
                        priceLayout.length + 1,
                        priceLayout.length + 3,
                        (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    )
                    binding.txtProductPrice.text = sb
                    binding.discountPercentage.visibility = View.GONE
                    binding.lytVariantDiscount.visibility = View.GONE
                }
                // The transparent background is set only for in-stock rows.
                binding.txtProductPrice.setBackgroundColor(binding.root.context.resources.getColor(R.color.transparent))
            }

            // Products without ratings hide the bar, and the visible case is set explicitly so
            // recycled rows show it again.
            if (rateAverage == 0f) {
                binding.rbProductRating.visibility = View.GONE
            } else {
                binding.rbProductRating.visibility = View.VISIBLE
            }

            // Special product icon.
            if (product.specialBadge != 0) {
                binding.imgBadge.setImageResource(product.specialBadge)
                binding.imgBadge.visibility = View.VISIBLE
            } else {
                binding.imgBadge.visibility = View.GONE
            }

            // Comment count.
            if (product.productCommentCount > 0) {
                // Example: 12 comments gives "(12)". Zero or fewer clears the text so a recycled
                // row loses the previous count.
                binding.commentCount.text = "(${product.productCommentCount})"
            } else {
                binding.commentCount.text = ""
            }

            val finalBind: ConstraintLayout = binding.root
            // Stoktaysa Sepete Ekle degilse Incele basacak butonlar duzenleniyor
            if (product.productTemplateId != Constants.COMBINATION_PRODUCT_ID && product.isHasStock) {
                binding.addToBasket.setText(R.string.add_to_basket)
                binding.addToBasket.setOnClickListener { callBackItemClick!!.addToCartClick(finalBind, null, product) }
            } else {
                binding.addToBasket.setText(R.string.review_product)
                // layoutPosition is read when the click happens, so it reflects the row's current
                // position.
                binding.addToBasket.setOnClickListener { callBackItemClick!!.onItemClick(layoutPosition) }
            }

            binding.layoutRowItem.setOnClickListener { callBackItemClick!!.onItemClick(position) }

            //Product Badge
            if (product.productBadge > 0) {
                binding.productBadge.visibility = View.VISIBLE
                binding.productBadge.setImageResource(product.productBadge)
            } else {
                binding.productBadge.visibility = View.GONE
            }
        }
    }
}
