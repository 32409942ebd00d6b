/*
 * Callback that receives the product whose list row was tapped.
 */
package com.velberio.supplementler.menu.product.relatedProduct

import com.velberio.supplementler.network.coreapi.Product

interface RelatedProductClickListener {
    fun onClick(product: Product)
}
