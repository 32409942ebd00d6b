/*
 * Two constants; their ordinals, 0 and 1, follow the declared order.
 */
package com.velberio.supplementler.helpers

/** The two row kinds of the same-day delivery list. */
enum class AgtDailySlotType {
    AgtDailySlot, AgtSlotModel
}
