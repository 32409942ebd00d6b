/*
 * Shows the toolbar badge with the emitted count when it is positive and hides it otherwise,
 * writing straight into the fragment's binding.
 */
package com.velberio.supplementler.menu.product

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for cart badge count.
 */
internal class NewProductBadgeCountCollector(
    private val fragment: NewProductFragment
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Null, zero and negative counts all hide the badge with GONE, so it takes no space; a
        // value of 3 shows "3".
        if (value != null && value > 0) {
            fragment.binding.toolbar.badgeCount.visibility = View.VISIBLE
            fragment.binding.toolbar.badgeCount.text = value.toString()
        } else {
            fragment.binding.toolbar.badgeCount.visibility = View.GONE
        }
    }
}
