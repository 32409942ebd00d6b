/*
 * Sorts the available payment methods into the sections of the payment screen by matching each
 * method's system name. Four names are looked up, and each section keeps the first match. A
 * section with no match comes out null, which the private helpers pass through.
 */
package com.velberio.supplementler.checkout.payment.mapper

import com.velberio.supplementler.checkout.payment.model.PayAtTheDoorSectionUiModel
import com.velberio.supplementler.checkout.payment.model.PaymentCreditCartSectionUiModel
import com.velberio.supplementler.checkout.payment.model.PaymentMethodsUiModel
import com.velberio.supplementler.checkout.payment.model.PaymentTransferSectionUiModel
import com.velberio.supplementler.network.coreapi.PaymentMethod

object PaymentMethodsMapper {

    fun mapToUiModel(paymentList: ArrayList<PaymentMethod>): PaymentMethodsUiModel {

        // filter followed by firstOrNull keeps the first method with this name, and later
        // duplicates are ignored.
        val creditCartSection = paymentList.filter { payment ->
            payment.paymentMethodSystemName == "Payments.Inveon"
        }.firstOrNull()

        val paymentTransferSection = paymentList.filter { payment ->
            payment.paymentMethodSystemName == "Payments.MoneyTransfer"
        }.firstOrNull()

        val onlinePayAtTheDoorSection = paymentList.filter { payment ->
            payment.paymentMethodSystemName == "Payments.CreditCardOnDelivery"
        }.firstOrNull()

        val offlinePayAtTheDoorSection = paymentList.filter { payment ->
            payment.paymentMethodSystemName == "Payments.CashOnDelivery"
        }.firstOrNull()

        // The pay-at-the-door section prefers the credit-card-on-delivery method and falls back to
        // cash on delivery. When only cash is available, both this section and
        // payAtTheDoorCashSection are built from that same method.
        return PaymentMethodsUiModel(
            creditCartSection = mapToCreditCartSection(creditCartSection),
            paymentTransferSection = mapToPaymentTransferSection(paymentTransferSection),
            payAtTheDoorSection = mapToPayAtTheDoorSection(onlinePayAtTheDoorSection ?: offlinePayAtTheDoorSection),
            payAtTheDoorCashSection = mapToPayAtTheDoorSection(offlinePayAtTheDoorSection)
        )
    }

    /**
     * Only the transfer section carries the method's bank list.
     */
    private fun mapToPaymentTransferSection(paymentMethod: PaymentMethod?): PaymentTransferSectionUiModel? {
        return paymentMethod?.let {
            PaymentTransferSectionUiModel(
                methodName = it.name,
                description = it.description,
                paymentMethodSystemName = it.paymentMethodSystemName,
                banks = it.paymentBanks
            )
        }
    }

    private fun mapToCreditCartSection(paymentMethod: PaymentMethod?): PaymentCreditCartSectionUiModel? {
        return paymentMethod?.let {
            PaymentCreditCartSectionUiModel(
                methodName = it.name,
                description = it.description,
                paymentMethodSystemName = it.paymentMethodSystemName
            )
        }
    }

    private fun mapToPayAtTheDoorSection(paymentMethod: PaymentMethod?): PayAtTheDoorSectionUiModel? {
        return paymentMethod?.let {
            // The title is a fixed string rather than the method's own name, so online and cash
            // door payments show the same title. The description and system name still come from
            // the method.
            PayAtTheDoorSectionUiModel(
                methodName = "Kapıda Ödeme (Nakit/Kredi Kartı)",
                description = it.description,
                paymentMethodSystemName = it.paymentMethodSystemName
            )
        }
    }
}
