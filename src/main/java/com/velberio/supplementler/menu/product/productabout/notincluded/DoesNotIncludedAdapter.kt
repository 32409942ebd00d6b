/*
 * Shows a list of ProductSpecification rows in a RecyclerView, each a TextView built in code with
 * a cross mark before the name; setList replaces the list and redraws all rows.
 */
package com.velberio.supplementler.menu.product.productabout.notincluded

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.network.coreapi.ProductSpecification

/** What the product does not contain, one line each. */
class DoesNotIncludedAdapter : RecyclerView.Adapter<DoesNotIncludedAdapter.Holder>() {
    private var list: ArrayList<ProductSpecification> = ArrayList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setList(list: ArrayList<ProductSpecification>) {
        // The given list is kept by reference, not copied, so rows change through setList; an
        // empty list shows no rows.
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TextView(parent.context).apply { setPadding(16, 8, 16, 8) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = "✗ " + list[position].name
    }

    override fun getItemCount() = list.size
}
