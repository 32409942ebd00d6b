/*
 * Receives the installment option whose row was tapped in InstallmentsTypeAdapter.
 */
package com.velberio.supplementler.checkout.payment.creditCard

import com.velberio.supplementler.checkout.payment.model.InstallmentsUIModel

interface SelectInstallmentsInterface {
    fun onInstallmentsClick(installments: InstallmentsUIModel)
}
