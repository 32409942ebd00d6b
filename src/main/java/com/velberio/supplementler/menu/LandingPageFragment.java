/*
 * Loads a landing page for the "systemName" passed in the arguments and fills the screen with its
 * title, campaign image, HTML body, a product grid and a horizontal list of other campaign
 * products. The presenter answers through onGetLandingPage and the loading and error callbacks.
 * Taps on either list open the product page. Add-to-cart taps either show the basket bottom sheet,
 * add the item directly, or first fetch the full product through the second presenter and continue
 * in onProductLoaded. A successful add animates the stored row view toward the basket and
 * refreshes the cart.
 */
package com.velberio.supplementler.menu;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velberio.supplementler.R;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.home.AddToBasketBottomSheetDialog;
import com.velberio.supplementler.home.ClickListener;
import com.velberio.supplementler.home.RecyclerTouchListener;
import com.velberio.supplementler.menu.category.PagedProductLightArrayAdapter;
import com.velberio.supplementler.menu.product.HorizontalPagedProductLightArrayAdapter;
import com.velberio.supplementler.menu.product.ProductPresenter;
import com.velberio.supplementler.network.coreapi.ApiProductLight;
import com.velberio.supplementler.network.coreapi.ApiShoppingCart;
import com.velberio.supplementler.network.coreapi.LandingPage;
import com.velberio.supplementler.network.coreapi.Product;

import java.util.ArrayList;

public class LandingPageFragment extends BaseFragment implements ProductPresenter.LandingPageCallBack, PagedProductLightArrayAdapter.RecycleViewItemClick, ProductPresenter.SingleProductCallback {

