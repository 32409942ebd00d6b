/*
 * Carries the display name, description and system name for the credit card payment section.
 */
package com.velberio.supplementler.checkout.payment.model

data class PaymentCreditCartSectionUiModel(val methodName: String, val description: String, val paymentMethodSystemName: String)
