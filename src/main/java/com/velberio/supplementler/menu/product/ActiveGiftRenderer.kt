/*
 * Every SpecialOfferProduct emitted by the collected flow goes straight to the fragment's
 * setGiftName, so the latest emission decides which gift name is shown.
 */
package com.velberio.supplementler.menu.product

import com.velberio.supplementler.network.coreapi.SpecialOfferProduct
import kotlinx.coroutines.flow.FlowCollector

/** Shows the chosen gift on the gift selector. */
internal class ActiveGiftRenderer(private val fragment: NewProductFragment) : FlowCollector<SpecialOfferProduct> {
    override suspend fun emit(value: SpecialOfferProduct) {
        fragment.setGiftName(value)
    }
}
