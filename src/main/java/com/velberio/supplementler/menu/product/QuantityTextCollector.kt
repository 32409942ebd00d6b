/*
 * Writes each emitted quantity into the fragment's quantity field as its decimal string, so 3
 * becomes "3".
 */
package com.velberio.supplementler.menu.product

import kotlinx.coroutines.flow.FlowCollector

internal class QuantityTextCollector(
    private val fragment: NewProductFragment
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        fragment.binding.quantityText.setText(value.toString())
    }
}
