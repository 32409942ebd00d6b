/*
 * Holds the payment screen state: loading flag, optional error, payment methods, order total, note
 * and message.
 */
package com.velberio.supplementler.checkout.payment.model

import com.velberio.supplementler.base.SupError
import com.velberio.supplementler.checkout.OrderTotalKt

/**
 * The defaults give the first state: loading is true, nothing is loaded yet and the note is empty.
 * orderNote alone is a var.
 */
data class PaymentUiState(
    val loading: Boolean = true,
    val error: SupError? = null,
    val paymentMethods: PaymentMethodsUiModel? = null,
    val orderTotal: OrderTotalKt? = null,
    var orderNote: String = "",
    val message: String? = null
)
