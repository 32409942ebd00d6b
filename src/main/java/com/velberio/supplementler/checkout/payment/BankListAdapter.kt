/*
 * Shows selectable banks as rows with a logo and a radio icon. It reports taps through
 * BankItemSelectListener and never changes a bank's selected state itself, so a new selection
 * appears only after setList is called again with updated banks.
 */
package com.velberio.supplementler.checkout.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.R
import com.velberio.supplementler.databinding.CheckoutBankItemBinding
import com.velberio.supplementler.helpers.loadImage
import com.velberio.supplementler.network.coreapi.Bank

class BankListAdapter(val listener:BankItemSelectListener) :
    RecyclerView.Adapter<BankListAdapter.BankViewHolder>() {

    private var bankList: ArrayList<Bank> = arrayListOf()
    /**
     * Overwritten on every onCreateViewHolder; each holder keeps and uses its own binding.
     */
    private lateinit var binding: CheckoutBankItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        binding = CheckoutBankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false);
        return BankViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return bankList.size;
    }

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        holder.bind(bankList[position],listener)
    }

    /**
     * The new banks are copied into the adapter's own list, so later changes to newList do not
     * affect the rows.
     */
    fun setList(newList: ArrayList<Bank>) {
        bankList.clear()
        bankList.addAll(newList)
        notifyDataSetChanged()
    }

    class BankViewHolder(val binding: CheckoutBankItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bank: Bank,listener:BankItemSelectListener) {
            binding.apply {
                bankImage.loadImage(bank.bankImageUrl)
                // A null selected value is drawn as unselected.
                if (bank.selected == true) {
                    isSelectedImageView.setImageResource(R.drawable.icon_radio_selected)
                } else isSelectedImageView.setImageResource(R.drawable.icon_radio)

                // The click listener is set again on every bind, so a recycled row reports the
                // bank it currently shows.
                root.setOnClickListener {
                listener.onClick(bank)
                }
            }

        }


    }
}
