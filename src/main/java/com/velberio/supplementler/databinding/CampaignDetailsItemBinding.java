/*
 * Binds the campaign details layout to typed fields. Its CoordinatorLayout root holds an app bar,
 * a toolbar, campaign image and texts, a WebView, two RecyclerViews, a scroll view and an included
 * sort and filter layout. inflate expands R.layout.campaign_details_item and passes the root to
 * bind. bind looks up twenty views by id in a fixed order, wraps the included layout in its own
 * SortFilterLandingPageBinding and throws at the first missing view. Callers then reach the views
 * through the public final fields and the root through getRoot.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;
import com.google.android.material.appbar.AppBarLayout;

public final class CampaignDetailsItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView campaignDate;

  @NonNull
  public final LinearLayout campaignDetail;

  @NonNull
  public final ConstraintLayout campaignDetailsProductsLayout;

  @NonNull
  public final TextView campaignRules;

  @NonNull
  public final ImageView closeDetails;

  @NonNull
  public final Toolbar filterToolbar;

  @NonNull
  public final WebView htmlContentView;

  @NonNull
  public final ImageView imgCampaign;

  @NonNull
  public final LinearLayout layoutOtherCampaign;

  @NonNull
  public final SortFilterLandingPageBinding layoutSortFilter;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final RecyclerView listOtherCampaignProduct;

  @NonNull
  public final RecyclerView listProducts;

  @NonNull
  public final ScrollView listProductsScrollView;

  @NonNull
  public final TextView promotionText;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView showDetails;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtTitleProduct;

  private CampaignDetailsItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView campaignDate,
      @NonNull LinearLayout campaignDetail,
      @NonNull ConstraintLayout campaignDetailsProductsLayout, @NonNull TextView campaignRules,
      @NonNull ImageView closeDetails, @NonNull Toolbar filterToolbar,
      @NonNull WebView htmlContentView, @NonNull ImageView imgCampaign,
      @NonNull LinearLayout layoutOtherCampaign, @NonNull SortFilterLandingPageBinding layoutSortFilter,
      @NonNull ImageView leftArrow, @NonNull RecyclerView listOtherCampaignProduct,
      @NonNull RecyclerView listProducts, @NonNull ScrollView listProductsScrollView,
      @NonNull TextView promotionText, @NonNull ImageView rightArrow, @NonNull TextView showDetails,
      @NonNull TextView txtBody, @NonNull TextView txtTitleProduct) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.campaignDate = campaignDate;
    this.campaignDetail = campaignDetail;
    this.campaignDetailsProductsLayout = campaignDetailsProductsLayout;
    this.campaignRules = campaignRules;
    this.closeDetails = closeDetails;
    this.filterToolbar = filterToolbar;
    this.htmlContentView = htmlContentView;
    this.imgCampaign = imgCampaign;
    this.layoutOtherCampaign = layoutOtherCampaign;
    this.layoutSortFilter = layoutSortFilter;
    this.leftArrow = leftArrow;
    this.listOtherCampaignProduct = listOtherCampaignProduct;
    this.listProducts = listProducts;
    this.listProductsScrollView = listProductsScrollView;
    this.promotionText = promotionText;
    this.rightArrow = rightArrow;
    this.showDetails = showDetails;
    this.txtBody = txtBody;
    this.txtTitleProduct = txtTitleProduct;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflation only borrows parent for layout params. The
    // optional attach happens through addView, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.campaign_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignDetailsItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // Lookups run in this order and stop at the first null. id is set before each search so that
    // on break it names the missing view. For example, if img_campaign is absent, the first eight
    // views were found and id ends as R.id.img_campaign.
    missingId: {
      id = R.id.appBarLayout;
      // The helper searches the views under rootView. Its result type is taken from the variable,
      // so a view of another class under this id fails with ClassCastException rather than
      // yielding null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.campaignDate;
      TextView campaignDate = ViewBindings.findChildViewById(rootView, id);
      if (campaignDate == null) {
        break missingId;
      }

      id = R.id.campaignDetail;
      LinearLayout campaignDetail = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetail == null) {
        break missingId;
      }

      id = R.id.campaignDetailsProductsLayout;
      ConstraintLayout campaignDetailsProductsLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailsProductsLayout == null) {
        break missingId;
      }

      id = R.id.campaignRules;
      TextView campaignRules = ViewBindings.findChildViewById(rootView, id);
      if (campaignRules == null) {
        break missingId;
      }

      id = R.id.closeDetails;
      ImageView closeDetails = ViewBindings.findChildViewById(rootView, id);
      if (closeDetails == null) {
        break missingId;
      }

      id = R.id.filterToolbar;
      Toolbar filterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (filterToolbar == null) {
        break missingId;
      }

      id = R.id.htmlContentView;
      WebView htmlContentView = ViewBindings.findChildViewById(rootView, id);
      if (htmlContentView == null) {
        break missingId;
      }

      id = R.id.img_campaign;
      ImageView imgCampaign = ViewBindings.findChildViewById(rootView, id);
      if (imgCampaign == null) {
        break missingId;
      }

      id = R.id.layout_other_campaign;
      LinearLayout layoutOtherCampaign = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherCampaign == null) {
        break missingId;
      }

      id = R.id.layout_sort_filter;
      // Kept as a plain View because only its presence is checked here; the views inside it are
      // resolved by the nested binding on the next step.
      View layoutSortFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSortFilter == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it raises surfaces before leftArrow and the
      // later views are checked.
      SortFilterLandingPageBinding binding_layoutSortFilter = SortFilterLandingPageBinding.bind(layoutSortFilter);

      id = R.id.leftArrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.list_other_campaign_product;
      RecyclerView listOtherCampaignProduct = ViewBindings.findChildViewById(rootView, id);
      if (listOtherCampaignProduct == null) {
        break missingId;
      }

      id = R.id.listProducts;
      RecyclerView listProducts = ViewBindings.findChildViewById(rootView, id);
      if (listProducts == null) {
        break missingId;
      }

      // Looked up on its own like the other views; bind does not check how this ScrollView and
      // listProducts are nested.
      id = R.id.listProductsScrollView;
      ScrollView listProductsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (listProductsScrollView == null) {
        break missingId;
      }

      id = R.id.promotionText;
      TextView promotionText = ViewBindings.findChildViewById(rootView, id);
      if (promotionText == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.showDetails;
      TextView showDetails = ViewBindings.findChildViewById(rootView, id);
      if (showDetails == null) {
        break missingId;
      }

      id = R.id.txt_body;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txt_title_product;
      TextView txtTitleProduct = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleProduct == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout. Arguments follow the constructor's
      // order, with binding_layoutSortFilter in place of the raw View found for
      // layout_sort_filter.
      return new CampaignDetailsItemBinding((CoordinatorLayout) rootView, appBarLayout,
          campaignDate, campaignDetail, campaignDetailsProductsLayout, campaignRules, closeDetails,
          filterToolbar, htmlContentView, imgCampaign, layoutOtherCampaign, binding_layoutSortFilter,
          leftArrow, listOtherCampaignProduct, listProducts, listProductsScrollView, promotionText,
          rightArrow, showDetails, txtBody, txtTitleProduct);
    }
    // Reached only through a break. getResourceName gives a name of the form package:id/entry,
    // ending in id/img_campaign for the case above, and it is thrown inside a NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
