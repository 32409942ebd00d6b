/*
 * Puts each list of saved cards from the flow into the fragment's list and preselects the first
 * card.
 */
package com.velberio.supplementler.checkout.payment

import android.view.View
import com.velberio.supplementler.checkout.payment.model.CheckoutSavedCardUIModel
import kotlinx.coroutines.flow.FlowCollector

internal class SavedCreditCardsCollector(private val fragment: CheckoutByCreditCardFragment) :
    FlowCollector<CheckoutSavedCardUIModel> {

    override suspend fun emit(checkoutSavedCardUIModel: CheckoutSavedCardUIModel) {
        //set saved credit card data to adapter
        fragment.binding.noSavedCreditCardWarning.visibility =
            if (checkoutSavedCardUIModel.creditCards.isEmpty()) View.VISIBLE else View.GONE
        // An empty list shows the no-cards warning, and the list view is made visible either way.
        fragment.binding.savedCardRecyclerView.visibility = View.VISIBLE
        fragment.savedCreditCardAdapter?.setList(checkoutSavedCardUIModel.creditCards)
        // With an empty list this passes null, which switches the fragment to new-card mode.
        fragment.onSavedCreditCardClickListener(checkoutSavedCardUIModel.creditCards.firstOrNull())
    }

}
