/*
 * Gives typed access to the landing_page_fragment_layout views: a ConstraintLayout root, four
 * plain views and two nested sections wrapped in their own binding classes. inflate creates the
 * tree and hands it to bind, which checks each id in order, binds the two nested sections as it
 * reaches them and only then builds the instance.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class LandingPageFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the result of CampaignDetailsItemBinding.bind on the view under R.id.campaignDetails,
   * not the view itself. toolBar is handled the same way with ToolbarBinding.
   */
  @NonNull
  public final CampaignDetailsItemBinding campaignDetails;

  @NonNull
  public final ConstraintLayout landingPageLayout;

  @NonNull
  public final RelativeLayout layoutProductsList;

  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final TextView txtEmptyProductList;

  @NonNull
  public final WebView webView;

  private LandingPageFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampaignDetailsItemBinding campaignDetails,
      @NonNull ConstraintLayout landingPageLayout,
      @NonNull RelativeLayout layoutProductsList, @NonNull ToolbarBinding toolBar,
      @NonNull TextView txtEmptyProductList, @NonNull WebView webView) {
    this.rootView = rootView;
    this.campaignDetails = campaignDetails;
    this.landingPageLayout = landingPageLayout;
    this.layoutProductsList = layoutProductsList;
    this.toolBar = toolBar;
    this.txtEmptyProductList = txtEmptyProductList;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingPageFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingPageFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here, so it returns this layout's own root, which
    // bind must receive in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.landing_page_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingPageFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.campaignDetails;
      // Looked up as a plain View, so this step only checks presence. The view is then passed to
      // CampaignDetailsItemBinding.bind, whose own checks run before any later id here is looked
      // up.
      View campaignDetails = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetails == null) {
        break missingId;
      }
      CampaignDetailsItemBinding binding_campaignDetails = CampaignDetailsItemBinding.bind(campaignDetails);

      id = R.id.landingPageLayout;
      ConstraintLayout landingPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (landingPageLayout == null) {
        break missingId;
      }

      // Resource ids with underscores, such as layout_products_list and txt_empty_product_list,
      // are stored in camel-case fields, so searching for the field name will not find the id.
      id = R.id.layout_products_list;
      RelativeLayout layoutProductsList = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductsList == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      id = R.id.txt_empty_product_list;
      TextView txtEmptyProductList = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyProductList == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The nested bindings, not the raw campaignDetails and
      // toolBar views, are passed to the constructor.
      return new LandingPageFragmentLayoutBinding((ConstraintLayout) rootView,
          binding_campaignDetails, landingPageLayout, layoutProductsList, binding_toolBar,
          txtEmptyProductList, webView);
    }
    // Only ids checked directly in this method reach this message. An exception thrown inside a
    // nested bind call is not caught here and propagates from that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
