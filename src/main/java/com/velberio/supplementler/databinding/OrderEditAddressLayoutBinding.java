/*
 * Holds typed references to the views of order_edit_address_layout: an update button, a check
 * image, a FrameLayout and a ListView. inflate builds the tree and hands it to bind, which looks
 * up the four ids in order. If one is missing, bind throws a NullPointerException naming the first
 * such id; otherwise the private constructor stores them in final fields.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class OrderEditAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOrderUpdate;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final FrameLayout layoutCheck;

  /**
   * Only the ListView is stored here. Nothing in this class sets its adapter or rows.
   */
  @NonNull
  public final ListView listAddress;

  private OrderEditAddressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOrderUpdate, @NonNull ImageView imgCheck,
      @NonNull FrameLayout layoutCheck, @NonNull ListView listAddress) {
    this.rootView = rootView;
    this.btnOrderUpdate = btnOrderUpdate;
    this.imgCheck = imgCheck;
    this.layoutCheck = layoutCheck;
    this.listAddress = listAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderEditAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Even when nothing is attached, the
   * inflater uses parent for the root's layout params.
   */
  @NonNull
  public static OrderEditAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_edit_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that holds all four ids but is not a LinearLayout fails with a ClassCastException at
   * the final cast.
   */
  @NonNull
  public static OrderEditAddressLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // For example, if btn_order_update and img_check are found but layout_check is not, id stays
    // R.id.layout_check and list_address is never looked up.
    missingId: {
      id = R.id.btn_order_update;
      Button btnOrderUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderUpdate == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.layout_check;
      FrameLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.list_address;
      ListView listAddress = ViewBindings.findChildViewById(rootView, id);
      if (listAddress == null) {
        break missingId;
      }

      return new OrderEditAddressLayoutBinding((LinearLayout) rootView, btnOrderUpdate, imgCheck,
          layoutCheck, listAddress);
    }
    // Reached only through a break, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
