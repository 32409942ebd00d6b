/*
 * Shows a combination's products with price, picture, chosen variant and expiry date, and passes
 * row and variant taps to the listener. setList rebuilds both the chosen-variant map, keyed by row
 * position, and the caller-owned childList, which stays aligned with the rows by index. Later
 * choices go into the map through setChild or addChild, and they appear once setVariantName
 * redraws the list.
 */
package com.velberio.supplementler.menu.product.combination

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.R
import com.velberio.supplementler.helpers.loadImage
import com.velberio.supplementler.network.coreapi.CartModal
import com.velberio.supplementler.network.coreapi.Product
import com.velberio.supplementler.network.coreapi.ProductVariant
import euromobileandroid.utils.Utils

/**
 * The products of a combination, each with the variant chosen for it. The child list holds one
 * entry per product: its basket line once a variant is chosen (a single variant is chosen at
 * once), null until then.
 */
class NewCombinationArrayAdapter(
    private val listener: RecycleViewItemClick,
    private val childList: ArrayList<CartModal?>?
) : RecyclerView.Adapter<NewCombinationArrayAdapter.Holder>() {
    private var products: ArrayList<Product> = ArrayList()
    /**
     * Maps row position to the chosen variant. A missing key and a null value both show the
     * prompt.
     */
    private val chosen = HashMap<Int, ProductVariant?>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val row: LinearLayout = view.findViewById(R.id.layout_row_item)
        val image: ImageView = view.findViewById(R.id.img_product)
        val name: TextView = view.findViewById(R.id.txt_product_name)
        val price: TextView = view.findViewById(R.id.txt_product_price)
        val date: TextView = view.findViewById(R.id.txt_expiration_date)
        val variantLayout: LinearLayout = view.findViewById(R.id.layout_product_variant)
        val variant: TextView = view.findViewById(R.id.txt_product_variant)
        val arrow: ImageView = view.findViewById(R.id.img_product_variant_arrow)
    }

    fun setList(list: ArrayList<Product>?) {
        products = list ?: ArrayList()
        chosen.clear()
        // childList is cleared and refilled so that entry i always matches row i. For example,
        // products with 1, 3 and 1 variants give [line, null, line].
        childList?.clear()
        products.forEachIndexed { position, product ->
            val variants = product.productVariants
            if (variants != null && variants.size == 1) {
                chosen[position] = variants[0]
                // The basket line is built from the variant's ERP code, its cross-sell quantity
                // and the product id.
                childList?.add(CartModal(variants[0].erpCode, variants[0].crossSellQuantity, product.id))
            } else {
                childList?.add(null)
            }
        }
        notifyDataSetChanged()
    }

    fun setChild(variant: ProductVariant?, productId: Int, childPos: Int) {
        // Only the map changes here: childList is left as it is, and the row shows the pick after
        // setVariantName.
        chosen[childPos] = variant
    }

    fun addChild(variant: ProductVariant?, productId: Int, childPos: Int) {
        chosen[childPos] = variant
    }

    fun setVariantName() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.combination_child_product_list_layout, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = products[position]
        val variants = product.productVariants ?: emptyList()
        val variant = chosen[position]
        holder.name.text = product.name
        holder.image.loadImage(product.productPictures?.firstOrNull()?.thumbSize)
        // The price shown is always the first variant's, whichever variant is chosen. With no
        // variants, the text is null.
        holder.price.text = variants.firstOrNull()?.let { Utils.formatPrice(it.price) + " TL" }
        holder.variant.text = if (variant != null) "${variant.optionGroup}: ${variant.optionValue}"
        else "${variants.firstOrNull()?.optionGroup?.uppercase() ?: ""} SEÇİNİZ"
        holder.date.text = variant?.lastUsageDate?.let { "SKT: $it" }
        // The arrow and the variant tap both need more than one variant, so a single-variant row
        // keeps the choice setList made.
        holder.arrow.visibility = if (variants.size > 1) View.VISIBLE else View.GONE
        holder.row.setOnClickListener { listener.onItemClick(product.id) }
        holder.variantLayout.setOnClickListener {
            // bindingAdapterPosition is read at tap time, so the listener gets the row's current
            // position.
            if (variants.size > 1) listener.showVariant(product, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount() = products.size
}
