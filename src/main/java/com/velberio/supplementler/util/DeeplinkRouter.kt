package com.velberio.supplementler.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.velberio.supplementler.SuppMainActivity
import com.velberio.supplementler.network.coreapi.GetProductDto
import com.velberio.supplementler.util.Constants.DeeplinkParams

/**
 * Opens the screen that a deeplink names. The pending deeplink sits in
 * SuppApplication.deeplinkParam / deeplinkGetProductDto; the main screen posts true to
 * [deeplinkObserver] once it is up, and the screen on show routes it here.
 */
object DeeplinkRouter {
    val deeplinkObserver = MutableLiveData<Boolean>()

    @JvmStatic
    fun route(fragment: Fragment, param: String, dto: GetProductDto?) {
        val activity = fragment.activity as? SuppMainActivity ?: return
        when (param) {
            DeeplinkParams.BASKET -> activity.clickTab(4)
        }
    }
}
