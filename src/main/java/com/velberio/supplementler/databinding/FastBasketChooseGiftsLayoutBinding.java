/*
 * Wraps the fast_basket_choose_gifts_layout tree in one object with a final field per required
 * child, covering product, price, quantity, rating, gift and variant views. inflate creates the
 * tree and hands it to bind. bind looks up the 18 children by id in the order the fields are
 * declared and constructs the binding only when all are present. The first absent id aborts with a
 * NullPointerException naming it. variantImage is a CircleImageView from the de.hdodenhof library,
 * so that view must be of that class in the layout.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds views only; prices, quantities and ratings shown in them are set by callers, not here.
 */
public final class FastBasketChooseGiftsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addToBasket;

  @NonNull
  public final LinearLayout chooseGiftLayout;

  @NonNull
  public final LinearLayout chooseVariantLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView decrementQuantity;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final ImageView incrementQuantity;

  @NonNull
  public final LinearLayout lytVariantDiscount;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView sktText;

  @NonNull
  public final TextView txtVariantDiscount;

  @NonNull
  public final CircleImageView variantImage;

  @NonNull
  public final TextView variantName;

  /**
   * Assigns each argument to the field of the same name, so positions must line up with bind's
   * call, which passes ten TextViews among the arguments.
   */
  private FastBasketChooseGiftsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addToBasket, @NonNull LinearLayout chooseGiftLayout,
      @NonNull LinearLayout chooseVariantLayout, @NonNull ImageView close,
      @NonNull ImageView decrementQuantity, @NonNull TextView giftName,
      @NonNull ImageView incrementQuantity, @NonNull LinearLayout lytVariantDiscount,
      @NonNull TextView oldPrice, @NonNull TextView price, @NonNull ImageView productImage,
      @NonNull TextView productName, @NonNull TextView quantity, @NonNull RatingBar rating,
      @NonNull TextView sktText, @NonNull TextView txtVariantDiscount,
      @NonNull CircleImageView variantImage, @NonNull TextView variantName) {
    this.rootView = rootView;
    this.addToBasket = addToBasket;
    this.chooseGiftLayout = chooseGiftLayout;
    this.chooseVariantLayout = chooseVariantLayout;
    this.close = close;
    this.decrementQuantity = decrementQuantity;
    this.giftName = giftName;
    this.incrementQuantity = incrementQuantity;
    this.lytVariantDiscount = lytVariantDiscount;
    this.oldPrice = oldPrice;
    this.price = price;
    this.productImage = productImage;
    this.productName = productName;
    this.quantity = quantity;
    this.rating = rating;
    this.sktText = sktText;
    this.txtVariantDiscount = txtVariantDiscount;
    this.variantImage = variantImage;
    this.variantName = variantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed to bind, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static FastBasketChooseGiftsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params are not built from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastBasketChooseGiftsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, since attaching inside inflate would make it return the parent instead of
    // this layout's root.
    View root = inflater.inflate(R.layout.fast_basket_choose_gifts_layout, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root. Each lookup goes through ViewBindings.findChildViewById,
   * which searches the views beneath rootView.
   */
  @NonNull
  public static FastBasketChooseGiftsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addToBasket;
      TextView addToBasket = ViewBindings.findChildViewById(rootView, id);
      if (addToBasket == null) {
        break missingId;
      }

      id = R.id.chooseGiftLayout;
      LinearLayout chooseGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseGiftLayout == null) {
        break missingId;
      }

      id = R.id.chooseVariantLayout;
      LinearLayout chooseVariantLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseVariantLayout == null) {
        break missingId;
      }

      id = R.id.close;
      // An ImageView is required here, and any other class under this id throws ClassCastException
      // at this assignment.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.decrementQuantity;
      ImageView decrementQuantity = ViewBindings.findChildViewById(rootView, id);
      if (decrementQuantity == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.incrementQuantity;
      ImageView incrementQuantity = ViewBindings.findChildViewById(rootView, id);
      if (incrementQuantity == null) {
        break missingId;
      }

      id = R.id.lytVariantDiscount;
      LinearLayout lytVariantDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lytVariantDiscount == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.rating;
      // RatingBar is checked by the same cast-on-assignment, so a plain View with the rating id
      // fails with ClassCastException.
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.sktText;
      TextView sktText = ViewBindings.findChildViewById(rootView, id);
      if (sktText == null) {
        break missingId;
      }

      id = R.id.txtVariantDiscount;
      TextView txtVariantDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtVariantDiscount == null) {
        break missingId;
      }

      id = R.id.variantImage;
      // The declared type makes this lookup cast to CircleImageView, so a plain ImageView with
      // this id gives ClassCastException instead of the missing-view message.
      CircleImageView variantImage = ViewBindings.findChildViewById(rootView, id);
      if (variantImage == null) {
        break missingId;
      }

      id = R.id.variantName;
      TextView variantName = ViewBindings.findChildViewById(rootView, id);
      if (variantName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. oldPrice, price, productName, quantity and sktText
      // are all TextViews matched by position alone.
      return new FastBasketChooseGiftsLayoutBinding((ConstraintLayout) rootView, addToBasket,
          chooseGiftLayout, chooseVariantLayout, close, decrementQuantity, giftName,
          incrementQuantity, lytVariantDiscount, oldPrice, price, productImage, productName,
          quantity, rating, sktText, txtVariantDiscount, variantImage, variantName);
    }
    // A layout lacking sktText but holding all earlier ids ends here with id equal to
    // R.id.sktText; later ids such as variantName are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
