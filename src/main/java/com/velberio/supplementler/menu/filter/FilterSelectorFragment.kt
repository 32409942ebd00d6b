/*
 * Is set up through newInstance on a fresh instance, which stores the listener and the
 * specifications and checks the items whose ids were already selected. selectedGroup keeps the two
 * lists in step: picking a group redraws its items, and a tap flips an item's isItemChecked on the
 * shared ProductSpecification objects. Apply and reset both hand the whole specification list to
 * the listener, with the checked flags marking the choice, and then leave the screen unless it is
 * embedded.
 */
package com.velberio.supplementler.menu.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.velberio.supplementler.R
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.network.coreapi.ProductSpecification

/**
 * The filter picker of the landing pages and product lists: the groups on the left, the chosen
 * group's items on the right (tap to check or uncheck). Apply hands the groups with their checked
 * items to the listener, reset unchecks everything first; then the picker closes.
 */
class FilterSelectorFragment : BaseFragment() {
    private var listener: FilterSelectorListener? = null
    /**
     * The caller's objects are edited in place, so the checks remain in its list after the picker
     * closes.
     */
    private var specifications: List<ProductSpecification> = emptyList()
    private var cameFrom: String = ""
    /**
     * Index into specifications of the group whose items show on the right; it starts on the first
     * group.
     */
    private var selectedGroup = 0

    interface FilterSelectorListener {
        fun onFilterSelected(attrList: MutableList<ProductSpecification>, clearFilter: Boolean, minPrice: String, maxPrice: String)
    }

    /** Configures this picker (called on a new instance) and returns it. */
    fun newInstance(
        listener: FilterSelectorListener, specifications: List<ProductSpecification>,
        selectedIds: ArrayList<Int>?, cameFrom: String, priceFacets: List<ProductSpecification>?
    ): Fragment {
        this.listener = listener
        this.specifications = specifications
        this.cameFrom = cameFrom
        // This step only checks items: an item already checked stays checked even if its id is
        // missing from selectedIds. A null selectedIds leaves every flag as it was.
        selectedIds?.let { ids -> specifications.flatMap { it.itemList }.forEach { if (ids.contains(it.id)) it.isItemChecked = true } }
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.filter_selector_fragment_layout, container, false)
        setToolbarTitle(view, "FİLTRELE", false, "")
        val groups = view.findViewById<ListView>(R.id.header_list)
        val items = view.findViewById<ListView>(R.id.child_list)
        groups.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, specifications.map { it.name })
        fun showItems() {
            // getOrNull keeps an empty specification list from failing at the initial index 0.
            val list = specifications.getOrNull(selectedGroup)?.itemList ?: emptyList()
            items.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1,
                list.map { (if (it.isItemChecked) "✓ " else "") + it.name })
        }
        showItems()
        groups.setOnItemClickListener { _, _, position, _ ->
            selectedGroup = position
            showItems()
        }
        items.setOnItemClickListener { _, _, position, _ ->
            val item = specifications[selectedGroup].itemList[position]
            item.isItemChecked = !item.isItemChecked
            showItems()
        }
        view.findViewById<Button>(R.id.button_apply).setOnClickListener { close(false) }
        view.findViewById<Button>(R.id.button_reset).setOnClickListener {
            specifications.flatMap { it.itemList }.forEach { it.isItemChecked = false }
            // The flags are cleared before close, so the listener gets every item unchecked
            // together with clearFilter set to true.
            close(true)
        }
        return view
    }

    private fun close(reset: Boolean) {
        // The price bounds are always passed empty. The listener gets a new list, but the items in
        // it are the same objects.
        listener?.onFilterSelected(specifications.toMutableList(), reset, "", "")
        // When the picker is embedded it stays on screen; otherwise going back removes it.
        if (!isEmbedded) {
            mActivity.onBackPressed()
        }
    }
}