    /**
     * Last landing page received; onItemClick reads its product list, so grid positions must refer
     * to this same list.
     */
    LandingPage mResponse;
    ProductPresenter productPresenter;
    /**
     * Separate presenter bound to the single-product callback; it serves product fetches and
     * direct adds to the cart.
     */
    ProductPresenter mProductPresenter;
    /**
     * Row view from the latest add-to-cart tap, kept so onAddedToBasket can animate that row after
     * the request completes.
     */
    ConstraintLayout selectedItemView;
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The casts choose which callback interface each presenter is built with, since the
        // fragment implements both.
        productPresenter = new ProductPresenter((ProductPresenter.LandingPageCallBack) this);
        mProductPresenter = new ProductPresenter((ProductPresenter.SingleProductCallback) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.landing_page_fragment_layout, container, false);
        // Without a "systemName" argument no request is made and the layout stays unfilled.
        if (getArguments() != null && getArguments().getString("systemName") != null) {
            String systemName = getArguments().getString("systemName");
            productPresenter.getLandingPage(systemName);
        }
        setToolbarTitle(view, "", true, "ANASAYFA");
        return view;
    }

    private static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as not destroyed.
        return (null != activity) && activity.isDestroyed();
    }

    @Override
    public void onGetLandingPage(final LandingPage response) {
        mResponse = response;

        // Falls back to the app name when the response has no title.
        String title = response.getTitle() == null ? getString(R.string.app_name) : response.getTitle();
        setToolbarTitle(view, title, true, "ANASAYFA");

        ImageView imgCampaign = view.findViewById(R.id.img_campaign);

        // The campaign image is shown only for a non-empty URL, and Glide loads it only while the
        // activity is still alive.
        if (response.getFullSizeImageUrl() != null && !response.getFullSizeImageUrl().isEmpty()) {
            imgCampaign.setVisibility(View.VISIBLE);
            if (!isActivityDestroyed(mActivity)) {
                Glide.with(mActivity)
                        .load(response.getFullSizeImageUrl())
                        .into(imgCampaign);
            }
        } else {
            imgCampaign.setVisibility(View.GONE);
        }

        TextView txt_body = view.findViewById(R.id.txt_body);

        if (response.getBody() != null) {
            // API 24 and newer take the flags overload; older versions use the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= 24) {
                txt_body.setText(Html.fromHtml(response.getBody(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                txt_body.setText(Html.fromHtml(response.getBody()));
            }

            txt_body.setVisibility(View.VISIBLE);
        } else
            txt_body.setVisibility(View.GONE);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.product_listview);
        // The grid adapter reports taps to this fragment through onItemClick and addToCartClick.
        PagedProductLightArrayAdapter adapter = new PagedProductLightArrayAdapter(getActivity(), response.getProducts(), 100,mUserHelper);
            adapter.setOnItemCallback(this);

            recyclerView.setHasFixedSize(true);
            // The column count comes from a resource, so it can differ by device configuration.
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, getResources().getInteger(R.integer.recycler_view_col_count)));
            recyclerView.setAdapter(adapter);
            // Nested scrolling is turned off so the grid scrolls with the outer page instead of on
            // its own.
            recyclerView.setNestedScrollingEnabled(false);

        LinearLayout layoutOtherCampaign = view.findViewById(R.id.layout_other_campaign);
        ArrayList<ApiProductLight> otherCampaignProductList = response.getOtherCampaignProducts();
        // The horizontal section appears only when the response holds at least one other campaign
        // product; a null or empty list hides it.
        if (otherCampaignProductList != null && otherCampaignProductList.size() > 0) {
            //recyclerView içinde başka bir recyclerView adapteri ekle horizontallist için
            RecyclerView listOtherCampaign = view.findViewById(R.id.list_other_campaign_product);
            layoutOtherCampaign.setVisibility(View.VISIBLE);
            listOtherCampaign.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            HorizontalPagedProductLightArrayAdapter horizontalPagedProductLightArrayAdapter = new HorizontalPagedProductLightArrayAdapter(mActivity, otherCampaignProductList, mUserHelper);
            listOtherCampaign.setAdapter(horizontalPagedProductLightArrayAdapter);
            // Taps are mapped to products by position in the same list the adapter was built from;
            // long presses do nothing.
            listOtherCampaign.addOnItemTouchListener(new RecyclerTouchListener(mActivity, listOtherCampaign,
                    new ClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            ApiProductLight product = otherCampaignProductList.get(position);
                            gotoProduct(product.getId(),false);
                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }
                    }
            ));
        } else {
            layoutOtherCampaign.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position) {

        // The position indexes the list the grid adapter was given in onGetLandingPage.
        ApiProductLight product = mResponse.getProducts().get(position);
       gotoProduct(product.getId(),false);
    }

    @Override
    public void addToCartClick(ConstraintLayout selectedItemView, Product productItem, ApiProductLight product) {
        // When only the light product is known, the full product is fetched first and the flow
        // continues in onProductLoaded.
        this.selectedItemView = selectedItemView;
        if (productItem != null)
            showAddToBasketLayout(productItem);
        else if (product != null)
            getSingleProduct(product.getId(), this);
    }

    @Override
    public void onProductLoaded(Product productModel) {
        showAddToBasketLayout(productModel);
    }

    @Override
    public void onAddedToBasket(BaseResponse<ApiShoppingCart> response) {
        animateToBasket(selectedItemView);
        // Recreates the options menu so that it reflects the updated basket.
        mActivity.invalidateOptionsMenu();
        callCartUpdateService();
    }

    @Override
    public void onShowLoading() {
        showDialog();
    }

    @Override
    public void onHideLoading() {
        dismissDialog();
    }

    @Override
    public void onError(SupError e) {
        // Shows the error message as a non-success notice.
        ShowCrouton(e.getMessage(),false);
    }

    /**
     * With null variants, the product page opens. With more than one variant or any gift, a bottom
     * sheet lets the user choose. Otherwise the first variant, if any, is added directly with
     * quantity 1.
     */
    private void showAddToBasketLayout(Product product){
        if(product.getProductVariants() == null){
            gotoProduct(product.getId(),false);
        }else{
            if(product.getProductVariants().size() > 1
                    || (product.getProductGifts() != null && product.getProductGifts().size() > 0)){
                AddToBasketBottomSheetDialog bottomSheetDialog = new AddToBasketBottomSheetDialog(product,()->{

                });
                bottomSheetDialog.show(mActivity.getSupportFragmentManager(),"AddToBasketModal");
            }
            else
                mProductPresenter.addToCartFast(product.getProductVariants().isEmpty() ? null : product.getProductVariants().get(0).getErpCode(),1,product.getId());
        }
    }
}
