/*
 * Fills a RecyclerView from a product list using the related_product_item layout. Each row shows
 * the name, the first picture's thumbnail and the first variant's price followed by " TL", and
 * passes its product to the listener on tap. setItemWidth and setList both redraw every row, so
 * all rows take the last width given.
 */
package com.velberio.supplementler.menu.product.relatedProduct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.R
import com.velberio.supplementler.helpers.loadImage
import com.velberio.supplementler.network.coreapi.Product
import euromobileandroid.utils.Utils

/** A horizontal strip of products (related, also bought, other sizes); a tap opens the product. */
class NewRelatedProductAdapter(private val listener: RelatedProductClickListener) :
    RecyclerView.Adapter<NewRelatedProductAdapter.Holder>() {
    private var list: ArrayList<Product> = ArrayList()
    /**
     * Starts as WRAP_CONTENT, so rows size to their content until setItemWidth gives a fixed width
     * in pixels.
     */
    private var itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.img_product)
        val name: TextView = view.findViewById(R.id.txt_product_name)
        val price: TextView = view.findViewById(R.id.txt_product_price)
    }

    fun setItemWidth(width: Int) {
        itemWidth = width
        notifyDataSetChanged()
    }

    fun setList(list: ArrayList<Product>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.related_product_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = list[position]
        // Set on every bind because a recycled row keeps its old params; it changes the params
        // object in place, which relies on the row having layout params from inflating with its
        // parent.
        holder.itemView.layoutParams.width = itemWidth
        holder.name.text = product.name
        holder.image.loadImage(product.productPictures?.firstOrNull()?.thumbSize)
        // With no variant the text is null and the field shows empty; e.g. a first variant priced
        // 49.9 shows Utils.formatPrice(49.9) followed by " TL".
        holder.price.text = product.productVariants?.firstOrNull()?.let { Utils.formatPrice(it.price) + " TL" }
        // Set again on each bind so a recycled row reports its current product, not the one it
        // showed before.
        holder.itemView.setOnClickListener { listener.onClick(product) }
    }

    override fun getItemCount() = list.size
}
