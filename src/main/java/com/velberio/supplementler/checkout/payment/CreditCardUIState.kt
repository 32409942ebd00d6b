/*
 * Holds the credit card payment screen's state in one data class, which starts out loading, with
 * no error, no cards and no installment chosen.
 */
package com.velberio.supplementler.checkout.payment

import com.velberio.supplementler.base.SupError
import com.velberio.supplementler.checkout.payment.model.CheckoutSavedCardUIModel
import com.velberio.supplementler.checkout.payment.model.CreditCardUIModel
import com.velberio.supplementler.checkout.payment.model.InstallmentsTypeUIModel
import com.velberio.supplementler.checkout.payment.model.InstallmentsUIModel

/**
 * Read-only fields change only through copy(), but the var fields can be set in place on an
 * existing instance, and the generated equals covers all eleven properties.
 */
data class CreditCardUIState(
    val loading: Boolean = true,
    val error: SupError? = null,
    val savedCreditCards: CheckoutSavedCardUIModel? = null,
    val selectedCreditCard: CreditCardUIModel? = null,
    var installments: InstallmentsTypeUIModel? = null,
    var contractSelected: Boolean = false,
    var personalContractSelected: Boolean = false,
    var isPay3DSelected: Boolean = false,
    var isSaveCreditCardActive: Boolean = false,
    var selectedInstallment: InstallmentsUIModel? = null,
    var parameterResponse: String? = null
)
