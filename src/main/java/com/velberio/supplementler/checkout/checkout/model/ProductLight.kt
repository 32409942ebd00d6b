package com.velberio.supplementler.checkout.checkout.model

import com.google.gson.annotations.SerializedName

/**
 * A product as the best-seller list shows it.
 */
data class ProductLight(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("ImageUrl") val imageUrl: String? = null,
    @SerializedName("Price") val price: String? = null,
    @SerializedName("OldPrice") val oldPrice: String? = null
)
