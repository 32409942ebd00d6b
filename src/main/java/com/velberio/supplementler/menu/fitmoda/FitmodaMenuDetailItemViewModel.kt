/*
 * Starts the sports request through a MenuPresenter that calls this view model back, and publishes
 * the result in a StateFlow that starts as an empty list. Each result reaches observers as a new
 * ArrayList.
 */
package com.velberio.supplementler.menu.fitmoda

import androidx.lifecycle.ViewModel
import com.velberio.supplementler.base.SupError
import com.velberio.supplementler.menu.MenuPresenter
import com.velberio.supplementler.network.coreapi.ProductSpecification
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Loads the sports specifications that the sports entry lists. */
class FitmodaMenuDetailItemViewModel : ViewModel(), MenuPresenter.MenuCallback {
    private val _itemSports = MutableStateFlow(ArrayList<ProductSpecification>())
    val itemSports: StateFlow<ArrayList<ProductSpecification>> = _itemSports

    fun getSports() = MenuPresenter(this).loadSports()

    override fun onSpecificationsLoaded(productSpecificationList: List<ProductSpecification>?) {
        // A null result becomes an empty list, so collectors never receive null.
        _itemSports.value = ArrayList(productSpecificationList ?: emptyList())
    }

    // The list shows no dialog of its own.
    override fun onShowLoading() {}

    override fun onHideLoading() {}

    /**
     * Errors are dropped, so a failed request leaves the last list in place.
     */
    override fun onError(error: SupError?) {}
}
