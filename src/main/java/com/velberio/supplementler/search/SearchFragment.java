/*
 * Product search screen that turns typed text, saved history entries, scanned barcodes and scanned
 * product URLs into either a paged product search or a jump straight to one product. performSearch
 * resets the sort, paging and list state and calls loadProducts, which sends the checked filter
 * ids to SearchPresenter; each page comes back through onProductsLoaded, which appends to the
 * products list shared with SearchAdapter, advances page and switches between the suggestions and
 * results layouts. Sort and filter changes reset the paging the same way and reload. A first page
 * that is empty with no filters set asks ProductPresenter for the sibling store's matches and
 * shows them in a horizontal list that opens the other app or its store listing. Search history is
 * kept newest-first, capped at 10, and saved as JSON in SharedPreferences.
 */
package com.velberio.supplementler.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.baseFragment.BaseContainerFragment;
import com.velberio.supplementler.criteo.CriteoManager;
import com.velberio.supplementler.helpers.AppAlertDialog;
import com.velberio.supplementler.helpers.FirebaseEventHelper;
import com.velberio.supplementler.helpers.SuppApplication;
import com.velberio.supplementler.helpers.VirtualStoreManager;
import com.velberio.supplementler.helpers.SeltanorWrapper;
import com.velberio.supplementler.home.ClickListener;
import com.velberio.supplementler.home.RecyclerTouchListener;
import com.velberio.supplementler.menu.FilterSelectorFragment;
import com.velberio.supplementler.menu.MenuPresenter;
import com.velberio.supplementler.menu.SortSelectorDialogFragment;
import com.velberio.supplementler.menu.SortSelectorView;
import com.velberio.supplementler.menu.category.PagedProductLightArrayAdapter;
import com.velberio.supplementler.menu.product.HorizontalPagedProductLightArrayAdapter;
import com.velberio.supplementler.menu.product.ProductPresenter;
import com.velberio.supplementler.network.coreapi.ApiProductLight;
import com.velberio.supplementler.network.coreapi.OtherStoreProduct;
import com.velberio.supplementler.network.coreapi.Product;
import com.velberio.supplementler.network.coreapi.ProductSpecification;
import com.velberio.supplementler.search.barcodescanner.Result;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fragment is itself the listener for the adapter, sort, filter, text, click and presenter
 * callbacks, so every result and user action returns into the fields declared below.
 */
