/*
 * Shows installment options as RecyclerView rows, each with its per-installment amount, total,
 * count and a radio icon. The owner loads data with setList. A row tap only reports the option
 * through SelectInstallmentsInterface and never changes selection by itself. The owner then calls
 * setSelected, which rewrites every isSelected flag and redraws all rows.
 */
package com.velberio.supplementler.checkout.payment.creditCard

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velberio.supplementler.R
import com.velberio.supplementler.checkout.payment.model.InstallmentsUIModel
import com.velberio.supplementler.databinding.CheckoutInstallmentsItemBinding

class InstallmentsTypeAdapter(
    val listener: SelectInstallmentsInterface
) : RecyclerView.Adapter<InstallmentsTypeAdapter.InstallmentsViewHolder>() {

    /**
     * Holds the row binding inflated most recently. It is read only in onCreateViewHolder right
     * after being assigned, so the non-null assertion in binding does not fail there.
     */
    private var _binding: CheckoutInstallmentsItemBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds references to the caller's models, because addAll copies references, so setSelected
     * changes the flags on those same objects.
     */
    private var installmentsList = ArrayList<InstallmentsUIModel>()

    class InstallmentsViewHolder(
        private var binding: CheckoutInstallmentsItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InstallmentsUIModel, listener: SelectInstallmentsInterface) {
            binding.installmentsAmount.text = item.installmentsAmount
            binding.installmentsTotal.text = item.installmentsTotalAmount
            binding.numberOfInstallments.text = item.installmentsCount
            if (item.isSelected) {
                binding.selectInstallmentsButton.setImageResource(R.drawable.icon_radio_selected)
            } else {
                binding.selectInstallmentsButton.setImageResource(R.drawable.icon_radio)
            }
            binding.root.setOnClickListener {
                listener.onInstallmentsClick(item)
            }

        }
    }

    override fun getItemCount(): Int {
        return installmentsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallmentsViewHolder {
        _binding = CheckoutInstallmentsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return InstallmentsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InstallmentsViewHolder, position: Int) {
        holder.bind(installmentsList[position], listener)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(newList: ArrayList<InstallmentsUIModel>) {
        installmentsList.clear()
        installmentsList.addAll(newList)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelected(installment: InstallmentsUIModel?) {
        installmentsList.forEach {
            // Selection is by id. For options with ids 3 and 6 and a chosen id of 6, only 6 is
            // flagged. Null clears every flag, and equal ids would both be flagged.
            it.isSelected = installment != null && it.id == installment.id
        }
        notifyDataSetChanged()
    }

}
