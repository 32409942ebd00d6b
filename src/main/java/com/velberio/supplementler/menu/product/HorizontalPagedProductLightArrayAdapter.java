package com.velberio.supplementler.menu.product;

import android.content.Context;

import com.velberio.supplementler.droidlib.security.UserHelper;
import com.velberio.supplementler.menu.category.PagedProductLightArrayAdapter;
import com.velberio.supplementler.network.coreapi.ApiProductLight;

import java.util.ArrayList;
import java.util.List;

/** A strip of products (the sister store's matches) that loads no further pages. */
public class HorizontalPagedProductLightArrayAdapter extends PagedProductLightArrayAdapter {

    public HorizontalPagedProductLightArrayAdapter(Context context, List<ApiProductLight> products, UserHelper userHelper) {
        super(context, new ArrayList<>(products), 0, userHelper);
    }
}
