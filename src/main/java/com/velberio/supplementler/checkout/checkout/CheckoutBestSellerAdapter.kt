package com.velberio.supplementler.checkout.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.R
import com.velberio.supplementler.checkout.checkout.model.ProductLight
import com.velberio.supplementler.helpers.loadImage

/**
 * The best sellers of the empty basket; a tap opens the product.
 */
class CheckoutBestSellerAdapter(private val onProductClick: ProductClickListener) :
    RecyclerView.Adapter<CheckoutBestSellerAdapter.ViewHolder>() {

    fun interface ProductClickListener {
        fun onProductClick(productId: Int)
    }

    private val products = arrayListOf<ProductLight>()

    fun setList(newList: ArrayList<ProductLight>) {
        products.clear()
        products.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.checkout_best_seller_item, parent, false)
    )

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        holder.name.text = product.name
        holder.price.text = product.price
        holder.image.loadImage(product.imageUrl)
        holder.itemView.setOnClickListener { onProductClick.onProductClick(product.id) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.img_product)
        val name: TextView = view.findViewById(R.id.txt_product_name)
        val price: TextView = view.findViewById(R.id.txt_product_price)
    }
}
