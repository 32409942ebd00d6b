package com.velberio.supplementler.menu.product

import com.velberio.supplementler.network.coreapi.ApiShoppingCart

/** The basket that the last add to basket answered with. */
data class AddToCartState(val addToCart: ApiShoppingCart? = null)
