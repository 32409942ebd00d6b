package com.velberio.supplementler.checkout.checkout

import com.velberio.supplementler.base.ApiCallback
import com.velberio.supplementler.base.BasePresenter
import com.velberio.supplementler.checkout.checkout.model.ProductLight
import com.velberio.supplementler.droidlib.BaseResponse

/**
 * Loads the best sellers that the empty basket offers.
 */
class CheckoutPresenterKT(private val callBack: CheckoutBestSellerCallBack) : BasePresenter(callBack) {

    fun getBestSellerProducts() {
        mBootstrapService.checkoutService.getBestSellerProducts()
            .enqueue(object : ApiCallback<BaseResponse<ArrayList<ProductLight>>>(callBack) {
                override fun onSuccess(body: BaseResponse<ArrayList<ProductLight>>) {
                    callBack.onBestSellerProductLoaded(body.data ?: arrayListOf())
                }
            })
    }
}
