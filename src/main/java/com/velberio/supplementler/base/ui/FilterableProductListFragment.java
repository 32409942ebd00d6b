/*
 * Shows one category's products page by page in a one- or two-column grid, re-asking the server
 * whenever the sort or the filters change. Page requests go out through loadMoreLight, both on the
 * first show and whenever the adapter asks for more, and every non-empty page is appended to
 * products. The filter groups are fetched once and kept in attrListMain, whose checked items
 * become the id list sent with each request. A new sort or filter choice calls restart, which
 * empties the list and rewinds the page index. The filter picker opens through the parent
 * container's back stack.
 */
package com.velberio.supplementler.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.baseFragment.BaseContainerFragment;
import com.velberio.supplementler.menu.MenuPresenter;
import com.velberio.supplementler.menu.SortSelectorDialogFragment;
import com.velberio.supplementler.menu.category.PagedProductLightArrayAdapter;
import com.velberio.supplementler.menu.filter.FilterSelectorFragment;
import com.velberio.supplementler.menu.product.ProductPresenter;
import com.velberio.supplementler.network.coreapi.ApiProductLight;
import com.velberio.supplementler.network.coreapi.ProductSpecification;

import java.util.ArrayList;
import java.util.List;

/**
 * A category's product list: a page at a time (the next when the last row shows), in the chosen
 * sort, narrowed by the filters picked in the filter picker. A product opens its detail.
 */