public class SearchFragment extends BaseFragment implements
        PagedProductLightArrayAdapter.PagedProductLightArrayAdapterCallback,
        SortSelectorDialogFragment.SortSelectorDialogListener, TextWatcher, TextView.OnEditorActionListener,
        FilterSelectorFragment.FilterSelectorListener, PagedProductLightArrayAdapter.RecycleViewItemClick,
        AdapterView.OnItemClickListener, View.OnClickListener,
        MenuPresenter.MenuCallback, SearchPresenter.SearchCallback, ProductPresenter.ProductOtherStoreCallback {

    /**
     * Ordering id sent with each search request; performSearch sets it back to 0 and onSortChanged
     * copies it from the ordering list entry at sortIndex.
     */
    private int sortOptionId = 0;

    /**
     * Position in mUserHelper.getOrderingList() that the sort dialog and the inline sort view show
     * as selected.
     */
    private int sortIndex = 0;
    /**
     * Zero-based index of the next page to request; onProductsLoaded raises it only when a
     * non-empty page arrives, so after two pages of 20 it is 2.
     */
    private int page = 0;
    /**
     * Also handed to SearchAdapter at construction, and performSearch puts it back to 20 on each
     * new search.
     */
    private int pageSize = 20;

    /**
     * Query of the current search: read from the arguments in onCreate, replaced by performSearch,
     * and used for the request, the toolbar title and the other-store lookup.
     */
    private String searchText;
    /**
     * Newest entry first, at most 10 entries; loadSearchHistory swaps in the saved list during
     * onCreate, before onCreateView builds historyAdapter on it, so the adapter shows the loaded
     * list.
     */
    List<SearchHistoryModel> searchHistory = new ArrayList<>();
    SearchHistoryListAdapter historyAdapter;
    private SortSelectorView sortSelectorView;
    private SearchAdapter searchAdapter;
    /**
     * Comma-joined names of checked filter items, rebuilt by loadProducts and wrapped in
     * parentheses by onProductsLoaded.
     */
    private String filterNames = "";

    /**
     * Filter groups with their items; null means not loaded yet, which makes openFilter fetch
     * them, and a search run with cleanFilterList sets it back to null.
     */
    private List<ProductSpecification> productSpecifications;

    /**
     * The same list object is given to SearchAdapter in onCreateView, and every clear or addAll
     * here is followed by notifyDataSetChanged on that adapter.
     */
    ArrayList<ApiProductLight> products = new ArrayList<>();
    SharedPreferences preferences;
    View rootView;
    GridLayoutManager gridLayoutManager;
    AppBarLayout appBarLayout;
    ListView historyListView;
    FrameLayout filterContainer, emptyStateLayout;
    LinearLayout suggestionsLayout;
    RelativeLayout resultsLayout;
    RecyclerView productRecyclerView, otherStoreRecyclerView;
    private RecyclerTouchListener otherStoreTouchListener;
    EditText searchEditText;
    TextView searchHintText, noResultText, otherStoreText;
    ImageView searchImage, clearImage;
    /**
     * Set by onFiltersChanged and cleared by the search icon; it decides whether an empty first
     * page shows the no-result text inside the results layout or falls back to the suggestions and
     * other-store state.
     */
    private boolean filtersApplied;

    SearchPresenter searchPresenter;
    ProductPresenter productPresenter;

    LinearLayout otherStoreLayout;

    private OnSearchItemSelectListener itemSelectListener;

    /**
     * True only for searches started from the edit text or the initial argument; onProductsLoaded
     * then adds the edit text to history, while sort, filter and history-click searches set it
     * false.
     */
    boolean fromUserInput = false;

    /**
     * Ignores null and blank text and any entry equal after trimming both sides, so " zinc " is
     * not added when "zinc" exists; otherwise it drops the oldest entry at 10, inserts at the
     * front, saves and refreshes the list.
     */
    private void addToSearchHistory(String searchText) {
        if (searchText != null && searchText.trim().isEmpty())
            return;
        if (searchText == null)
            return;

        boolean exists = false;

        // The loop keeps scanning after a match; only the final flag matters.
        for (SearchHistoryModel item : searchHistory) {
            if (searchText.trim().equals(item.getText().trim())) {
                exists = true;
            }
        }

        if (exists)
            return;

        SearchHistoryModel newHistory = new SearchHistoryModel();
        newHistory.setText(searchText);

        // newest entries sit at index 0, so the oldest is dropped from the end
        if (searchHistory.size() >= 10) {
            searchHistory.remove(searchHistory.size() - 1);
        }
        // Index 0 keeps the newest entry first.
        searchHistory.add(0, newHistory);
        // Saving before the refresh keeps the stored list and the visible list the same.
        saveSearchHistory();
        historyAdapter.notifyDataSetChanged();
    }

    private boolean hasCameraPermission() {
        // Decides whether the scanner can open directly or must first ask for the camera
        // permission.
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Plain substring test: scanned text containing either product-path pattern anywhere counts as
     * a product URL, while a bare digit barcode does not.
     */
    private boolean isProductUrl(String url) {
        String[] patterns = {"storeone.example/urun", "storetwo.example/urun"};
        boolean isProductUrl = false;

        for (String pattern : patterns) {
            if (url.indexOf(pattern) > -1) {
                isProductUrl = true;
            }
        }
        return isProductUrl;
    }

    /**
     * With cached filter groups the selector opens at once; otherwise MenuPresenter loads them and
     * onSpecificationsLoaded groups them and then opens the selector.
     */
    private void openFilter() {
        if (productSpecifications != null) {
            showFilterSelector();
        } else {
            MenuPresenter menuPresenter = new MenuPresenter(this);
            menuPresenter.loadSpecifications(1, 0);
        }
    }

    private void loadOtherStoreProducts() {
        // The answer arrives at onOtherStoreProductsLoaded.
        productPresenter.getOtherStoreProducts(searchText);
    }

    /**
     * If the saved JSON parses to null, the current empty list is kept; otherwise the list is
     * parsed again and replaces the field.
     */
    private void loadSearchHistory() {
        if (preferences != null) {
            Gson gson = new Gson();
            String json = preferences.getString("SearchHistoryList", "");

            if (gson.fromJson(json, new TypeToken<List<SearchHistoryModel>>() {
            }.getType()) == null) {
                return;
            }

            searchHistory = gson.fromJson(json, new TypeToken<List<SearchHistoryModel>>() {
            }.getType());
        }
    }

    /**
     * Cuts the query string at the first "?" and takes the text after the last "-" as the product
     * id, so ".../urun/some-name-1234?ref=x" opens product 1234; a non-numeric tail is tried as a
     * barcode, and a URL with no "-" gives an empty tail that searchByBarcode ignores.
     */
    private void searchByProductUrl(String productUrl) {
        if (productUrl.indexOf("?") > 0) {
            productUrl = productUrl.substring(0, productUrl.indexOf("?"));
        }
        String productIdText = "";
        if (productUrl.indexOf("-") != -1) {
            productIdText = productUrl.substring(productUrl.lastIndexOf("-") + 1, productUrl.length());
        }
        int productId = 0;
        try {
            productId = Integer.parseInt(productIdText);
        } catch (Exception e) {
            searchByBarcode(productIdText);
            return;
        }
        gotoProduct(productId, false);
    }

    /**
     * Arguments are set only for non-null text; onCreate reads them back into searchText.
     */
    public static SearchFragment newInstance(String searchText) {
        SearchFragment searchFragment = new SearchFragment();
        if (searchText != null) {
            Bundle args = new Bundle();
            args.putString("searchText", searchText);
            searchFragment.setArguments(args);
        }
        return searchFragment;
    }

    /**
     * Swaps one package-name segment for the other according to the store code to find the sibling
     * app, opens it in a cleared task with the product id as the "id" extra when specificProduct
     * is set, and falls back to its market listing when it is not installed.
     */
    private void openProductInOtherApp(int productId, boolean specificProduct) {
        String packageName;
        if ("supp".equals(SuppApplication.storeCode)) {
            packageName = context.getPackageName().replace("vitaminler", "supplementler");
        } else {
            packageName = context.getPackageName().replace("supplementler", "vitaminler");
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            if (specificProduct) {
                intent.putExtra("id", String.valueOf(productId));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id="
                    + packageName));
            startActivity(intent);
        }
    }

    private void requestCameraPermission() {
        // Request code 1 is the one onRequestPermissionsResult checks before opening the scanner.
        requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 1);
    }

    /**
     * Used when the query is cleared: hides the hint, the other-store panel and the clear icon and
     * restores the default toolbar title.
     */
    private void showSearchHint() {
        searchHintText.setVisibility(View.GONE);
        otherStoreLayout.setVisibility(View.GONE);
        clearImage.setVisibility(View.GONE);
        updateToolbar("ARA");
    }

    /**
     * Every new query starts from the first page with the default sort and page size;
     * cleanFilterList drops the filter groups so the next filter open reloads them for the new
     * query.
     */
    private void performSearch(String s, boolean scrollToTop, boolean cleanFilterList) {
        if (cleanFilterList) {
            productSpecifications = null;
        }
        searchText = s;
        SeltanorWrapper.trackSearch(context, s);
        mUserHelper.setSearchQuery(s);

        sortOptionId = 0;
        sortIndex = 0;
        page = 0;
        pageSize = 20;

        // The list is emptied and the adapter notified before the request, so the first page is
        // not appended to old results.
        products.clear();
        if (scrollToTop) {
            productRecyclerView.scrollToPosition(0);
        }
        searchAdapter.notifyDataSetChanged();
        searchAdapter.resetLoadMore();
        // loadProducts sends this.page and this.pageSize rather than its arguments, so the fields,
        // here 0 and 20, decide the request.
        loadProducts(page, pageSize);
    }

    /**
     * Tablets get the logo title and the toolbar barcode button; phones hide that button and use
     * the barcode container in the suggestions layout.
     */
    private void updateToolbar(String title) {
        String logoTitle = isTablet() ? "GER\u0130" : "";
        setToolbarTitle(rootView, title, isTablet(), logoTitle);

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        LinearLayout barcodeLayout = toolbar.findViewById(R.id.barcodeClickLayout);
        if (isTablet()) {
            barcodeLayout.setVisibility(View.VISIBLE);
        } else {
            barcodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows suggestions and starts the other-store lookup, whose panel appears only if that call
     * returns products.
     */
    private void showNoResultsState() {
        showSuggestionsLayout();
        loadOtherStoreProducts();
        filterContainer.setVisibility(View.GONE);
        searchHintText.setVisibility(View.VISIBLE);
    }

    /**
     * On tablets this toggles: it hides a visible selector, otherwise it puts one into the side
     * container under the tag that hideFilterSelector and isFilterSelectorShowing look up. On
     * phones it is pushed through the parent, which must be a BaseContainerFragment or the cast
     * fails.
     */
    private void showFilterSelector() {
        FilterSelectorFragment filterSelector = FilterSelectorFragment.newInstance(this, productSpecifications, null, false);
        if (isTablet()) {
            if (!isFilterSelectorShowing()) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.filterSelectorContainerLayout, filterSelector, "TAG_FILTER_FRAGMENT");
                fragmentTransaction.commit();
            } else {
                hideFilterSelector();
            }
        } else {
            ((BaseContainerFragment) getParentFragment()).addFragment(filterSelector, true);
        }
    }

    private void showSuggestionsLayout() {
        resultsLayout.setVisibility(View.GONE);
        emptyStateLayout.setVisibility(View.GONE);

        suggestionsLayout.setVisibility(View.VISIBLE);
        // The barcode container is shown only on phones, matching updateToolbar, which shows the
        // toolbar barcode button only on tablets.
        filterContainer.setVisibility(isTablet() ? View.GONE : View.VISIBLE);
    }

    /**
     * Called on every non-empty load, so the screen view is logged once per page that arrives.
     */
    private void showResultsLayout() {
        resultsLayout.setVisibility(View.VISIBLE);
        emptyStateLayout.setVisibility(View.VISIBLE);
        suggestionsLayout.setVisibility(View.GONE);
        filterContainer.setVisibility(View.GONE);

        FirebaseEventHelper.INSTANCE.logScreenView(context, "Search Result Screen");
    }

    private void launchBarcodeScanner() {
        Intent intent = new Intent(getActivity(), BarcodeScannerActivity.class);
        // Uses request code 1, the same as the permission request; onActivityResult tells a scan
        // apart by result code 1001.
        startActivityForResult(intent, 1);
    }

    /**
     * Null or empty codes do nothing. A convertible code resolves locally: a converted code
     * containing "SP" opens a specification product, a digits-only one opens that product id, and
     * others are only logged. Codes that cannot be converted go to SearchPresenter, which answers
     * in onBarcodeProductsFound.
     */
    private void searchByBarcode(String barcodeNo) {

        if (barcodeNo != null && barcodeNo.length() > 0) {

            Result result = new Result();
            result.setText(barcodeNo);
            boolean convertible = VirtualStoreManager.getInstance().isConvertible(result);

            if (convertible) {
                VirtualStoreManager.getInstance().convert(result);
                String resultText = VirtualStoreManager.getInstance().getConvertedCode();
                if (resultText.contains("SP")) {
                    showSpecificationProduct(0, false, resultText);
                } else if (TextUtils.isDigitsOnly(resultText)) {
                    // A digits-only code beyond int range makes Integer.valueOf throw.
                    gotoProduct(Integer.valueOf(resultText), false);
                }
                FirebaseEventHelper.INSTANCE.logBarcodeSearch(resultText, barcodeNo);
            } else {
                searchPresenter.searchByBarcode(barcodeNo);
            }
        }
    }

    /**
     * Implemented by the host activity; on tablets it receives each child fragment attached to
     * this one.
     */
    public interface OnSearchItemSelectListener {
        void onSearchItemSelected(Fragment fragment);
    }

    /**
     * Only the first match is opened; an empty list changes nothing beyond clearing the search
     * source. The history entry gets the "Barkod: " prefix, which onItemClick recognizes and
     * strips.
     */
    @Override
    public void onBarcodeProductsFound(List<Product> productArrayList, String productBarcode) {
        mUserHelper.setSearchSource("");
        if (productArrayList.size() > 0) {
            lastProduct = productArrayList.get(0);
            mUserHelper.setSelectedProduct(lastProduct);
            gotoProduct(lastProduct.getId(), false);
            addToSearchHistory("Barkod: " + productBarcode);
            FirebaseEventHelper.INSTANCE.logBarcodeSearch(String.valueOf(lastProduct.getId()), productBarcode);
        }
    }

    /**
     * On tablets every attached child fragment is handed to the activity listener and the base
     * handling is skipped.
     */
    @Override
    public void onAttachFragment(Fragment childFragment, Bundle savedInstanceState) {
        if (isTablet()) {
            if (itemSelectListener != null) {
                itemSelectListener.onSearchItemSelected(childFragment);
            }
        } else {
            super.onAttachFragment(childFragment, savedInstanceState);
        }
    }

    /**
     * Hides the barcode container and binds the inline sort view to the ordering list with the
     * current sortIndex preselected.
     */
    @Override
    public void setupSortView(View rootView) {
        filterContainer.setVisibility(View.GONE);
        sortSelectorView = rootView.findViewById(R.id.sortSelectorLayout);
        sortSelectorView.setItems(mUserHelper.getOrderingList(), sortIndex);
        sortSelectorView.setListener(this);
    }

    /**
     * Only request 1 with result 1001 counts as a scan; the "barcodeno" extra is then read, so
     * data must be non-null in that case, and the text is routed as a product URL or a barcode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("activityresult", requestCode + " - " + resultCode);
        if (requestCode == 1) {
            if (resultCode == 1001) {

                String barcodeNo = data.getStringExtra("barcodeno");
                if (isProductUrl(barcodeNo)) {
                    searchByProductUrl(barcodeNo);
                } else {
                    searchByBarcode(barcodeNo);
                }

            }
        }
    }

    /**
     * The listener is taken only when the activity implements the interface and is dropped again
     * in onDetach.
     */
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        if (context instanceof OnSearchItemSelectListener) {
            itemSelectListener = (OnSearchItemSelectListener) context;
        }

    }

    /**
     * preferences must be set before loadSearchHistory reads from it, and history must be loaded
     * before onCreateView builds the history adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SeltanorWrapper.init(context);

        preferences = getContext().getSharedPreferences("SuppSearch", Context.MODE_PRIVATE);
        productPresenter = new ProductPresenter(this);
        loadSearchHistory();

        if (getArguments() != null) {
            searchText = getArguments().getString("searchText");
        }
    }

    /**
     * Wires every view to this fragment as listener. searchPresenter is created before the initial
     * search because performSearch reaches loadProducts, which calls it.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.search_fragment, viewGroup, false);

        // rootView must be inflated first, since updateToolbar looks the toolbar up inside it.
        updateToolbar("ARA");

        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar_layout);
        filterContainer = (FrameLayout) rootView.findViewById(R.id.barcodeContainerLayout);
        emptyStateLayout = (FrameLayout) rootView.findViewById(R.id.emptyStateLayout);
        otherStoreLayout = (LinearLayout) rootView.findViewById(R.id.otherStoreLayout);
        resultsLayout = (RelativeLayout) rootView.findViewById(R.id.searchResultsLayout);
        suggestionsLayout = (LinearLayout) rootView.findViewById(R.id.searchInputLayout);

        filterContainer.setOnClickListener(this);

        rootView.findViewById(R.id.barcodeClickLayout).setOnClickListener(this);

        searchEditText = rootView.findViewById(R.id.searchEditText);
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnEditorActionListener(this);

        historyAdapter = new SearchHistoryListAdapter(getContext(), searchHistory);
        historyListView = rootView.findViewById(R.id.searchHistoryListView);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(this);

        TextView searchHistoryClearAll = rootView.findViewById(R.id.searchHistoryClearAll);
        searchHistoryClearAll.setOnClickListener(this);

        searchAdapter = new SearchAdapter(getActivity(), products, pageSize, mUserHelper);
        searchAdapter.setCallback(this);
        searchAdapter.setItemClickListener(this);

        otherStoreRecyclerView = rootView.findViewById(R.id.otherStoreProductsRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        otherStoreRecyclerView.setHasFixedSize(true);
        otherStoreRecyclerView.setLayoutManager(layoutManager);

        otherStoreText = rootView.findViewById(R.id.otherStoreProductText);

        productRecyclerView = rootView.findViewById(R.id.searchProductsRecyclerView);
        productRecyclerView.setHasFixedSize(true);
        // Two result columns on tablets, one on phones.
        gridLayoutManager = new GridLayoutManager(context, isTablet() ? 2 : 1);
        productRecyclerView.setLayoutManager(gridLayoutManager);

        productRecyclerView.setAdapter(searchAdapter);

        FrameLayout sorterButton = rootView.findViewById(R.id.sortSelectorContainerLayout);
        FrameLayout filterButton = rootView.findViewById(R.id.filterContainer);
        sorterButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);

        searchImage = rootView.findViewById(R.id.searchImageView);
        clearImage = rootView.findViewById(R.id.clearImageView);

        searchImage.setOnClickListener(this);
        clearImage.setOnClickListener(this);

        searchHintText = rootView.findViewById(R.id.searchHintText);
        noResultText = rootView.findViewById(R.id.noResultText);

        searchPresenter = new SearchPresenter(this);
        // A preset query searches at once; fromUserInput is set so a non-empty result adds it to
        // history, and the app bar collapses to show results.
        if (searchText != null && searchText.length() > 0) {
            mUserHelper.setSearchQuery(searchText);
            searchEditText.setText(searchText);
            fromUserInput = true;
            performSearch(searchText, false, false);
            updateToolbar(searchText);
            appBarLayout.setExpanded(false);
        } else if (searchText != null && searchText.length() > 0) {
            showResultsLayout();
            updateToolbar(searchText);
        } else {
            // With no preset query the expanded app bar leaves the search input in view.
            appBarLayout.setExpanded(true);
        }

        FirebaseEventHelper.INSTANCE.logScreenView(context, "Search Screen");

        return rootView;
    }

    /**
     * Removes the selector only when it is both attached under its tag and visible.
     */
    public void hideFilterSelector() {
        Fragment filterFragment = getChildFragmentManager().findFragmentByTag("TAG_FILTER_FRAGMENT");
        if (filterFragment != null) {
            if (isFilterSelectorShowing()) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(filterFragment);
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Keeps the current filters but restarts paging from page 0 with the new ordering id;
     * fromUserInput is cleared so the re-query is not written to history.
     */
    @Override
    public void onSortChanged(String selectedSort, int selectedSortIndex) {
        sortOptionId = mUserHelper.getOrderingList().get(selectedSortIndex).getId();
        sortIndex = selectedSortIndex;
        page = 0;
        products.clear();
        searchAdapter.notifyDataSetChanged();
        searchAdapter.resetLoadMore();
        fromUserInput = false;
        loadProducts(page, pageSize);
    }

    public boolean isFilterSelectorShowing() {
        Fragment filterFragment = getChildFragmentManager().findFragmentByTag("TAG_FILTER_FRAGMENT");
        // A fragment that is attached but not visible counts as not showing.
        return filterFragment != null && filterFragment.isVisible();
    }

    @Override
    public void onProductClick(int position) {
        // position indexes the shared products list that backs the adapter.
        gotoProduct(products.get(position).getId(), false);
    }

    /**
     * Groups consecutive items by group id under new parent entries, so groups [5, 5, 7] give a
     * parent 5 with two items and a parent 7 with one; a group that appears again after another
     * group starts a second parent. Null or empty input shows nothing.
     */
    @Override
    public void onSpecificationsLoaded(List<ProductSpecification> productSpecificationList) {
        if (productSpecificationList != null && productSpecificationList.size() > 0) {
            productSpecifications = new ArrayList<>();
            ProductSpecification specification = new ProductSpecification();
            // Starting from -1 makes the first item open a new group, unless an item's group id is
            // itself -1.
            int lastGroupId = -1;
            for (ProductSpecification item : productSpecificationList) {
                if (item.getGroupId() != lastGroupId) {
                    specification = new ProductSpecification();
                    specification.setId(item.getGroupId());
                    specification.setGroupId(item.getGroupId());
                    specification.setName(item.getGroupName());
                    productSpecifications.add(specification);
                    lastGroupId = item.getGroupId();
                }
                specification.getItemList().add(item);
            }
            showFilterSelector();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        this.itemSelectListener = null;
    }

    /**
     * Writes the whole list as JSON with apply; preferences must already be set by onCreate.
     */
    public void saveSearchHistory() {
        Gson gson = new Gson();

        Type type = new TypeToken<List<SearchHistoryModel>>() {
        }.getType();
        String json = gson.toJson(searchHistory, type);
        preferences.edit().putString("SearchHistoryList", json).apply();
    }

    @Override
    public void onProductsLoaded(List<ApiProductLight> productLightList) {
        // The results layout shows when this page or an earlier one has items, and only searches
        // started from user input add the edit text to history.
        if (productLightList.size() > 0 || (products != null && products.size() > 0)) {
            updateToolbar(searchText);
            showResultsLayout();
            if (fromUserInput) {
                addToSearchHistory(searchEditText.getText().toString());
            }
        }

        searchHintText.setVisibility(View.GONE);
        noResultText.setVisibility(View.GONE);
        otherStoreLayout.setVisibility(View.GONE);

        // An empty page after earlier pages marks the end and stops load-more; an empty first page
        // without filters falls back to suggestions and the other-store lookup; with filters set,
        // the no-result text shows inside the results layout so the filters can be changed.
        if (productLightList.size() < 1) {
            if (products.size() > 0) {
                searchAdapter.disableLoadMore();
                noResultText.setVisibility(View.GONE);
            } else if (!filtersApplied) {
                showNoResultsState();
            } else {
                noResultText.setVisibility(View.VISIBLE);
                resultsLayout.setVisibility(View.VISIBLE);
                emptyStateLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // The page counter grows only for pages that had items, and the listing is tracked
            // once, when page becomes 1 after the first non-empty page.
            page++;
            products.addAll(productLightList);
            searchAdapter.notifyDataSetChanged();
            if (page == 1) {
                CriteoManager.trackListing(products);
            }
        }

        // Wraps the names once: "A,B," becomes "(A,B,)" and then "(A,B)"; a two-character value
        // such as "A," stays unwrapped.
        if (filterNames.length() > 2 && !filterNames.startsWith("(") && !filterNames.endsWith(")")) {
            filterNames = String.format("(%s)", filterNames);
            filterNames = filterNames.replace(",)", ")");
        }
        // Logged on every page callback, not just the first.
        FirebaseEventHelper.INSTANCE.logSearch(searchText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchImageView:
                // The search icon starts a new query with the filters cleared and the list
                // scrolled to the top; an empty field does nothing.
                filtersApplied = false;
                if (searchEditText.getText().toString().length() > 0 && !searchEditText.getText().toString().equals("")) {
                    fromUserInput = true;
                    performSearch(searchEditText.getText().toString(), true, true);
                }
                break;
            case R.id.filterContainer:
                openFilter();
                // On tablets the inline sort view is hidden so it does not stay open next to the
                // filter panel.
                if (isTablet() && sortSelectorView.getVisibility() == View.VISIBLE) {
                    sortSelectorView.setVisibility(View.GONE);
                }
                break;
            case R.id.sortSelectorContainerLayout:
                // Tablets toggle the inline sort view and close the filter panel; phones open the
                // sort dialog with the current index preselected.
                if (isTablet()) {
                    if (sortSelectorView.getVisibility() == View.VISIBLE) {
                        sortSelectorView.setVisibility(View.GONE);
                    } else {
                        sortSelectorView.setVisibility(View.VISIBLE);
                    }
                    hideFilterSelector();
                } else {
                    SortSelectorDialogFragment.newInstance(this, mUserHelper.getOrderingList(), sortIndex).show(getActivity().getSupportFragmentManager(), "sort_selector");
                }
                break;
            case R.id.barcodeContainerLayout:
            case R.id.barcodeClickLayout:
                // Runtime camera permission is checked only above API 22; older versions open the
                // scanner directly.
                if (Build.VERSION.SDK_INT > 22) {
                    if (hasCameraPermission()) {
                        launchBarcodeScanner();
                    } else {
                        requestCameraPermission();
                    }
                } else {
                    launchBarcodeScanner();
                }
                break;
            case R.id.clearImageView:
                // Setting empty text also fires onTextChanged with length 0, which clears the
                // results and shows suggestions.
                searchEditText.setText("");
                showSearchHint();
                break;
            case R.id.searchHistoryClearAll:
                // The empty list is saved too, so the history stays cleared next time.
                searchHistory.clear();
                historyAdapter.notifyDataSetChanged();
                saveSearchHistory();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the search action runs a query, with the same rules as the search icon, but
        // filtersApplied is left as it is.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchEditText.getText().toString().length() > 0 && !searchEditText.getText().toString().equals("")) {
                fromUserInput = true;
                performSearch(searchEditText.getText().toString(), true, true);
            }
        }
        // Returning false lets the default editor action handling continue.
        return false;
    }

    /**
     * Entries with the 8-character "Barkod: " prefix are stripped to the code and looked up as
     * barcodes; other entries fill the field and rerun the search without adding to history again.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fromUserInput = false;
        String historyText = searchHistory.get(position).getText();
        if (historyText.startsWith("Barkod: ")) {
            searchByBarcode(historyText.substring(8));
        } else {
            searchEditText.setText(historyText);
            updateToolbar(historyText);
            performSearch(historyText, true, true);
        }
    }


    /**
     * Clearing the field empties the results and returns to suggestions; any other change only
     * shows the clear icon, and no search runs until an explicit action.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            products.clear();
            searchAdapter.notifyDataSetChanged();
            showSuggestionsLayout();
            showSearchHint();
        } else {
            clearImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Code 1 is the camera request: a grant opens the scanner, a denial shows a message with a
     * handler that adds nothing to the default handling, and other codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchBarcodeScanner();
            } else {
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                    }
                };
                AppAlertDialog.showMessage(mActivity, null, "Bu özelliği kullanmak için izni kabul etmeniz gerekmektedir.", true, "Tamam", handler);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only a non-empty list shows the panel. Tapping the header opens the other app without a
     * product id, while tapping an item opens that product in it, through a listener that captures
     * this call's list.
     */
    @Override
    public void onOtherStoreProductsLoaded(OtherStoreProduct otherStoreProduct) {
        final List<ApiProductLight> otherStoreProducts = otherStoreProduct.getProducts();
        if (otherStoreProducts != null && otherStoreProducts.size() > 0) {
            otherStoreLayout.setVisibility(View.VISIBLE);
            final String otherStoreName = "supp".equals(SuppApplication.storeCode) ? "StoreOne" : "StoreTwo";
            // The sentence combines the chosen store name, the current query and the total count
            // returned by the lookup.
            otherStoreText.setText(otherStoreName + ".example'da '" + searchText + "' için " + otherStoreProduct.getTotalCount() + " arama sonucu bulundu. Görmek için tıklayın");
            otherStoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openProductInOtherApp(-1, false);
                }
            });
            HorizontalPagedProductLightArrayAdapter horizontalPagedProductLightArrayAdapter = new HorizontalPagedProductLightArrayAdapter(context, otherStoreProducts, mUserHelper);
            // The horizontal list holds only this one batch, so load-more is turned off.
            horizontalPagedProductLightArrayAdapter.disableLoadMore();
            otherStoreRecyclerView.setAdapter(horizontalPagedProductLightArrayAdapter);
            searchHintText.setVisibility(View.GONE);
            // The listener of an earlier search, with its list, is replaced.
            if (otherStoreTouchListener != null) {
                otherStoreRecyclerView.removeOnItemTouchListener(otherStoreTouchListener);
            }
            otherStoreTouchListener = new RecyclerTouchListener(context, otherStoreRecyclerView, new ClickListener() {
                @Override
                public void onClick(View view, int position) {
                    openProductInOtherApp(otherStoreProducts.get(position).getId(), true);
                }

                @Override
                public void onLongClick(View view, int position) {
                }
            });
            otherStoreRecyclerView.addOnItemTouchListener(otherStoreTouchListener);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Builds the checked filter ids with a leading comma, so checked ids 3 and 8 give ",3,8", and
     * the names with a trailing comma, such as "A,B,". Ids and names already present are skipped,
     * and the request uses this.page and this.pageSize rather than the arguments.
     */
    @Override
    public void loadProducts(int page, int pageSize) {
        String selectedSpecifications = "";
        filterNames = "";
        if (productSpecifications != null) {
            for (ProductSpecification specChild : productSpecifications) {
                for (ProductSpecification item : specChild.getItemList()) {
                    // Splitting the empty start value yields one empty element, so the first id
                    // never matches it.
                    if (item.isItemChecked() && !Arrays.asList(selectedSpecifications.split(",")).contains(String.valueOf(item.getId()))) {
                        selectedSpecifications += String.format(",%d", item.getId());
                    }
                    if (item.isItemChecked() && !Arrays.asList(filterNames.split(",")).contains(item.getName())) {
                        filterNames += String.format("%s,", item.getName());
                    }
                }
            }
        }
        searchPresenter.search(searchText, selectedSpecifications, sortOptionId, this.page, this.pageSize, true);
    }

    /**
     * Takes the selector's groups as the new filter state, marks filters as applied, restarts from
     * page 0 without adding to history, and closes the side panel on tablets.
     */
    @Override
    public void onFiltersChanged(ArrayList<Integer> filters, List<ProductSpecification> productSpecificationList, boolean showFilterSelector) {
        productSpecifications = productSpecificationList;
        page = 0;
        products.clear();
        searchAdapter.notifyDataSetChanged();
        fromUserInput = false;
        filtersApplied = true;
        searchAdapter.resetLoadMore();
        loadProducts(page, pageSize);
        if (isTablet()) {
            hideFilterSelector();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

}
