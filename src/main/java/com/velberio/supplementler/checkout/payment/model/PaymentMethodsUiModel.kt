package com.velberio.supplementler.checkout.payment.model

/**
 * The payment sections the server offers. The door section is card-on-delivery when offered,
 * else cash; the cash section is there only when cash on delivery is offered.
 */
data class PaymentMethodsUiModel(
    val creditCartSection: PaymentCreditCartSectionUiModel? = null,
    val paymentTransferSection: PaymentTransferSectionUiModel? = null,
    val payAtTheDoorSection: PayAtTheDoorSectionUiModel? = null,
    val payAtTheDoorCashSection: PayAtTheDoorSectionUiModel? = null
)
