/*
 * Inflates the categories screen and asks a MenuPresenter for the menu. The presenter calls
 * onMenuLoaded back, which fills the ListView with the entries. A tap replaces this screen with
 * the entry's product list, or with a list of its sub-categories if it has any.
 */
package com.velberio.supplementler.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.velberio.supplementler.R
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.base.ui.FilterableProductListFragment
import com.velberio.supplementler.menu.fitmoda.FitmodaMenuDetailItemFragment
import com.velberio.supplementler.menu.fitmoda.MenuModel
import com.velberio.supplementler.menu.fitmoda.SubCategories
import com.velberio.supplementler.network.coreapi.ProductSpecification

/**
 * The categories tab: the menu's categories. One with sub-categories opens their list, one
 * without opens its product list.
 */
class MenuFragment : BaseFragment(), MenuPresenter.MenuCallback {
    private var list: ListView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.menu_fragment, container, false)
        setToolbarTitle(view, "KATEGORİLER", false, "")
        list = view.findViewById(R.id.menuList)
        // The menu is requested again every time the view is created.
        MenuPresenter(this).loadMenu()
        return view
    }

    override fun onMenuLoaded(menu: List<MenuModel>) {
        // Reads the field once into a local so the smart cast holds; if the list is null, the
        // result is dropped.
        val list = list ?: return
        // ArrayAdapter displays each MenuModel through its toString.
        list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, menu)
        list.setOnItemClickListener { _, _, position, _ ->
            val entry = menu[position]
            // A null sub-category list and an empty one both lead to the product list, keyed by
            // the entry's id.
            if (entry.subCategories.isNullOrEmpty()) {
                replaceFragment(FilterableProductListFragment.newInstance(entry.id), null)
            } else {
                replaceFragment(FitmodaMenuDetailItemFragment.newInstance(SubCategories(entry.id, entry.subCategories)), null)
            }
        }
    }

    /**
     * This screen asks only for the menu, so any specifications that arrive are ignored.
     */
    override fun onSpecificationsLoaded(productSpecificationList: List<ProductSpecification>?) {}
}
