package com.velberio.supplementler.checkout.checkout

import com.velberio.supplementler.base.BaseCallback
import com.velberio.supplementler.checkout.checkout.model.ProductLight

interface CheckoutBestSellerCallBack : BaseCallback {
    fun onBestSellerProductLoaded(products: List<ProductLight>)
}
