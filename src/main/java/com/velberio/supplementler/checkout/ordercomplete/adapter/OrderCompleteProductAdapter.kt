/*
 * Shows the products of a finished order as RecyclerView rows, one ApiOrderItem per row.
 * ListAdapter receives each new list and uses the nested DiffUtil callback to work out which rows
 * changed. onBindViewHolder then fills the name, quantity, price or gift label, and thumbnail, and
 * draws a divider under every row but the last.
 */
package com.velberio.supplementler.checkout.ordercomplete.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velberio.supplementler.databinding.ItemOrderCompleteProductBinding
import com.velberio.supplementler.network.coreapi.ApiOrderItem
import euromobileandroid.utils.Utils

class OrderCompleteProductAdapter :
    ListAdapter<ApiOrderItem, OrderCompleteProductAdapter.ViewHolder>(OrderCompleteProductDiffAdapter()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOrderCompleteProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            // The divider is hidden only on the final row: with three items, positions 0 and 1
            // show it and position 2 does not.
            viewDivider.isVisible = position != currentList.lastIndex
            // A zero price marks a gift item
            val isGift = (item.priceInclTax == 0.0)
            // A gift row shows the fixed label in place of a price; any other row gets
            // Utils.formatPrice output with a currency suffix.
            val priceText = isGift.let { if (it) "HEDİYE" else String.format("%s TL", Utils.formatPrice(item.priceInclTax)) }
            txtProductPrice.text = priceText
            val countText = String.format("Adet: %s", item.quantity.toString())
            txtProductCount.text = countText
            txtProductName.text = item.name
            // The first product picture's thumbnail is loaded, with an empty string passed to
            // Glide when there are no pictures or no thumbnail.
            Glide.with(imgProduct).load(item.product.productPictures.firstOrNull()?.thumbSize
                ?: "")
                .into(holder.binding.imgProduct)
        }
    }

    class ViewHolder(val binding: ItemOrderCompleteProductBinding) : RecyclerView.ViewHolder(binding.root)

    class OrderCompleteProductDiffAdapter : DiffUtil.ItemCallback<ApiOrderItem>() {
        override fun areItemsTheSame(oldItem: ApiOrderItem, newItem: ApiOrderItem): Boolean {
            // Rows count as the same item when their ids match, so DiffUtil can update a row in
            // place instead of removing and re-adding it.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ApiOrderItem, newItem: ApiOrderItem): Boolean {
            // Contents are compared with ApiOrderItem's equals, and a false result triggers a
            // rebind of that row.
            return oldItem == newItem
        }

    }
}
