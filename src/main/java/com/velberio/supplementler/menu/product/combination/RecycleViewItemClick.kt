/*
 * Callback a list hands its taps to: an item id, or a product with its childPos.
 */
package com.velberio.supplementler.menu.product.combination

import com.velberio.supplementler.network.coreapi.Product

interface RecycleViewItemClick {
    fun onItemClick(id: Int)
    fun showVariant(product: Product, childPos: Int)
}
