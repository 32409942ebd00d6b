/*
 * A paged list adapter for search results that only renames its parent's item-click setter.
 */
package com.velberio.supplementler.search;

import android.app.Activity;

import com.velberio.supplementler.droidlib.security.UserHelper;
import com.velberio.supplementler.menu.category.PagedProductLightArrayAdapter;
import com.velberio.supplementler.network.coreapi.ApiProductLight;

import java.util.ArrayList;

/** The search results, a page at a time. */
public class SearchAdapter extends PagedProductLightArrayAdapter {

    /**
     * pageSize goes to the parent, which does the paging. This class adds no state of its own.
     */
    public SearchAdapter(Activity activity, ArrayList<ApiProductLight> products, int pageSize, UserHelper userHelper) {
        super(activity, products, pageSize, userHelper);
    }

    public void setItemClickListener(RecycleViewItemClick itemClick) {
        setOnItemCallback(itemClick);
    }
}
