/*
 * Binds the views of the new_pdp_bottom_products_layout resource to typed fields, so callers reach
 * its three text views, two arrow images and three RecyclerViews without looking up ids
 * themselves. Both inflate overloads end in bind, which is the only path that builds an instance.
 * bind looks up every required child and fails on the first one that is absent. Each instance only
 * holds references to the views, so a binding is tied to the single view tree it was built from.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class NewPdpBottomProductsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtOthersizeProduct;

  @NonNull
  public final TextView txtAlsoBoughtProduct;

  @NonNull
  public final TextView txtReleatedProduct;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final RecyclerView recyclerviewOtherSizeProduct;

  @NonNull
  public final RecyclerView recyclerviewAlsoProduct;

  @NonNull
  public final RecyclerView recyclerViewRelatedProducts;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Private, so every instance comes from bind, which passes only non-null views found under the
   * given root.
   */
  private NewPdpBottomProductsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView txtOthersizeProduct, @NonNull TextView txtAlsoBoughtProduct, @NonNull TextView txtReleatedProduct, @NonNull ImageView leftArrow, @NonNull RecyclerView recyclerviewOtherSizeProduct, @NonNull RecyclerView recyclerviewAlsoProduct, @NonNull RecyclerView recyclerViewRelatedProducts, @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.txtOthersizeProduct = txtOthersizeProduct;
    this.txtAlsoBoughtProduct = txtAlsoBoughtProduct;
    this.txtReleatedProduct = txtReleatedProduct;
    this.leftArrow = leftArrow;
    this.recyclerviewOtherSizeProduct = recyclerviewOtherSizeProduct;
    this.recyclerviewAlsoProduct = recyclerviewAlsoProduct;
    this.recyclerViewRelatedProducts = recyclerViewRelatedProducts;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPdpBottomProductsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root view gets no layout params from any container
    // until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPdpBottomProductsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent create fitting layout params. The
    // view is then added by hand only when asked. When attachToParent is true, parent must be
    // non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.new_pdp_bottom_products_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPdpBottomProductsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that was
    // absent. The lookups run in a fixed order, so only the first missing view is reported: if
    // txt_also_bought_product is absent, the later ids are never checked.
    missingId: {
      id = R.id.txt_othersize_product;
      TextView txtOthersizeProduct = ViewBindings.findChildViewById(rootView, id);
      if (txtOthersizeProduct == null) {
        break missingId;
      }

      id = R.id.txt_also_bought_product;
      TextView txtAlsoBoughtProduct = ViewBindings.findChildViewById(rootView, id);
      if (txtAlsoBoughtProduct == null) {
        break missingId;
      }

      id = R.id.txt_releated_product;
      TextView txtReleatedProduct = ViewBindings.findChildViewById(rootView, id);
      if (txtReleatedProduct == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.recyclerviewOtherSizeProduct;
      RecyclerView recyclerviewOtherSizeProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewOtherSizeProduct == null) {
        break missingId;
      }

      id = R.id.recyclerviewAlsoProduct;
      RecyclerView recyclerviewAlsoProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAlsoProduct == null) {
        break missingId;
      }

      id = R.id.recyclerViewRelatedProducts;
      RecyclerView recyclerViewRelatedProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRelatedProducts == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // The cast assumes the given root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new NewPdpBottomProductsLayoutBinding((LinearLayout) rootView, txtOthersizeProduct, txtAlsoBoughtProduct, txtReleatedProduct, leftArrow, recyclerviewOtherSizeProduct, recyclerviewAlsoProduct, recyclerViewRelatedProducts, rightArrow);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
