/*
 * Lists the user's saved credit cards with holder name, masked number, bank logo and a radio icon.
 * Only a tap on the radio icon reports back through SavedCreditCardClickListener. Tapping the
 * selected card reports null, and tapping any other card reports that card. The owner then passes
 * what it got to setSelected, which resets every flag by id and redraws the list, so repeated taps
 * toggle a card on and off.
 */
package com.velberio.supplementler.checkout.payment.creditCard

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velberio.supplementler.R
import com.velberio.supplementler.checkout.payment.model.CreditCardUIModel
import com.velberio.supplementler.databinding.CheckoutSavedCardItemBinding
import com.velberio.supplementler.helpers.loadImage

class SavedCreditCardAdapter(
    private val listener: SavedCreditCardClickListener
) : RecyclerView.Adapter<SavedCreditCardAdapter.CreditCardViewHolder>() {

    /**
     * Holds the row binding inflated most recently, read only right after it is assigned in
     * onCreateViewHolder.
     */
    private var _binding: CheckoutSavedCardItemBinding? = null
    private val binding get() = _binding!!
    private var creditCardList = ArrayList<CreditCardUIModel>()

    class CreditCardViewHolder(
        var binding: CheckoutSavedCardItemBinding,
        val listener: SavedCreditCardClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CreditCardUIModel) {
            binding.apply {
                cardHolder.text = item.creditCardName
                cardNumber.text = item.maskedCardNumber
                // The logo is loaded only when a URL is present.
                item.bankImageURL?.let { cardLogo.loadImage(it) }

                // isSelected is nullable, and null counts as unselected.
                selectSavedCard.setImageResource(
                    if (item.isSelected == true)
                        R.drawable.icon_radio_selected
                    else R.drawable.icon_radio
                )

                selectSavedCard.setOnClickListener {
                    // A tap on the card already selected sends null so the owner can clear the
                    // choice.
                    if (item.isSelected == true) {
                        listener.onSavedCreditCardClickListener(null)
                    } else {
                        listener.onSavedCreditCardClickListener(item)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return creditCardList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardViewHolder {
        _binding = CheckoutSavedCardItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CreditCardViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: CreditCardViewHolder, position: Int) {
        holder.bind(creditCardList[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(creditCards: List<CreditCardUIModel>) {
        creditCardList.clear()
        creditCardList.addAll(creditCards)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelected(selectedCreditCard: CreditCardUIModel?) {
        creditCardList.forEach {
            // A null argument clears all flags. Otherwise cards whose id equals the given id are
            // flagged and the rest are unflagged.
            it.isSelected = selectedCreditCard != null && it.id == selectedCreditCard.id
        }
        notifyDataSetChanged()
    }

}
