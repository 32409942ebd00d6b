package com.velberio.supplementler.checkout.offerProducts

import com.velberio.supplementler.network.coreapi.checkout.OfferProduct

interface BasketGiftSelectListener {
    fun onGiftSelected(product: OfferProduct, isForSale: Boolean)
}
