/*
 * Launches one child coroutine per fragment observer in the receiving scope, so each long-running
 * collection proceeds independently and all end when that scope is cancelled.
 */
package com.velberio.supplementler.menu.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the coroutines that observeData() runs in the given scope.
 */
internal fun CoroutineScope.observeDataLaunches(fragment: NewProductFragment) {
    // Separate launches keep one suspending observer from blocking the rest; launch order does not
    // fix the order in which their first values arrive.
    launch { fragment.observeLoading() }
    launch { fragment.observeError() }
    launch { fragment.observeShimmerEffect() }
    launch { fragment.observeSelectedProduct() }
    launch { fragment.observeSelectedVariant() }
    launch { fragment.observeFavourite() }
    launch { fragment.observeRecommendations() }
    launch { fragment.observeGifts() }
    launch { fragment.observeActiveGift() }
    launch { fragment.observeQuantity() }
    launch { fragment.observeRelatedCombination() }
    launch { fragment.observeBasketItemCount() }
    launch { fragment.observeWishListAdded() }
    launch { fragment.observeAddToCart() }
}
