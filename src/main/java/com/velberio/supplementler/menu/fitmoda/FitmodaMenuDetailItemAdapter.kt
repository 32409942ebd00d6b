/*
 * Shows each category's name as a plain padded TextView row, reading from a list that setList
 * swaps in whole. A tap passes the row's current position to the click listener, which looks the
 * category up in its own list.
 */
package com.velberio.supplementler.menu.fitmoda

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.network.coreapi.ApiCategory

/** The sub-categories, one row each; a tap goes to the click listener. */
class FitmodaMenuDetailItemAdapter(private val listener: FitmodaMenuDetailItemClickListener) :
    RecyclerView.Adapter<FitmodaMenuDetailItemAdapter.Holder>() {
    private var list: ArrayList<ApiCategory> = ArrayList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setList(list: ArrayList<ApiCategory>) {
        this.list = list
        // The whole list is redrawn, because the new list can differ in any row.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TextView(parent.context).apply { setPadding(32, 28, 32, 28) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = list[position].name
        // Read at tap time, the position can be NO_POSITION (-1) while the row is being removed.
        holder.text.setOnClickListener { listener.onClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = list.size
}