public class FilterableProductListFragment extends BaseFragment implements MenuPresenter.MenuCallback,
        ProductPresenter.LightProductsCallback, FilterSelectorFragment.FilterSelectorListener,
        SortSelectorDialogFragment.SortSelectorDialogListener,
        PagedProductLightArrayAdapter.PagedProductLightArrayAdapterCallback, PagedProductLightArrayAdapter.RecycleViewItemClick {
    private static final String KEY_CATEGORY_ID = "categoryId";

    /**
     * Filter groups, each holding its items in getItemList. It stays null until onFiltersLoaded
     * first fills it, and loadMoreLight reads the items' checked flags from it.
     */
    protected List<ProductSpecification> attrListMain;
    protected ProductPresenter mGetLightPresenter;
    /**
     * Ordering id sent with every request; onSortSelected replaces it with the id of the chosen
     * ordering.
     */
    protected int mSortOrder = 110;
    /**
     * Next page to request: 0 at the start and after restart, and one higher after each non-empty
     * page arrives.
     */
    protected int mPageIndex = 0;
    protected int mPageSize = 20;
    /**
     * Price bounds from the filter picker, empty until a filter is applied, and sent as they are.
     */
    protected String mMinPrice = "";
    protected String mMaxPrice = "";
    private int categoryId;
    /**
     * Row of the ordering list chosen last, handed back to the sort dialog; it is -1 until a sort
     * is picked.
     */
    private int sortIndex = -1;
    private String cameFrom = "";
    private final ArrayList<ApiProductLight> products = new ArrayList<>();
    private PagedProductLightArrayAdapter adapter;

    public static FilterableProductListFragment newInstance(int categoryId) {
        FilterableProductListFragment fragment = new FilterableProductListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the category is 0.
        categoryId = getArguments() != null ? getArguments().getInt(KEY_CATEGORY_ID) : 0;
        // The cast fixes the static callback type the presenter is built with, as this class also
        // implements MenuCallback.
        mGetLightPresenter = new ProductPresenter((ProductPresenter.LightProductsCallback) this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filterable_product_list, container, false);
        setToolbarTitle(view, "ÜRÜNLER", true, "GERİ");
        view.findViewById(R.id.toolbar).setVisibility(showToolBar() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.fitTestInfo).setVisibility(showFitTestInfo() ? View.VISIBLE : View.GONE);
        RecyclerView list = view.findViewById(R.id.productList);
        adapter = new PagedProductLightArrayAdapter(mActivity, products, mPageSize, mUserHelper);
        adapter.setCallback(this);
        adapter.setOnItemCallback(this);
        // Two columns on a tablet, one otherwise.
        list.setLayoutManager(new GridLayoutManager(mActivity, isTablet() ? 2 : 1));
        list.setAdapter(adapter);
        view.findViewById(R.id.btn_sort).setOnClickListener(v -> SortSelectorDialogFragment
                .newInstance(this, mUserHelper.getOrderingList(), sortIndex)
                .show(mActivity.getSupportFragmentManager(), "sort_selector"));
        view.findViewById(R.id.btn_filter).setOnClickListener(v -> getFilters());
        view.findViewById(R.id.btn_filter).setVisibility(showFilter() ? View.VISIBLE : View.GONE);
        // The products field outlives the view, so pages already held survive a trip to the filter
        // picker and back. Only an empty list, on the first show or after restart, triggers a load
        // here.
        if (products.isEmpty()) {
            loadMoreLight(mPageIndex, mPageSize);
        }
        return view;
    }

    public boolean showFilter() {
        return true;
    }

    public boolean showToolBar() {
        return true;
    }

    /** The fit test's answers above the list. */
    public boolean showFitTestInfo() {
        return false;
    }

    /** True when the list sits in a pager rather than being a screen of its own. */
    public boolean fromViewPager() {
        return false;
    }

    /** True when the filters are those of this list's own category, false for all of them. */
    public boolean filterHasSpecificCategory() {
        return true;
    }

    /** Where the list was opened from; the filter picker is told. */
    public void isCameFrom(String cameFrom) {
        this.cameFrom = cameFrom;
    }

    /** Asks for the page at mPageIndex with the checked filter ids. */
    public void loadMoreLight(int pageIndex, int pageSize) {
        // Comma-joined ids of every checked item across all groups. For example, items 5 and 9
        // checked in one group and 12 in another give "5,9,12". The result is empty when there are
        // no filters or nothing is checked.
        StringBuilder specs = new StringBuilder();
        if (attrListMain != null) {
            for (ProductSpecification group : attrListMain) {
                for (ProductSpecification item : group.getItemList()) {
                    if (item.isItemChecked()) {
                        specs.append(specs.length() > 0 ? "," : "").append(item.getId());
                    }
                }
            }
        }
        mGetLightPresenter.getLight(categoryId, specs.toString(), mSortOrder, mPageIndex, mPageSize, true, mMinPrice, mMaxPrice);
    }

    @Override
    public void loadProducts(int page, int pageSize) {
        loadMoreLight(page, pageSize);
    }

    @Override
    public void onLightProductsLoaded(List<ApiProductLight> page) {
        // A null or empty page ends paging; restart re-enables it.
        if (page == null || page.isEmpty()) {
            adapter.disableLoadMore();
            return;
        }
        // The index moves only on real data. For example, the first page arrives while the index
        // is 0, it becomes 1, and the next request asks for page 1.
        mPageIndex++;
        products.addAll(page);
        adapter.notifyDataSetChanged();
    }

    /** Opens the filter picker; the filters are fetched the first time. */
    public void getFilters() {
        if (attrListMain != null) {
            // An empty cameFrom is sent as "category".
            replaceFilterFragment(new FilterSelectorFragment().newInstance(this, attrListMain, null, cameFrom.isEmpty() ? "category" : cameFrom, null));
        } else {
            // The filters are not held yet, so they are fetched first. onFiltersLoaded groups them
            // and calls back here, and this time the picker opens. The category id is sent, or 1
            // when filterHasSpecificCategory is false.
            new MenuPresenter(this).getFilters(filterHasSpecificCategory() ? categoryId : 1, 0);
        }
    }

    /**
     * The parent must be a BaseContainerFragment, or the cast fails. Adding the picker to the back
     * stack under "filter_selector" lets back return to this list with its pages still held.
     */
    public void replaceFilterFragment(Fragment fragment) {
        ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true, "filter_selector");
    }

    /** Groups the filters (one header per group, its items under it) and opens the picker. */
    @Override
    public void onFiltersLoaded(List<ProductSpecification> filters) {
        attrListMain = new ArrayList<>();
        ProductSpecification group = null;
        for (ProductSpecification filter : filters) {
            // A new header starts only when the group id differs from the previous item's, so
            // grouping depends on the server's order. For example, group ids 3, 3, 7, 3 give three
            // headers, two of them for group 3. An empty list leaves attrListMain empty but
            // non-null, so the picker still opens.
            if (group == null || group.getGroupId() != filter.getGroupId()) {
                group = new ProductSpecification();
                group.setId(filter.getGroupId());
                group.setGroupId(filter.getGroupId());
                group.setName(filter.getGroupName());
                attrListMain.add(group);
            }
            group.getItemList().add(filter);
        }
        getFilters();
    }

    @Override
    public void onSpecificationsLoaded(List<ProductSpecification> productSpecificationList) {
    }

    /** The new filters apply from the first page on, when the list shows again. */
    @Override
    public void onFilterSelected(@NonNull List<ProductSpecification> attrList, boolean clearFilter, @NonNull String minPrice, @NonNull String maxPrice) {
        // Copied into a new list, so later changes to the picker's list object do not reach this
        // field.
        attrListMain = new ArrayList<>(attrList);
        mMinPrice = minPrice;
        mMaxPrice = maxPrice;
        restart();
    }

    @Override
    public void onSortSelected(String selectedSort, int selectedIndex) {
        mSortOrder = mUserHelper.getOrderingList().get(selectedIndex).getId();
        sortIndex = selectedIndex;
        // Unlike a filter change, a sort change loads page 0 at once instead of waiting for the
        // view to be rebuilt.
        restart();
        loadMoreLight(mPageIndex, mPageSize);
    }

    private void restart() {
        mPageIndex = 0;
        products.clear();
        // The adapter is null until the first onCreateView, so a choice made before that only
        // resets the fields.
        if (adapter != null) {
            adapter.resetLoadMore();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes products, the same list that loadMoreLight pages fill.
        gotoProduct(products.get(position).getId(), false);
    }
}
