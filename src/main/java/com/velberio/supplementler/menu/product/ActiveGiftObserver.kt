/*
 * Watches the fragment's view-model state and passes each new non-null active gift, skipping
 * consecutive equal gifts, to ActiveGiftRenderer.
 */
package com.velberio.supplementler.menu.product

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal class ActiveGiftObserver(private val fragment: NewProductFragment) {

    suspend fun observe() {
        fragment.viewModel.state.mapNotNull { it.activeGift }.distinctUntilChanged().collect(
            ActiveGiftRenderer(fragment)
        )
    }
}
