package com.velberio.supplementler.menu.product

import kotlinx.coroutines.flow.FlowCollector

// Forwards the quantity of every UI state to the downstream collector.
class QuantityFlowCollector(private val collector: FlowCollector<Int>) :
        FlowCollector<ProductDetailUIState> {
    /**
     * Forwards every state, even when the quantity is unchanged; no deduplication here.
     */
    override suspend fun emit(value: ProductDetailUIState) {
        collector.emit(value.quantity)
    }
}
