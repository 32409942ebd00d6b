/*
 * Carries the display name, description and system name for the pay-at-the-door payment section.
 */
package com.velberio.supplementler.checkout.payment.model

data class PayAtTheDoorSectionUiModel(val methodName: String, val description: String, val paymentMethodSystemName: String)
