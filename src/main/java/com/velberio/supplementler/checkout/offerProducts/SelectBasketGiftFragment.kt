package com.velberio.supplementler.checkout.offerProducts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velberio.supplementler.R
import com.velberio.supplementler.helpers.loadImage
import com.velberio.supplementler.network.coreapi.SpecialOfferProduct
import com.velberio.supplementler.network.coreapi.checkout.BasketOfferProduct

/**
 * The basket gift sheet: the gifts of each basket offer, the chosen one marked. Opened from the
 * basket's continue, a choice goes on to the address step.
 */
class SelectBasketGiftFragment : BottomSheetDialogFragment() {

    private var offers: List<BasketOfferProduct> = emptyList()
    private var listener: BasketGiftSelectListener? = null
    private var activeGift: SpecialOfferProduct? = null
    private var paymentTotal: String? = null
    private var openFromBottomSheet = false

    fun newInstance(
        offers: List<BasketOfferProduct>?,
        listener: BasketGiftSelectListener,
        activeGift: SpecialOfferProduct?,
        paymentTotal: String?,
        openFromBottomSheet: Boolean?
    ): SelectBasketGiftFragment {
        this.offers = offers ?: emptyList()
        this.listener = listener
        this.activeGift = activeGift
        this.paymentTotal = paymentTotal
        this.openFromBottomSheet = openFromBottomSheet == true
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.select_basket_gift_fragment, container, false)
        view.findViewById<TextView>(R.id.txt_basket_total).text = paymentTotal
        val list = view.findViewById<LinearLayout>(R.id.layout_gift_list)
        for (offer in offers) {
            val header = inflater.inflate(R.layout.basket_gift_header, list, false) as TextView
            header.text = offer.name
            list.addView(header)
            for (product in offer.offerProducts.orEmpty()) {
                val row = inflater.inflate(R.layout.basket_gift_item, list, false)
                row.findViewById<TextView>(R.id.txt_gift_name).text = "${product.requiredQuantity} Adet ${product.name}"
                row.findViewById<ImageView>(R.id.img_gift).loadImage(product.imageUrl)
                val selected = activeGift?.productId == product.productId
                row.findViewById<Button>(R.id.btn_select_gift).apply {
                    text = if (selected) "SEÇİLİ" else "SEÇ"
                    isEnabled = !selected
                    setOnClickListener { listener?.onGiftSelected(product, openFromBottomSheet) }
                }
                list.addView(row)
            }
        }
        return view
    }
}
