/*
 * Binds a list of product variants into VariantItemBinding rows, each with its option value and
 * icon, and marks the selected variant's row with the selected background. setSelected and setList
 * both redraw every row. A tap hands the variant and its adapter position to the listener, but the
 * adapter does not mark the tapped row itself, so the caller marks it through setSelected.
 */
package com.velberio.supplementler.menu.product.variant

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.R
import com.velberio.supplementler.databinding.VariantItemBinding
import com.velberio.supplementler.helpers.loadImage
import com.velberio.supplementler.menu.filter.OnItemClickListener
import com.velberio.supplementler.network.coreapi.ProductVariant

/** The product's variants as a horizontal list; the selected one is marked. */
class FitVariantAdapter(private val listener: OnItemClickListener<ProductVariant>) :
    RecyclerView.Adapter<FitVariantAdapter.Holder>() {
    private var list: ArrayList<ProductVariant> = ArrayList()
    private var selected: ProductVariant? = null

    class Holder(val binding: VariantItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setList(list: ArrayList<ProductVariant>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setSelected(variant: ProductVariant?) {
        selected = variant
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(VariantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val variant = list[position]
        holder.binding.variantName.text = variant.optionValue
        holder.binding.variantImage.loadImage(variant.variantIconImageUrl)
        // Compared by id rather than by object, so a different instance of the chosen variant
        // still gets the selected background.
        holder.binding.root.setBackgroundResource(if (variant.id == selected?.id) R.color.pdp_tab_selected_bg else R.color.white)
        // bindingAdapterPosition is read at tap time, so it reflects moves made since binding, and
        // it can be RecyclerView.NO_POSITION while the row is being removed.
        holder.binding.root.setOnClickListener { listener.onClick(variant, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = list.size
}
