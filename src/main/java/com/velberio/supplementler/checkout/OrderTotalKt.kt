/*
 * Gson model that maps the "$id" key to id and "OrderTotals" to orderTotal; both are nullable and
 * Serializable.
 */
package com.velberio.supplementler.checkout

import com.velberio.supplementler.network.coreapi.Ordertotal
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OrderTotalKt(
    @SerializedName("\$id")
    var id: String? = null,
    @SerializedName("OrderTotals")
    var orderTotal: Ordertotal? = null
): Serializable
