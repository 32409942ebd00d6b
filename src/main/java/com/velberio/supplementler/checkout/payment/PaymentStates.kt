package com.velberio.supplementler.checkout.payment

import com.velberio.supplementler.base.ui.BaseFragment

enum class PaymentSectionType {
    CREDIT_CARD, PAYMENT_BY_TRANSFER, PAYMENT_AT_THE_DOOR
}

/** A contract page to open over the payment step, and the section to reopen after it. */
data class ContractPaymentTypeState(
    val fragment: BaseFragment? = null,
    val paymentType: PaymentSectionType? = null
)

/** The pay-at-the-door choice: cash or card, and the two contract boxes. */
data class PaymentUIState(
    val selectedMethod: String? = null,
    val contractSelected: Boolean = false,
    val personalContractSelected: Boolean = false
)
