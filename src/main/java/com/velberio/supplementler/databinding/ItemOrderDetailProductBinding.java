/*
 * Gives typed access to the views of the item_order_detail_product layout: a CardView root and
 * fifteen views inside it, each held in a final field. Both inflate methods build the view tree
 * and finish in bind, and bind can also wrap a tree inflated elsewhere. bind looks up every
 * required id in a fixed order and calls the private constructor only once all are found, so each
 * field of a returned instance is non-null. A missing id stops the lookup and becomes an exception
 * naming that id.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class ItemOrderDetailProductBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the view handed to bind, cast to CardView,
   * so no separate lookup is made for it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardAddToBasket;

  /**
   * Typed FrameLayout. bind assigns its lookup result to this type, so a view of another class
   * under this id would throw ClassCastException at that assignment instead of reaching the null
   * check.
   */
  @NonNull
  public final FrameLayout cardRateProduct;

  @NonNull
  public final ImageView imgOrderStatus;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final ConstraintLayout lytOrderAction;

  @NonNull
  public final LinearLayout lytProductTotal;

  @NonNull
  public final LinearLayout lytProductVariant;

  @NonNull
  public final TextView txtAddBasket;

  @NonNull
  public final TextView txtGift;

  @NonNull
  public final TextView txtProductCount;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductPrice;

  @NonNull
  public final TextView txtProductVariant;

  @NonNull
  public final TextView txtProductVariantTitle;

  @NonNull
  public final TextView txtShipmentStatus;

  /**
   * Private, so instances come only from bind, which has null-checked every looked-up view first.
   * Each argument is stored as given, with no further lookup.
   */
  private ItemOrderDetailProductBinding(@NonNull CardView rootView, @NonNull CardView cardAddToBasket,
      @NonNull FrameLayout cardRateProduct, @NonNull ImageView imgOrderStatus,
      @NonNull ImageView imgProduct, @NonNull ConstraintLayout lytOrderAction,
      @NonNull LinearLayout lytProductTotal, @NonNull LinearLayout lytProductVariant,
      @NonNull TextView txtAddBasket, @NonNull TextView txtGift, @NonNull TextView txtProductCount,
      @NonNull TextView txtProductName, @NonNull TextView txtProductPrice,
      @NonNull TextView txtProductVariant, @NonNull TextView txtProductVariantTitle,
      @NonNull TextView txtShipmentStatus) {
    this.rootView = rootView;
    this.cardAddToBasket = cardAddToBasket;
    this.cardRateProduct = cardRateProduct;
    this.imgOrderStatus = imgOrderStatus;
    this.imgProduct = imgProduct;
    this.lytOrderAction = lytOrderAction;
    this.lytProductTotal = lytProductTotal;
    this.lytProductVariant = lytProductVariant;
    this.txtAddBasket = txtAddBasket;
    this.txtGift = txtGift;
    this.txtProductCount = txtProductCount;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
    this.txtProductVariant = txtProductVariant;
    this.txtProductVariantTitle = txtProductVariantTitle;
    this.txtShipmentStatus = txtShipmentStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent the inflater has none to build
   * layout parameters from, and nothing is attached.
   */
  @NonNull
  public static ItemOrderDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so that layout parameters for the root can be created from it. Attachment
    // is always false here, so the inflater returns the layout root instead of parent; the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.item_order_detail_product, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when an id is missing, the view has already been added to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so breaking out leaves id set to the first
    // id not found. The return at the end of the block is the only way out without throwing.
    // Lookups run in the order written, so if several views are missing, only the first in this
    // order is reported.
    missingId: {
      id = R.id.cardAddToBasket;
      CardView cardAddToBasket = ViewBindings.findChildViewById(rootView, id);
      if (cardAddToBasket == null) {
        break missingId;
      }

      id = R.id.cardRateProduct;
      FrameLayout cardRateProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardRateProduct == null) {
        break missingId;
      }

      id = R.id.imgOrderStatus;
      ImageView imgOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderStatus == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.lytOrderAction;
      ConstraintLayout lytOrderAction = ViewBindings.findChildViewById(rootView, id);
      if (lytOrderAction == null) {
        break missingId;
      }

      id = R.id.lytProductTotal;
      LinearLayout lytProductTotal = ViewBindings.findChildViewById(rootView, id);
      if (lytProductTotal == null) {
        break missingId;
      }

      id = R.id.lytProductVariant;
      LinearLayout lytProductVariant = ViewBindings.findChildViewById(rootView, id);
      if (lytProductVariant == null) {
        break missingId;
      }

      id = R.id.txtAddBasket;
      TextView txtAddBasket = ViewBindings.findChildViewById(rootView, id);
      if (txtAddBasket == null) {
        break missingId;
      }

      id = R.id.txtGift;
      TextView txtGift = ViewBindings.findChildViewById(rootView, id);
      if (txtGift == null) {
        break missingId;
      }

      id = R.id.txtProductCount;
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

      id = R.id.txtProductVariant;
      TextView txtProductVariant = ViewBindings.findChildViewById(rootView, id);
      if (txtProductVariant == null) {
        break missingId;
      }

      id = R.id.txtProductVariantTitle;
      TextView txtProductVariantTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtProductVariantTitle == null) {
        break missingId;
      }

      id = R.id.txtShipmentStatus;
      TextView txtShipmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtShipmentStatus == null) {
        break missingId;
      }

      // The root must be a CardView; any other class throws ClassCastException here, even after
      // all fifteen lookups succeed.
      return new ItemOrderDetailProductBinding((CardView) rootView, cardAddToBasket,
          cardRateProduct, imgOrderStatus, imgProduct, lytOrderAction, lytProductTotal,
          lytProductVariant, txtAddBasket, txtGift, txtProductCount, txtProductName,
          txtProductPrice, txtProductVariant, txtProductVariantTitle, txtShipmentStatus);
    }
    // Example: with txtGift absent, the break leaves id equal to R.id.txtGift. getResourceName
    // returns its name in package:id/txtGift form, and that text is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
