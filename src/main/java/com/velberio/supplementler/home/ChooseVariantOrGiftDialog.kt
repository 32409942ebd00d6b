/*
 * Builds a list dialog over ChooseVariantAdapter in one of three modes, picked in onCreateView. It
 * shows gifts when isVariant is false, related variants when isVariant is true and relatedVariants
 * is non-empty, and the product's own variants otherwise. Each mode passes the matching current
 * selection so the adapter marks it, and it casts the tapped item back to its type before calling
 * the listener.
 */
package com.velberio.supplementler.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.R
import com.velberio.supplementler.network.coreapi.Product
import com.velberio.supplementler.network.coreapi.ProductVariant
import com.velberio.supplementler.network.coreapi.RelatedCombinationVariant
import com.velberio.supplementler.network.coreapi.SpecialOfferProduct

/**
 * Lets the user choose a variant of the product (isVariant), one of its gifts (not isVariant), or,
 * given related variants, the variant of a "buy together" product. The choice goes to the
 * listener; the caller dismisses the dialog.
 */
class ChooseVariantOrGiftDialog(
    private val isVariant: Boolean,
    private val product: Product,
    private val listener: ChooseVariantAdapter.VariantSelectorInterface,
    private val selectedVariant: ProductVariant?,
    private val selectedGift: SpecialOfferProduct?,
    private val selectedRelatedVariant: RelatedCombinationVariant? = null,
    private val relatedVariants: List<RelatedCombinationVariant> = emptyList()
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.choose_variant_dialog, container, false)
        val title = view.findViewById<TextView>(R.id.chooseTitle)
        val list = view.findViewById<RecyclerView>(R.id.chooseList)
        list.layoutManager = LinearLayoutManager(context)
        // The order of the branches decides the mode. A false isVariant wins even when
        // relatedVariants is given, and relatedVariants is checked before the product's own
        // variants.
        list.adapter = when {
            !isVariant -> {
                title.text = "HEDİYE SEÇİMİ"
                // A product whose gift list is null gets an empty list, and so an empty dialog.
                ChooseVariantAdapter(product.productGifts ?: emptyList(), selectedGift) {
                    listener.onSelect(null, it as SpecialOfferProduct, null)
                }
            }
            relatedVariants.isNotEmpty() -> {
                // The title uses the first related variant's option group, and the non-empty check
                // above guarantees that index 0 exists.
                title.text = "${relatedVariants[0].optionGroup} Seçimi"
                ChooseVariantAdapter(relatedVariants, selectedRelatedVariant) {
                    listener.onRelatedCombinationVariantSelected(it as RelatedCombinationVariant)
                }
            }
            else -> {
                // With no variants the group name falls back to empty, so the title reads just "
                // Seçimi".
                title.text = "${product.productVariants?.firstOrNull()?.optionGroup ?: ""} Seçimi"
                ChooseVariantAdapter(product.productVariants ?: emptyList(), selectedVariant) {
                    listener.onSelect(it as ProductVariant, null, null)
                }
            }
        }
        return view
    }
}
