/*
 * Turns a link into a pending deeplink and later opens the screen it names. parseDeeplink decodes
 * the key into SuppApplication.deeplinkParam and the value into deeplinkGetProductDto, then posts
 * true to deeplinkObserver. route reads the same pair, clears both fields and switches on the key.
 * Because that state is process-wide, a deeplink stays pending until some route call clears it.
 */
package com.velberio.supplementler.util

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.velberio.supplementler.SuppMainActivity
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.fittest.FitTestActivity
import com.velberio.supplementler.base.ui.FilterableProductListFragment
import com.velberio.supplementler.helpers.SuppApplication
import com.velberio.supplementler.network.coreapi.GetProductDto
import com.velberio.supplementler.search.SearchFragment
import com.velberio.supplementler.menu.landingPage.LandingPageFragment
import androidx.core.os.bundleOf
import com.velberio.supplementler.util.Constants.DeeplinkParams

/**
 * Opens the screen that a deeplink names. The pending deeplink sits in
 * SuppApplication.deeplinkParam / deeplinkGetProductDto; the main screen posts true to
 * [deeplinkObserver] once it is up, and the screen on show routes it here.
 */
object DeeplinkRouter {
    /**
     * postValue may be called off the main thread. Observers get true on the main looper, and
     * several posts made before that dispatch arrive as one.
     */
    val deeplinkObserver = MutableLiveData<Boolean>()

    /**
     * Makes a link the pending deeplink and asks the screen on show to route it: a URL whose
     * query holds the key and value ("...?urun=101"), or the key and value alone ("c=11"). The
     * further two arguments are given as null by every caller.
     */
    @JvmStatic
    @JvmOverloads
    fun parseDeeplink(url: String?, title: String? = null, extra: String? = null) {
        // substringAfter returns the whole string when there is no '?', which is what lets "c=11"
        // through. A null url leaves nothing pending.
        val query = url?.substringAfter('?') ?: return
        // Only the first pair holding '=' counts, so "x&c=11&d=2" gives "c=11". With no such pair,
        // nothing changes and nothing is posted.
        val pair = query.split('&').firstOrNull { it.contains('=') } ?: return
        SuppApplication.deeplinkParam = Uri.decode(pair.substringBefore('='))
        SuppApplication.deeplinkGetProductDto = GetProductDto(Uri.decode(pair.substringAfter('=')))
        deeplinkObserver.postValue(true)
    }

    @JvmStatic
    fun route(fragment: Fragment, param: String, dto: GetProductDto?) {
        // The return comes before the fields are cleared, so outside SuppMainActivity the deeplink
        // stays pending.
        val activity = fragment.activity as? SuppMainActivity ?: return
        // Routed once: a screen that this opens must not find the same deeplink still pending.
        SuppApplication.deeplinkParam = null
        SuppApplication.deeplinkGetProductDto = null
        // A key that matches no branch is still cleared, and it opens nothing.
        when (param) {
            DeeplinkParams.BASKET -> activity.clickTab(4)
            // The value must parse as an Int: "101" opens product 101, while "abc" opens nothing.
            DeeplinkParams.PRODUCT -> dto?.value?.toIntOrNull()?.let { (fragment as? BaseFragment)?.gotoProduct(it, true) }
            // STATIC_BULK passes its own key as systemName. The landing-page key passes the value,
            // which may be null.
            DeeplinkParams.PRODUCT_LANDING_PAGE, DeeplinkParams.STATIC_BULK -> (fragment as? BaseFragment)?.replaceFragment(
                LandingPageFragment(), bundleOf("systemName" to if (param == DeeplinkParams.STATIC_BULK) param else dto?.value)
            )
            DeeplinkParams.PRODUCT_LIST -> dto?.value?.toIntOrNull()?.let {
                (fragment as? BaseFragment)?.replaceFragment(FilterableProductListFragment.newInstance(it), null)
            }
            // This starts a separate activity, so the fragment need not be a BaseFragment.
            DeeplinkParams.FITTEST -> activity.startActivity(Intent(activity, FitTestActivity::class.java))
            DeeplinkParams.SEARCH -> (fragment as? BaseFragment)?.replaceFragment(SearchFragment.newInstance(dto?.value), null)
        }
    }
}
