/*
 * Lists other products as VariantItemBinding rows, each with the product name and the first
 * picture's icon-size image. The row whose product id equals the id given with the list gets the
 * selected background. setList takes the list and that id together and redraws every row. A tap
 * passes the product to the listener, which decides what opens.
 */
package com.velberio.supplementler.menu.product.variant

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.R
import com.velberio.supplementler.databinding.VariantItemBinding
import com.velberio.supplementler.helpers.loadImage
import com.velberio.supplementler.menu.product.relatedProduct.RelatedProductClickListener
import com.velberio.supplementler.network.coreapi.Product

/** The product in its other colours; the one on show is marked, a tap opens another. */
class OthersColorsAdapter(private val listener: RelatedProductClickListener) :
    RecyclerView.Adapter<OthersColorsAdapter.Holder>() {
    private var list: ArrayList<Product> = ArrayList()
    private var selectedId: Int? = null

    class Holder(val binding: VariantItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setList(list: ArrayList<Product>, selectedId: Int?) {
        this.list = list
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(VariantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = list[position]
        holder.binding.variantName.text = product.name
        // A product with no pictures passes null to loadImage.
        holder.binding.variantImage.loadImage(product.productPictures?.firstOrNull()?.iconSize)
        holder.binding.root.setBackgroundResource(if (product.id == selectedId) R.color.pdp_tab_selected_bg else R.color.white)
        // Set again on each bind so a recycled row reports its own product.
        holder.binding.root.setOnClickListener { listener.onClick(product) }
    }

    override fun getItemCount() = list.size
}
