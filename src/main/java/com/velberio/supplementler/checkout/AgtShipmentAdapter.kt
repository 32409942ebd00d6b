/*
 * Shows shipping methods as rows with a radio button and a fee, and keeps at most one chosen
 * through selectedPosition. A tap on a new row moves the check and reports the method's option to
 * the navigator. A tap on the row already chosen only redraws it.
 */
package com.velberio.supplementler.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.R
import com.velberio.supplementler.network.coreapi.SaveCheckoutDto
import com.velberio.supplementler.network.coreapi.ShippingMethodsWithAgt.ShippingMethod

/**
 * The regular shipping methods of the address step as radio rows; a tap chooses the method.
 */
class AgtShipmentAdapter(
    private val shippingMethods: List<ShippingMethod>,
    private val navigator: SelectCargoNavigator
) : RecyclerView.Adapter<AgtShipmentAdapter.ViewHolder>() {

    /**
     * Index of the checked row; -1 means none.
     */
    private var selectedPosition = -1

    /** Marks a row as chosen; -1 (or a row past the end) clears the choice. */
    fun setSelectedPosition(position: Int) {
        // Only the rows that changed are redrawn: the old one to clear its check, the new one to
        // set it. For example, moving from 2 to 5 rebinds rows 2 and 5.
        val previous = selectedPosition
        selectedPosition = if (position in shippingMethods.indices) position else -1
        if (previous != -1) notifyItemChanged(previous)
        if (selectedPosition != -1) notifyItemChanged(selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_agt_shipment, parent, false)
    )

    override fun getItemCount() = shippingMethods.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val method = shippingMethods[position]
        holder.radioButton.text = method.name
        holder.radioButton.isChecked = position == selectedPosition
        holder.fee.text = method.fee
        // The position is read at click time rather than bind time, so it stays correct if rows
        // have moved since binding.
        holder.itemView.setOnClickListener { choose(holder.adapterPosition) }
        holder.radioButton.setOnClickListener { choose(holder.adapterPosition) }
    }

    private fun choose(position: Int) {
        // Tapping the chosen row again flips its radio button on the screen. Rebinding sets it
        // back to checked, and the navigator is not called a second time.
        if (position == selectedPosition) {
            notifyItemChanged(position)
            return
        }
        setSelectedPosition(position)
        navigator.onCargoSelected(SaveCheckoutDto(shippingMethods[position].shippingMethodOption), false, position)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radioButton: RadioButton = view.findViewById(R.id.radioButton)
        val fee: TextView = view.findViewById(R.id.txt_shipment_fee)
    }
}
