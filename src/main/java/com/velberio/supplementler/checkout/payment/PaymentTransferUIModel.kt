/*
 * Holds the bank transfer choices: the selected bank and two contract flags, all mutable and unset
 * by default.
 */
package com.velberio.supplementler.checkout.payment

import com.velberio.supplementler.network.coreapi.Bank

data class PaymentTransferUIModel(
    var selectedBank: Bank? = null,
    var contractSelected: Boolean = false,
    var personalContractSelected: Boolean = false
)
