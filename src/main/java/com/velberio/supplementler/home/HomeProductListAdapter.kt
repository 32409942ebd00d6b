/*
 * Only declares the callback that home product rows report to: a basket-button tap with the button
 * and the row, or a tap that opens the product's detail.
 */
package com.velberio.supplementler.home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** The home page's product lists; a row's taps go to its RecycleViewItemClick. */
class HomeProductListAdapter {
    interface RecycleViewItemClick {
        fun onAddToBasketClick(button: View, position: Int, item: ConstraintLayout)
        fun onProductDetailClick(position: Int)
    }
}
