/*
 * Wraps the item_order_complete_product resource: a ConstraintLayout root with an ImageView, three
 * TextViews and a plain View, all found by id. Both inflate overloads build the tree and pass it
 * to bind. bind searches the five ids in a fixed order. It returns a fully populated binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

/**
 * Unlike the other bindings here, the root is a ConstraintLayout, so getRoot returns that type.
 */
public final class ItemOrderCompleteProductBinding implements ViewBinding {
  /**
   * The root is returned by getRoot; the five bound views are searched for among its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final TextView txtProductCount;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductPrice;

  /**
   * Typed as plain View, so any view class with the id viewDivider satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only source of instances, and it passes every view only after its null
   * check.
   */
  private ItemOrderCompleteProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgProduct, @NonNull TextView txtProductCount,
      @NonNull TextView txtProductName, @NonNull TextView txtProductPrice,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.txtProductCount = txtProductCount;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCompleteProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCompleteProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item's own ConstraintLayout rather than the parent. A
    // caller that supplies a parent with attachToParent false gets parent-based layout params
    // without attaching, and a true flag then adds the row through addView.
    View root = inflater.inflate(R.layout.item_order_complete_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCompleteProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ids here are camelCase and are checked in the order imgProduct, txtProductCount,
    // txtProductName, txtProductPrice, viewDivider. If only txtProductPrice is missing, the first
    // three succeed and id is R.id.txtProductPrice at the break.
    missingId: {
      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.txtProductCount;
      // Each TextView lookup is cast to TextView on assignment, so a view of another class under
      // that id throws ClassCastException rather than returning null.
      TextView txtProductCount = ViewBindings.findChildViewById(rootView, id);
      if (txtProductCount == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtProductPrice;
      TextView txtProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root class throws ClassCastException.
      return new ItemOrderCompleteProductBinding((ConstraintLayout) rootView, imgProduct,
          txtProductCount, txtProductName, txtProductPrice, viewDivider);
    }
    // Runs only after a break, turning the missing int id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
