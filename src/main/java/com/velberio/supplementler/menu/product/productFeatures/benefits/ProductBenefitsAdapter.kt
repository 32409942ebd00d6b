/*
 * Shows a list of ProductBenefit rows in a RecyclerView, each row a TextView built in code with a
 * check mark before the benefit's name. setList swaps in the whole list and redraws every row.
 */
package com.velberio.supplementler.menu.product.productFeatures.benefits

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.network.coreapi.product.ProductBenefit

/** The product's benefits, one line each. */
class ProductBenefitsAdapter : RecyclerView.Adapter<ProductBenefitsAdapter.Holder>() {
    private var list: ArrayList<ProductBenefit> = ArrayList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setList(list: ArrayList<ProductBenefit>) {
        // Keeps the caller's list itself rather than a copy, and the full refresh below redraws
        // every row because no finer change is known.
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TextView(parent.context).apply { setPadding(16, 8, 16, 8) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = "✓ " + list[position].name
    }

    override fun getItemCount() = list.size
}
