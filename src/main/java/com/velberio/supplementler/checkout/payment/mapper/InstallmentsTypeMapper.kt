/*
 * Converts a PaymentInstallmentData response into the UI model for the installment step. Each
 * installment entry becomes an InstallmentsUIModel in the same order. The 3DS check info becomes a
 * Payment3DsInfoUIModel holding the force flag and the mobile pay URL.
 */
package com.velberio.supplementler.checkout.payment.mapper

import com.velberio.supplementler.checkout.payment.model.InstallmentsTypeUIModel
import com.velberio.supplementler.checkout.payment.model.InstallmentsUIModel
import com.velberio.supplementler.checkout.payment.model.Payment3DsInfoUIModel
import com.velberio.supplementler.network.coreapi.PaymentInstallmentData

object InstallmentsTypeMapper {
    fun mapToUIModel(paymentInstallmentData: PaymentInstallmentData): InstallmentsTypeUIModel {
        // An empty installment list maps to an empty list. Count, amount and total are copied as
        // given, with no formatting.
        val list = paymentInstallmentData.paymentInstallment.map {
            InstallmentsUIModel(
                id = it.id,
                installmentsCount = it.installmentCount,
                installmentsAmount = it.installmentAmount,
                installmentsTotalAmount = it.totalAmount
            )
        }

        val payment3DSInfoUIModel = Payment3DsInfoUIModel(
            isForce3DS = paymentInstallmentData.paymentCheck3DsInfo.force3Ds,
            mobilePayUrl = paymentInstallmentData.paymentCheck3DsInfo.mobilePayUrl
        )

        return InstallmentsTypeUIModel(
            paymentInstallments = list,
            payment3DsInfoUIModel = payment3DSInfoUIModel
        )
    }
}
