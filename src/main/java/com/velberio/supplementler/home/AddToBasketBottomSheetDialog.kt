/*
 * Shows a bottom sheet for adding one product to the basket, where the user picks a variant, a
 * gift and a quantity before the request is sent. The variant comes from the fragment arguments or
 * from the product. showProduct derives the price, discount and gift rows from that variant, and
 * the picker dialog reports choices back through onSelect, which redraws the sheet. Adding goes
 * through ProductPresenter, whose callbacks show or hide a reused loading dialog and hand the cart
 * response to onAddedToBasket. The caller's listener is told only when the returned cart holds
 * items, after which the sheet closes.
 */
package com.velberio.supplementler.home

import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.OnClickListener
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.velberio.supplementler.R
import com.velberio.supplementler.base.SupError
import com.velberio.supplementler.base.ui.BaseActivity
import com.velberio.supplementler.databinding.FastBasketChooseGiftsLayoutBinding
import com.velberio.supplementler.droidlib.BaseResponse
import com.velberio.supplementler.droidlib.security.UserHelper
import com.velberio.supplementler.helpers.AppAlertDialog
import com.velberio.supplementler.helpers.loadImage
import com.velberio.supplementler.home.ChooseVariantAdapter.VariantSelectorInterface
import com.velberio.supplementler.menu.product.ProductPresenter
import com.velberio.supplementler.menu.product.ProductPresenter.SingleProductCallback
import com.velberio.supplementler.network.coreapi.ApiShoppingCart
import com.velberio.supplementler.network.coreapi.Product
import com.velberio.supplementler.network.coreapi.ProductVariant
import com.velberio.supplementler.network.coreapi.RelatedCombinationVariant
import com.velberio.supplementler.network.coreapi.SpecialOfferProduct
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import euromobileandroid.utils.Utils

/**
 * Takes the product and the listener through the constructor and serves as the callback target for
 * both the picker dialog and the presenter.
 */
