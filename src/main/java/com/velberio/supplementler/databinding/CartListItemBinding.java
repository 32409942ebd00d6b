/*
 * Binds a cart list row to typed fields; the row's root is a SwipeLayout. The fields cover a gift
 * button, a product image and its frame, a swipe delete panel, delete and increase buttons, and
 * text views for variant, quantity, gift, name and price. inflate expands R.layout.cart_list_item
 * and passes the root to bind. bind looks up eleven views by id in order and throws at the first
 * missing one. The root appears twice, as rootView behind getRoot and as the public layoutSwipe
 * field.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.velberio.supplementler.R;

public final class CartListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final Button btnChangeGift;

  @NonNull
  public final FrameLayout imgLayout;

  @NonNull
  public final ImageView imgProduct;

  /**
   * Same object as rootView; it is taken from the root by a cast, not found by id.
   */
  @NonNull
  public final SwipeLayout layoutSwipe;

  @NonNull
  public final LinearLayout layoutSwipeDelete;

  @NonNull
  public final ImageView productDeleteButton;

  @NonNull
  public final ImageView productIncreaseButton;

  @NonNull
  public final TextView productVariant;

  @NonNull
  public final TextView textProductQuantity;

  @NonNull
  public final TextView txtProductGift;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductPrice;

  private CartListItemBinding(@NonNull SwipeLayout rootView, @NonNull Button btnChangeGift,
      @NonNull FrameLayout imgLayout, @NonNull ImageView imgProduct,
      @NonNull SwipeLayout layoutSwipe, @NonNull LinearLayout layoutSwipeDelete,
      @NonNull ImageView productDeleteButton, @NonNull ImageView productIncreaseButton,
      @NonNull TextView productVariant, @NonNull TextView textProductQuantity,
      @NonNull TextView txtProductGift, @NonNull TextView txtProductName,
      @NonNull TextView txtProductPrice) {
    this.rootView = rootView;
    this.btnChangeGift = btnChangeGift;
    this.imgLayout = imgLayout;
    this.imgProduct = imgProduct;
    this.layoutSwipe = layoutSwipe;
    this.layoutSwipeDelete = layoutSwipeDelete;
    this.productDeleteButton = productDeleteButton;
    this.productIncreaseButton = productIncreaseButton;
    this.productVariant = productVariant;
    this.textProductQuantity = textProductQuantity;
    this.txtProductGift = txtProductGift;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params. The attach is done
    // by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cart_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartListItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // id is set before each lookup so that a break leaves it on the missing view. For example, if
    // productVariant is absent, the six lookups before it succeeded and id ends as
    // R.id.productVariant.
    missingId: {
      id = R.id.btn_change_gift;
      Button btnChangeGift = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeGift == null) {
        break missingId;
      }

      id = R.id.imgLayout;
      FrameLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.img_product;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      // The root itself is the swipe layout, so it is assigned by cast instead of a search. If the
      // root is another type, the cast throws ClassCastException before the lookups that follow.
      SwipeLayout layoutSwipe = (SwipeLayout) rootView;

      id = R.id.layout_swipe_delete;
      LinearLayout layoutSwipeDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeDelete == null) {
        break missingId;
      }

      id = R.id.productDeleteButton;
      ImageView productDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (productDeleteButton == null) {
        break missingId;
      }

      id = R.id.productIncreaseButton;
      ImageView productIncreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (productIncreaseButton == null) {
        break missingId;
      }

      id = R.id.productVariant;
      TextView productVariant = ViewBindings.findChildViewById(rootView, id);
      if (productVariant == null) {
        break missingId;
      }

      id = R.id.text_product_quantity;
      TextView textProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textProductQuantity == null) {
        break missingId;
      }

      id = R.id.txt_product_gift;
      TextView txtProductGift = ViewBindings.findChildViewById(rootView, id);
      if (txtProductGift == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txt_product_price;
      TextView txtProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, as the root and as layoutSwipe, so getRoot and
      // layoutSwipe return the same view.
      return new CartListItemBinding((SwipeLayout) rootView, btnChangeGift, imgLayout, imgProduct,
          layoutSwipe, layoutSwipeDelete, productDeleteButton, productIncreaseButton, productVariant,
          textProductQuantity, txtProductGift, txtProductName, txtProductPrice);
    }
    // Reached only through a break. getResourceName turns id into a package:id/entry name, for
    // example ending in id/productVariant for the case above, and the name is reported in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
