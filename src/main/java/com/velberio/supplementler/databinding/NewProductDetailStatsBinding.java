/*
 * View binding for the new_product_detail_stats layout: it inflates that layout and resolves its
 * eight required child views into final fields once, so callers reach them without repeated
 * lookups. Both inflate overloads end in bind, which checks each id in turn and builds the object
 * only when every view is found, otherwise throwing with the missing id's name. The layout's root
 * must be a LinearLayout, and getRoot returns that same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class NewProductDetailStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view fields are final and set only by the private constructor, which only bind calls after
   * every lookup succeeded, so none is ever null.
   */
  @NonNull
  public final TextView boughtCountText;

  @NonNull
  public final TextView favCountText;

  @NonNull
  public final ImageView paymentTransferImage;

  @NonNull
  public final TextView paymentTransferText;

  @NonNull
  public final TextView paymentTransferAlt;

  @NonNull
  public final ImageView beforeDateImage;

  @NonNull
  public final TextView beforeDateAlt;

  @NonNull
  public final TextView beforeDateText;

  private NewProductDetailStatsBinding(@NonNull LinearLayout rootView, @NonNull TextView boughtCountText, @NonNull TextView favCountText, @NonNull ImageView paymentTransferImage, @NonNull TextView paymentTransferText, @NonNull TextView paymentTransferAlt, @NonNull ImageView beforeDateImage, @NonNull TextView beforeDateAlt, @NonNull TextView beforeDateText) {
    this.rootView = rootView;
    this.boughtCountText = boughtCountText;
    this.favCountText = favCountText;
    this.paymentTransferImage = paymentTransferImage;
    this.paymentTransferText = paymentTransferText;
    this.paymentTransferAlt = paymentTransferAlt;
    this.beforeDateImage = beforeDateImage;
    this.beforeDateAlt = beforeDateAlt;
    this.beforeDateText = beforeDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewProductDetailStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewProductDetailStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params; attachToRoot
    // stays false and the view is added by hand below, so bind always receives the inflated root
    // itself and not the parent.
    View root = inflater.inflate(R.layout.new_product_detail_stats, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewProductDetailStatsBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so a break leaves id naming the first view not found,
    // checked in constructor order.
    missingId: {
      id = R.id.boughtCountText;
      TextView boughtCountText = ViewBindings.findChildViewById(rootView, id);
      if (boughtCountText == null) {
        break missingId;
      }

      id = R.id.favCountText;
      TextView favCountText = ViewBindings.findChildViewById(rootView, id);
      if (favCountText == null) {
        break missingId;
      }

      id = R.id.paymentTransferImage;
      ImageView paymentTransferImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentTransferImage == null) {
        break missingId;
      }

      id = R.id.paymentTransferText;
      TextView paymentTransferText = ViewBindings.findChildViewById(rootView, id);
      if (paymentTransferText == null) {
        break missingId;
      }

      id = R.id.paymentTransferAlt;
      TextView paymentTransferAlt = ViewBindings.findChildViewById(rootView, id);
      if (paymentTransferAlt == null) {
        break missingId;
      }

      id = R.id.beforeDateImage;
      ImageView beforeDateImage = ViewBindings.findChildViewById(rootView, id);
      if (beforeDateImage == null) {
        break missingId;
      }

      id = R.id.beforeDateAlt;
      TextView beforeDateAlt = ViewBindings.findChildViewById(rootView, id);
      if (beforeDateAlt == null) {
        break missingId;
      }

      id = R.id.beforeDateText;
      TextView beforeDateText = ViewBindings.findChildViewById(rootView, id);
      if (beforeDateText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind isn't a LinearLayout.
      return new NewProductDetailStatsBinding((LinearLayout) rootView, boughtCountText, favCountText, paymentTransferImage, paymentTransferText, paymentTransferAlt, beforeDateImage, beforeDateAlt, beforeDateText);
    }
    // getResourceName yields the full package:type/entry form of the id, which the message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
