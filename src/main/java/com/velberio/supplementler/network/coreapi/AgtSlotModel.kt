package com.velberio.supplementler.network.coreapi

import com.google.gson.annotations.SerializedName

/** A time slot of a same-day delivery day; an inactive one carries the message that says why. */
data class AgtSlotModel(
    @SerializedName("Message") val message: String = "",
    @SerializedName("DisplayName") val displayName: String? = null,
    @SerializedName("Id") val id: Int? = null,
    @SerializedName("Available") val selected: Boolean? = null,
    @SerializedName("ShippingMethodOption") val shippingMethodOption: String? = null,
    @SerializedName("Active") val active: Boolean = false,
    @SerializedName("DeliveryDate") val deliveryDate: String = "",
    @SerializedName("DeliveryId") val deliveryId: Int? = null
) {
    /** The server's "Available" flag, which the adapter builds as [selected]. */
    val available: Boolean? get() = selected
}
