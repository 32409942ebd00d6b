/*
 * Builds one styled TextView from the selected product's comma separated good and bad comments,
 * read from mUserHelper.selectedProduct when the view is created. Each non-blank good piece
 * becomes a green "+ " line and each bad piece a red "- " line. When there are no bad pieces, a
 * single red fallback line is shown instead.
 */
package com.velberio.supplementler.menu.product.productFeatures.positiveNegative

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velberio.supplementler.R
import com.velberio.supplementler.base.ui.BaseFragment

/**
 * The good sides of the product on show in green and its bad sides in red, one per line, from its
 * comma separated lists; with no bad side, a line says so.
 */
class PositiveNegativeFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val product = mUserHelper.selectedProduct
        val text = SpannableStringBuilder()
        // Appends a line and its newline, then colours that stretch; start is taken before
        // appending so the span covers exactly the new text, e.g. with 10 chars already there,
        // adding "+ Zinc" colours 10 to 17.
        fun add(line: String, color: Int) {
            val start = text.length
            text.append(line).append("\n")
            text.setSpan(ForegroundColorSpan(resources.getColor(color)), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Blank pieces, such as the one after a trailing comma, are dropped: "a, ,b" gives two
        // lines; goods have no fallback, so none just adds nothing.
        product?.comments_TheGoods?.value?.split(",")?.filter { it.isNotBlank() }?.forEach { add("+ " + it.trim(), R.color.green) }
        val bads = product?.comments_TheBads?.value?.split(",")?.filter { it.isNotBlank() }
        // A null product, null comments or only blank pieces all end up here as null or empty,
        // giving the single fallback line.
        if (bads.isNullOrEmpty()) add("- Negatif yönü yoktur.", R.color.red) else bads.forEach { add("- " + it.trim(), R.color.red) }
        return TextView(inflater.context).apply {
            setPadding(24, 16, 24, 16)
            setText(text)
        }
    }
}
