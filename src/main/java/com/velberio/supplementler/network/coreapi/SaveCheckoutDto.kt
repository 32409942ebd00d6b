package com.velberio.supplementler.network.coreapi

import com.google.gson.annotations.SerializedName

/**
 * The delivery the user chose: a shipping method, or a same-day slot with its delivery and date.
 */
data class SaveCheckoutDto(
    @SerializedName("ShippingMethodOption") val shippingMethodOption: String? = null,
    @SerializedName("Id") val id: Int? = null,
    @SerializedName("DeliveryId") val deliveryId: Int? = null,
    @SerializedName("FriendlyDate") val friendlyDate: String = ""
)
