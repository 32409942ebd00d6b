/*
 * Receives each loaded product and rebuilds the product screen from it. It creates the usage tab,
 * then sets the general UI, pager, tabs, counts and last-usage date in that order.
 */
package com.velberio.supplementler.menu.product

import com.velberio.supplementler.menu.product.productFeatures.suggestion.UsageTabFragment
import com.velberio.supplementler.network.coreapi.Product

import kotlinx.coroutines.flow.FlowCollector

internal class ProductLoadedCollector(
    private val fragment: NewProductFragment
) : FlowCollector<Product> {

    override suspend fun emit(value: Product) {
        fragment.apply {
            suggestionForUse = UsageTabFragment.newInstance(value)
            setUI(value)
            setPager()
            setTabs(value)
            setBoughtAndFavCount(value)
            // An unpublished product shows no last-usage date and never calls setGiftList, so the
            // view model's gift list is left untouched.
            setLastUsageDate(if (value.isPublished) value.lastUsageDate.value else null)
            if (value.isPublished)
                viewModel.setGiftList(value.productGifts)
        }
    }
}
