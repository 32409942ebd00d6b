/*
 * Receives a tapped saved card, or null when the selected card is tapped again.
 */
package com.velberio.supplementler.checkout.payment.creditCard

import com.velberio.supplementler.checkout.payment.model.CreditCardUIModel

interface SavedCreditCardClickListener {
    fun onSavedCreditCardClickListener(creditCardUIModel: CreditCardUIModel?)
}
