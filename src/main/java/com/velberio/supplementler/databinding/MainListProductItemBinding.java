/*
 * Holds typed references to the views of one main_list_product_item row. It gets them by inflating
 * that layout or by binding an existing tree. bind looks up each child id in a fixed order and
 * throws a NullPointerException naming the first id that is absent. On success, the private
 * constructor stores every view in a final field. The root ConstraintLayout is held twice, as the
 * private rootView and as the public lytMainListProductItem, because that field is taken from the
 * root itself rather than looked up.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

/**
 * The constructor is private, so instances come only from bind.
 */
public final class MainListProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addToBasket;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView discountPercentage;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final LinearLayout layoutRowItem;

  /**
   * The same object as rootView: bind sets it by casting the root, not by searching for a child.
   */
  @NonNull
  public final ConstraintLayout lytMainListProductItem;

  @NonNull
  public final LinearLayout lytVariantDiscount;

  /**
   * Distinct from imgBadge. Each is found by its own id, productBadge and img_badge respectively.
   */
  @NonNull
  public final ImageView productBadge;

  @NonNull
  public final RatingBar rbProductRating;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductPrice;

  @NonNull
  public final TextView txtVariantDiscountRate;

  @NonNull
  public final ImageView viewAnimation;

  /**
   * Only stores its arguments, which bind has already checked. The argument order must match the
   * call at the end of bind.
   */
  private MainListProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addToBasket, @NonNull TextView commentCount,
      @NonNull TextView discountPercentage, @NonNull ImageView imgBadge,
      @NonNull ImageView imgProduct, @NonNull LinearLayout layoutRowItem,
      @NonNull ConstraintLayout lytMainListProductItem,
      @NonNull LinearLayout lytVariantDiscount, @NonNull ImageView productBadge,
      @NonNull RatingBar rbProductRating, @NonNull TextView txtProductName,
      @NonNull TextView txtProductPrice, @NonNull TextView txtVariantDiscountRate,
      @NonNull ImageView viewAnimation) {
    this.rootView = rootView;
    this.addToBasket = addToBasket;
    this.commentCount = commentCount;
    this.discountPercentage = discountPercentage;
    this.imgBadge = imgBadge;
    this.imgProduct = imgProduct;
    this.layoutRowItem = layoutRowItem;
    this.lytMainListProductItem = lytMainListProductItem;
    this.lytVariantDiscount = lytVariantDiscount;
    this.productBadge = productBadge;
    this.rbProductRating = rbProductRating;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
    this.txtVariantDiscountRate = txtVariantDiscountRate;
    this.viewAnimation = viewAnimation;
  }

  /**
   * Returns the same object as lytMainListProductItem.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root to a container.
   */
  @NonNull
  public static MainListProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent is dereferenced to add the view.
   */
  @NonNull
  public static MainListProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the row's own root and not parent.
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.main_list_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws with the row already added to parent.
    return bind(root);
  }

  /**
   * Each lookup result is assigned to its declared widget type. A view that has the right id but a
   * different class fails with a ClassCastException, not the missing-id exception.
   */
  @NonNull
  public static MainListProductItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // For example, if img_product is missing, id stays R.id.img_product, the lookups from
    // layout_row_item onward are skipped, and the message names img_product.
    missingId: {
      id = R.id.addToBasket;
      TextView addToBasket = ViewBindings.findChildViewById(rootView, id);
      if (addToBasket == null) {
        break missingId;
      }

      id = R.id.commentCount;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.discountPercentage;
      TextView discountPercentage = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentage == null) {
        break missingId;
      }

      id = R.id.img_badge;
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.img_product;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.layout_row_item;
      LinearLayout layoutRowItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowItem == null) {
        break missingId;
      }

      // This cast sits in the middle of the sequence. A root that is not a ConstraintLayout fails
      // here, before lytVariantDiscount and the later ids are checked.
      ConstraintLayout lytMainListProductItem = (ConstraintLayout) rootView;

      id = R.id.lytVariantDiscount;
      LinearLayout lytVariantDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lytVariantDiscount == null) {
        break missingId;
      }

      id = R.id.productBadge;
      ImageView productBadge = ViewBindings.findChildViewById(rootView, id);
      if (productBadge == null) {
        break missingId;
      }

      id = R.id.rb_product_rating;
      RatingBar rbProductRating = ViewBindings.findChildViewById(rootView, id);
      if (rbProductRating == null) {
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

      id = R.id.txtVariantDiscountRate;
      TextView txtVariantDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (txtVariantDiscountRate == null) {
        break missingId;
      }

      id = R.id.viewAnimation;
      ImageView viewAnimation = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimation == null) {
        break missingId;
      }

      // rootView is cast again here, and both casts give the same object.
      return new MainListProductItemBinding((ConstraintLayout) rootView, addToBasket, commentCount,
          discountPercentage, imgBadge, imgProduct, layoutRowItem, lytMainListProductItem,
          lytVariantDiscount, productBadge, rbProductRating, txtProductName, txtProductPrice,
          txtVariantDiscountRate, viewAnimation);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form of the id
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
