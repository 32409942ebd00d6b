/*
 * Carries the transfer section's display name, description, system name and the banks it offers.
 */
package com.velberio.supplementler.checkout.payment.model

import com.velberio.supplementler.network.coreapi.Bank

/**
 * banks defaults to an empty list when omitted, but it can still be set to null.
 */
data class PaymentTransferSectionUiModel(val methodName: String, val description: String, val paymentMethodSystemName: String, val banks: List<Bank>? = mutableListOf())
