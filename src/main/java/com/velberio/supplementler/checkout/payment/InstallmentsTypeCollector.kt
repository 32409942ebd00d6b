/*
 * Applies each installments result to CheckoutByCreditCardFragment. It fills the installments
 * list, selects the option when there is exactly one, and shows the installments section. When 3DS
 * info is present, it sets both the visibility of the 3DS checkbox and the 3DS selection.
 */
package com.velberio.supplementler.checkout.payment

import android.view.View
import com.velberio.supplementler.checkout.payment.model.InstallmentsTypeUIModel
import com.velberio.supplementler.checkout.payment.model.InstallmentsUIModel
import kotlinx.coroutines.flow.FlowCollector

internal class InstallmentsTypeCollector(private val fragment: CheckoutByCreditCardFragment) :
    FlowCollector<InstallmentsTypeUIModel> {

    override suspend fun emit(installmentsTypeUIModel: InstallmentsTypeUIModel) {

        installmentsTypeUIModel.installments?.let {
            fragment.installmentsAdapter?.setList(it as ArrayList<InstallmentsUIModel>)

            // A single option is selected without user input, as if it had been tapped.
            if (it.size == 1) {
                fragment.onInstallmentsClick(it[0])
            }
            fragment.binding.installmentsLayout.root.visibility = View.VISIBLE
            // The new-card form and the save checkbox stay visible only when the state has no
            // selected saved card.
            fragment.binding.addNewCardLayout.root.visibility = if (fragment.viewModel.state.value.selectedCreditCard == null) View.VISIBLE else View.GONE
            fragment.binding.saveCreditCard.visibility = if (fragment.viewModel.state.value.selectedCreditCard == null) View.VISIBLE else View.GONE
            fragment.binding.addNewCreditCardInstallmentsWarning.visibility = View.GONE
        }

        installmentsTypeUIModel.payment3DsInfoUIModel?.let {
            fragment.binding.isOpen3DS.visibility = if (!it.force3Ds) View.VISIBLE else View.GONE
            // The selection follows force3Ds. When forced, the checkbox is hidden and 3DS is on.
            // When not forced, the checkbox is shown but the selection is reset to false.
            fragment.viewModel.set3DsSelected(it.force3Ds)
        }
    }
}
