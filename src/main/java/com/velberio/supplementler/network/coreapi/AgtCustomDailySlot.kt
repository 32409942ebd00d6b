/*
 * A flat row model that can hold either a day's fields or one slot's fields. Everything is
 * optional except deliveryDate, slotActive and message, which default to empty or false. agtPrice
 * just returns price.
 */
package com.velberio.supplementler.network.coreapi

import com.velberio.supplementler.helpers.AgtDailySlotType

/** One row of the same-day list: a day header, or one of its slots with the delivery price. */
data class AgtCustomDailySlot(
    val friendlyDayName: String? = null,
    val friendlyDate: String? = null,
    val available: Boolean? = null,
    val active: Boolean? = null,
    val id: Int? = null,
    val deliveryId: Int? = null,
    val displayName: String? = null,
    val deliveryDate: String = "",
    val slotActive: Boolean = false,
    val slotAvailable: Boolean? = null,
    val message: String = "",
    val shippingMethodOption: String? = null,
    val agtDailySlotType: AgtDailySlotType? = null,
    val price: Double? = null
) {
    val agtPrice: Double? get() = price
}
