/*
 * Shows a product's usage text in one TextView. The product arrives in the arguments bundle that
 * newInstance fills. onCreateView adds a labelled line for each non-empty starter, mid-level and
 * professional value, then a bullet for each child product's name. Create it only through
 * newInstance, since onCreateView requires that argument.
 */
package com.velberio.supplementler.menu.product.productFeatures.suggestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.network.coreapi.Product

/**
 * The usage suggestion of the product it is given: a line for each level (starter, mid-level,
 * professional) that has one, and for a set the products it holds.
 */
class UsageTabFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws when no arguments were set, and the cast fails when the key is
        // missing, so this fragment depends on newInstance.
        val product = requireArguments().getSerializable(KEY_PRODUCT) as Product
        val lines = ArrayList<String>()
        product.usage_Starter?.value?.takeIf { it.isNotEmpty() }?.let { lines.add("Başlangıç: $it") }
        product.usage_Midlevel?.value?.takeIf { it.isNotEmpty() }?.let { lines.add("Orta Seviye: $it") }
        product.usage_Professional?.value?.takeIf { it.isNotEmpty() }?.let { lines.add("Profesyonel: $it") }
        // Child lines carry no label and come after the usage lines; with nothing at all, the text
        // is empty.
        product.childProducts?.forEach { lines.add("• " + it.name) }
        return TextView(inflater.context).apply {
            setPadding(24, 16, 24, 16)
            text = lines.joinToString("\n")
        }
    }

    companion object {
        private const val KEY_PRODUCT = "PRODUCT"

        fun newInstance(product: Product) = UsageTabFragment().apply {
            arguments = bundleOf(KEY_PRODUCT to product)
        }
    }
}
