package com.velberio.supplementler.user.order.detail.model

import com.velberio.supplementler.network.coreapi.GenericKeyValue
import com.velberio.supplementler.network.coreapi.Product

// Ui model for the products section of an order detail
data class OrderDetailProductsSectionUiModel(
    val productName: String,
    val productId: String,
    val productImageUrl: String,
    val productPrice: String,
    val count: Int,
    val reorderAvailable: Boolean,
    val giftProduct: Boolean,
    val productVariant: Pair<String, String>?,
    val childItem: Boolean,
    val combinationItem: Boolean,
    val rate1: GenericKeyValue?,
    val rate2: GenericKeyValue?,
    val rate4: GenericKeyValue?,
    val product: Product
)
