package com.velberio.supplementler.network.coreapi

import com.google.gson.annotations.SerializedName

/** A day of same-day delivery with its time slots. */
data class AgtDailySlot(
    @SerializedName("FriendlyDayName") val friendlyDayName: String? = null,
    @SerializedName("FriendlyDate") val friendlyDate: String? = null,
    @SerializedName("Available") val available: Boolean? = null,
    @SerializedName("Active") val active: Boolean? = null,
    @SerializedName("AgtSlotModels") val agtSlotModels: List<AgtSlotModel> = emptyList()
)
