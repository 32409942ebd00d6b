/*
 * Turns the saved card list from the network layer into the checkout UI model. It makes one
 * CreditCardUIModel per card, in the same order, copying every field including the bank image URL.
 */
package com.velberio.supplementler.checkout.payment.mapper

import com.velberio.supplementler.checkout.payment.model.CheckoutSavedCardUIModel
import com.velberio.supplementler.checkout.payment.model.CreditCardUIModel
import com.velberio.supplementler.network.coreapi.CreditCard

object SavedCreditCardMapper {
    fun mapToUIModel(cards: List<CreditCard>): CheckoutSavedCardUIModel {
        // An empty card list gives a model with an empty list.
        val list = cards.map {
            CreditCardUIModel(
                id = it.id,
                maskedCardNumber = it.maskedCardNumber,
                creditCardName = it.creditCardName,
                paymentCardName = it.paymentCardName,
                expireMonth = it.expireMonth,
                expireYear = it.expireYear,
                lastUsed = it.lastUsed,
                bankImageURL = it.bankImageUrl
            )
        }

        return CheckoutSavedCardUIModel(creditCardList = list)
    }
}