class AddToBasketBottomSheetDialog(
    private val mProduct: Product,
    private val listener: AddToBasketListener
) : BottomSheetDialogFragment(), OnClickListener, VariantSelectorInterface,
    SingleProductCallback {

    private lateinit var binding: FastBasketChooseGiftsLayoutBinding
    private lateinit var productPresenter: ProductPresenter
    /**
     * Loading dialog built on first use and reused by every later onShowLoading call.
     */
    private var mDialog: Dialog? = null
    /**
     * Assigned each time a picker opens; onSelect dismisses whichever one was shown last.
     */
    private lateinit var chooseVariantOrGiftDialog: ChooseVariantOrGiftDialog
    private var selectedVariant: ProductVariant? = null
    private var selectedGift: SpecialOfferProduct? = null
    /**
     * Starts at 1, never drops below 1 and never rises past UserHelper.MaxBasketItemCount.
     */
    private var quantity = 1

    /**
     * Taken from the host in onCreateView and used to build and animate the loading dialog.
     */
    var mActivity: BaseActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FastBasketChooseGiftsLayoutBinding.inflate(inflater, container, false)

        productPresenter = ProductPresenter(this)
        mActivity = activity as BaseActivity

        // Without arguments the product's default variant is used. With arguments the serialized
        // "selected_variant" is read, through the typed overload on API 33 and above and through
        // the older cast below that.
        val deprecatedSelectedVariant = if (arguments == null) {
            mProduct.productVariants?.find { it.isDefault }
        } else when {
            SDK_INT >= 33 -> arguments?.getSerializable(
                "selected_variant", ProductVariant::class.java
            )

            else -> arguments?.getSerializable("selected_variant") as ProductVariant
        }

        selectedVariant = deprecatedSelectedVariant

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        showProduct()
    }

    private fun initListeners() {
        binding.close.setOnClickListener(this)
        binding.incrementQuantity.setOnClickListener(this)
        binding.decrementQuantity.setOnClickListener(this)
        binding.addToBasket.setOnClickListener(this)
        binding.chooseVariantLayout.setOnClickListener(this)
        binding.chooseGiftLayout.setOnClickListener(this)
    }

    fun showProduct() {

        with(binding) {
            productName.text = mProduct.name
            // The last-usage date is shown as the product's value as it arrives.
            sktText.text = mProduct.lastUsageDate.value

            if (!mProduct.productPictures.isNullOrEmpty()) {
                Picasso.get().load(mProduct.productPictures[0].iconSize).into(productImage)
            }
            // Divides the general rate by 20 for the rating bar, so a rate of 80 shows as 4.0.
            rating.rating = (mProduct.rate_General.value.toDouble() / 20).toFloat()

            if (mProduct.productVariants != null && mProduct.productVariants.size > 0) {

                // Keeps a variant passed in or chosen earlier, and falls back to the first variant
                // only when none is set.
                if (selectedVariant == null) {
                    selectedVariant = mProduct.productVariants[0]
                }

            } else {
                chooseVariantLayout.visibility = GONE
                // A product without variants has no selected variant, so the price below falls
                // back to 0.0.
                selectedVariant = null
            }

            if (mProduct.productGifts != null && mProduct.productGifts.size > 0) {

                // A discounted variant hides the gift row and clears the gift. Otherwise the first
                // gift is preselected, which also replaces a gift chosen before this redraw.
                if (isDiscountVariant(selectedVariant)) {
                    chooseGiftLayout.visibility = GONE
                    selectedGift = null
                } else {
                    chooseGiftLayout.visibility = VISIBLE
                    selectedGift = mProduct.productGifts[0] // todo 2 hediye?
                }

            } else {
                chooseGiftLayout.visibility = GONE
                selectedGift = null
            }

            val oldPrice = selectedVariant?.oldPrice ?: 0.0
            val price = selectedVariant?.price ?: 0.0

            // The old price shows struck through only when it is positive and above the price. For
            // example, 150 against 120 shows both prices, while an old price of 0 hides that row.
            if (oldPrice > 0 && oldPrice > price) {
                txtVariantDiscount.text = "%${selectedVariant?.discountPercentage}"
                binding.oldPrice.text = String.format("%s TL", Utils.formatPrice(oldPrice))
                lytVariantDiscount.visibility =
                    if (mProduct.hasProductVariantPrice) VISIBLE else GONE
                binding.oldPrice.visibility = VISIBLE
                binding.oldPrice.paintFlags = binding.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                lytVariantDiscount.visibility = GONE
                binding.oldPrice.visibility = GONE
            }

            binding.price.text = String.format("%s TL", Utils.formatPrice(price))

            setVariant()
            setGift()
        }
    }

    /**
     * Returns true only for a non-null variant whose old price is above its price, such as 120
     * against 100.
     */
    private fun isDiscountVariant(selectedVariant: ProductVariant?): Boolean {
        selectedVariant?.run {
            return oldPrice > price
        }
        return false
    }

    private fun setGift() {
        selectedGift?.run {
            // Drops one trailing space or period from the gift name, so "Shaker." becomes
            // "Shaker", while "Shaker. " only loses the space.
            binding.giftName.text = name.run {
                if (last() == ' ' || last() == '.') {
                    removeSuffix(last().toString())
                } else {
                    this
                }
            }
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.close -> dismiss()
            R.id.addToBasket -> addToBasket()
            R.id.incrementQuantity -> {
                // Refuses to go past UserHelper.MaxBasketItemCount and shows a message instead of
                // changing the count.
                if (quantity >= UserHelper.MaxBasketItemCount) {
                    AppAlertDialog.showMessage(
                        requireActivity(),
                        "Maksimum ürün satınalma adedi 30 adettir."
                    )
                    return
                }
                quantity++
                binding.quantity.text = "$quantity\nAdet"
            }

            R.id.decrementQuantity -> {
                // Stops at 1; the label is rewritten either way.
                if (quantity > 1) {
                    quantity--
                }

                binding.quantity.text = "$quantity\nAdet"
            }

            R.id.chooseVariantLayout -> showVariants()
            R.id.chooseGiftLayout -> showGifts()
        }

    }

    private fun showGifts() {
        // The leading false opens the picker in gift mode, with the current variant and gift
        // passed in as the starting choices.
        chooseVariantOrGiftDialog = ChooseVariantOrGiftDialog(
            false, mProduct, this, selectedVariant, selectedGift
        )
        chooseVariantOrGiftDialog.show(requireFragmentManager(), "ChooseGiftDialog")
    }

    private fun showVariants() {
        // The leading true opens the picker in variant mode.
        chooseVariantOrGiftDialog = ChooseVariantOrGiftDialog(
            true, mProduct, this, selectedVariant!! /* todo NPE */, selectedGift
        )
        chooseVariantOrGiftDialog.show(requireFragmentManager(), "ChooseVariantModal")
    }

    private fun addToBasket() {

        // With no gift the plain fast add is used. With a gift, its combination, offer,
        // offer-variant and required-quantity fields go along with the request.
        if (selectedGift == null) {

            productPresenter.addToCartFast(
                selectedVariant?.erpCode,
                quantity,
                mProduct.id
            )

        } else {

            productPresenter.addToCartSpecialFast(
                selectedVariant?.erpCode,
                quantity,
                mProduct.id,
                selectedGift!!.productVariantAttributeCombinationId,
                selectedGift!!.specialOfferId,
                selectedGift!!.specialOfferProductVariantId,
                selectedGift!!.requiredQuantity
            )

        }
    }

    override fun onSelect(
        variant: ProductVariant?,
        gift: SpecialOfferProduct?,
        relatedCombinationVariant: RelatedCombinationVariant?
    ) {
        // Closes the picker before applying the choice, and a variant takes precedence when both
        // are non-null.
        chooseVariantOrGiftDialog.dismiss()

        if (variant != null) {
            selectedVariant = variant
            // A new variant redraws the whole sheet, because the prices and gift visibility depend
            // on it; a gift alone only renames the gift row.
            showProduct()
        } else if (gift != null) {
            selectedGift = gift
            setGift()
        }
    }

    private fun setVariant() {
        binding.variantName.text = selectedVariant?.optionValue
        binding.variantImage.loadImage(selectedVariant?.variantIconImageUrl)
    }

    override fun onShowLoading() {
        if (isActivityDestroyed(mActivity)) {
            return
        }
        // Builds the dialog only once. The title feature is requested before setContentView, as
        // Android requires window features to be set before content.
        if (mDialog == null) {
            mDialog = Dialog(mActivity!!)
            if (mDialog!!.window != null) {
                mDialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            }
            mDialog!!.window!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mDialog!!.setContentView(R.layout.dialog)
            mDialog!!.setCancelable(false)
        }
        val img = mDialog?.findViewById<ImageView>(R.id.img)
        // Restarts the GIF on each call, even when the dialog is already showing.
        mActivity?.playGif(img)
        if (!mDialog!!.isShowing) {
            mDialog!!.show()
        }
    }

    /**
     * Returns true only when an activity is present and already destroyed.
     */
    private fun isActivityDestroyed(baseActivity: BaseActivity?): Boolean {
        return (baseActivity != null
                && baseActivity.isDestroyed)
    }

    override fun onHideLoading() {
        // Runs on the activity's UI thread, so the presenter may call it from any thread.
        mActivity?.runOnUiThread {
            if (mDialog != null && mDialog!!.isShowing) {
                mDialog!!.dismiss()
            }
        }
    }

    override fun onError(error: SupError?) {
        AppAlertDialog.showMessage(requireActivity(), error?.message)
    }

    override fun onProductLoaded(product: Product?) {

    }

    override fun onAddedToBasket(response: BaseResponse<ApiShoppingCart>) {
        if (response.isSuccess) {
            // Success alone is not enough: the cart must come back with at least one item, or the
            // server messages are shown instead.
            if (response.data.shoppingCartItems.size > 0) {
                listener.addedToBasket()
                dismiss()
            } else {
                showError(response.messages)
            }
        } else {
            showError(response.messages)
        }
    }

    private fun showError(messages: List<String>?) {
        // The first message, or a general one when none came, is logged and shown to the user.
        val message = messages?.firstOrNull() ?: "Bir hata oluştu"
        Log.d("NOK", message)
        AppAlertDialog.showMessage(requireActivity(), message)
    }

    interface AddToBasketListener {
        fun addedToBasket()
    }
}
