/*
 * Maps a tapped position to a category in the list it was given and replaces the screen with that
 * category's product list. The list must be in the same order as the adapter's rows.
 */
package com.velberio.supplementler.menu.fitmoda

import com.velberio.supplementler.base.ui.FilterableProductListFragment
import com.velberio.supplementler.network.coreapi.ApiCategory

/** Opens the tapped category's product list. */
class FitmodaMenuDetailItemClickListener(
    private val categories: ArrayList<ApiCategory>,
    private val fragment: FitmodaMenuDetailItemFragment
) {
    fun onClick(position: Int) {
        fragment.replaceFragment(FilterableProductListFragment.newInstance(categories[position].id), null)
    }
}
