/*
 * Binds one row per choice from a list of mixed types: ProductVariant, SpecialOfferProduct or
 * RelatedCombinationVariant. Each item is matched against the selected item by its own key, which
 * is the id, the combination id or the ERP code. Each row shows a name, and variant rows also get
 * an out-of-stock suffix, a discount badge and an icon. The chosen row gets the selected
 * background, and a tap hands the item to onChoose, which the dialog turns into a listener call.
 */
package com.velberio.supplementler.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.R
import com.velberio.supplementler.databinding.VariantItemBinding
import com.velberio.supplementler.helpers.loadImage
import com.velberio.supplementler.network.coreapi.ProductVariant
import com.velberio.supplementler.network.coreapi.RelatedCombinationVariant
import com.velberio.supplementler.network.coreapi.SpecialOfferProduct

/**
 * The choices of ChooseVariantOrGiftDialog: a product's variants (with their discount), its gifts,
 * or the variants of a "buy together" product. The current choice is marked.
 */
class ChooseVariantAdapter(
    private val items: List<Any>,
    private val selected: Any?,
    private val onChoose: (Any) -> Unit
) : RecyclerView.Adapter<ChooseVariantAdapter.Holder>() {

    /** What the dialog reports: a variant or a gift, or a "buy together" product's variant. */
    interface VariantSelectorInterface {
        /**
         * Both methods do nothing by default, so a screen implements only the call it takes.
         */
        fun onSelect(variant: ProductVariant?, gift: SpecialOfferProduct?, relatedCombinationVariant: RelatedCombinationVariant?) {}
        fun onRelatedCombinationVariantSelected(variant: RelatedCombinationVariant?) {}
    }

    class Holder(val binding: VariantItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(VariantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        /**
         * A row counts as chosen only when selected is the same kind of item and has the same key.
         * A null selected, or one of another kind, marks no row. Any item that is neither a
         * variant nor a gift is cast to RelatedCombinationVariant, so the list may hold only these
         * three types.
         */
        val chosen = when (item) {
            is ProductVariant -> (selected as? ProductVariant)?.id == item.id
            is SpecialOfferProduct -> (selected as? SpecialOfferProduct)?.productVariantAttributeCombinationId == item.productVariantAttributeCombinationId
            else -> (selected as? RelatedCombinationVariant)?.erpCode == (item as RelatedCombinationVariant).erpCode
        }
        /**
         * Rows are recycled, so the badge and the image are hidden first and shown again only for
         * a variant that needs them. Without this, a reused row would keep another item's badge or
         * icon.
         */
        holder.binding.lytVariantDiscount.visibility = View.GONE
        holder.binding.variantImage.visibility = View.GONE
        when (item) {
            is ProductVariant -> {
                holder.binding.variantName.text = if (item.isHasStock) item.optionValue else item.optionValue + " (Tükendi)"
                // The badge appears only when there is a markdown. For example, oldPrice 120 with
                // price 90 shows the item's discountPercentage after a percent sign, while equal
                // prices show no badge.
                if (item.oldPrice > item.price) {
                    holder.binding.lytVariantDiscount.visibility = View.VISIBLE
                    holder.binding.txtVariantDiscount.text = "%${item.discountPercentage}"
                }
                if (!item.variantIconImageUrl.isNullOrEmpty()) {
                    holder.binding.variantImage.visibility = View.VISIBLE
                    holder.binding.variantImage.loadImage(item.variantIconImageUrl)
                }
            }
            is SpecialOfferProduct -> holder.binding.variantName.text = item.name
            is RelatedCombinationVariant -> holder.binding.variantName.text = item.optionValue
        }
        /**
         * The background is set on every bind, so a recycled row loses the mark it had for an
         * earlier item.
         */
        holder.binding.root.setBackgroundResource(if (chosen) R.color.pdp_tab_selected_bg else R.color.white)
        holder.binding.root.setOnClickListener { onChoose(item) }
    }

    override fun getItemCount() = items.size
}
