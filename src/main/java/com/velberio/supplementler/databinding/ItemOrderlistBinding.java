/*
 * Gives typed access to the views of the item_orderlist layout: a CardView root and twenty-five
 * views inside it, among them a Guideline and several ConstraintLayout containers, each held in a
 * final field. The two inflate methods create the tree and pass it to bind, which can also wrap a
 * tree inflated elsewhere. bind resolves each id in turn and calls the private constructor only
 * when every one was found, so all fields of a returned instance are non-null. The first missing
 * id ends the search and is reported by resource name in a NullPointerException.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class ItemOrderlistBinding implements ViewBinding {
  /**
   * Private root: the view passed to bind, after a cast to CardView. Callers reach it only through
   * getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed ConstraintLayout rather than a button class. bind's lookup result is assigned to this
   * type, so the view under btnGoToDetail must be a ConstraintLayout or a subclass; otherwise the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnGoToDetail;

  @NonNull
  public final ConstraintLayout btnReorder;

  /**
   * containerDoubleProduct, containerMultipleProducts and containerSingleProduct are each
   * required, so all three must exist in the layout at the same time. bind stores all of them and
   * sets nothing on any of them.
   */
  @NonNull
  public final ConstraintLayout containerDoubleProduct;

  @NonNull
  public final ConstraintLayout containerMultipleProducts;

  @NonNull
  public final LinearLayout containerOrderInfo;

  @NonNull
  public final FrameLayout containerProductImages;

  @NonNull
  public final ConstraintLayout containerSingleProduct;

  /**
   * A Guideline is a ConstraintLayout helper view, yet bind treats it like the other views:
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineSecondImage;

  @NonNull
  public final ImageView imgFirstProduct;

  @NonNull
  public final ImageView imgFirstProductWithDoubleImage;

  @NonNull
  public final ImageView imgGoToDetail;

  @NonNull
  public final ImageView imgOrderNumberCopy;

  @NonNull
  public final ImageView imgOrderStatus;

  @NonNull
  public final ImageView imgReorder;

  @NonNull
  public final ImageView imgSecondProduct;

  @NonNull
  public final ImageView imgSecondProductWithDoubleImage;

  @NonNull
  public final ImageView imgSingleProduct;

  @NonNull
  public final LinearLayout lytOrderNumber;

  @NonNull
  public final TextView txtGoToDetail;

  @NonNull
  public final TextView txtOrderDate;

  @NonNull
  public final TextView txtOrderNumber;

  @NonNull
  public final TextView txtOrderStatus;

  @NonNull
  public final TextView txtOrderTotal;

  @NonNull
  public final TextView txtPlusImageCount;

  @NonNull
  public final TextView txtReorder;

  /**
   * Only bind calls this private constructor, after null-checking all twenty-five looked-up views.
   * The root is not looked up; it is the cast view that bind received.
   */
  private ItemOrderlistBinding(@NonNull CardView rootView, @NonNull ConstraintLayout btnGoToDetail,
      @NonNull ConstraintLayout btnReorder, @NonNull ConstraintLayout containerDoubleProduct,
      @NonNull ConstraintLayout containerMultipleProducts, @NonNull LinearLayout containerOrderInfo,
      @NonNull FrameLayout containerProductImages,
      @NonNull ConstraintLayout containerSingleProduct,
      @NonNull Guideline guidelineSecondImage, @NonNull ImageView imgFirstProduct,
      @NonNull ImageView imgFirstProductWithDoubleImage, @NonNull ImageView imgGoToDetail,
      @NonNull ImageView imgOrderNumberCopy, @NonNull ImageView imgOrderStatus,
      @NonNull ImageView imgReorder, @NonNull ImageView imgSecondProduct,
      @NonNull ImageView imgSecondProductWithDoubleImage, @NonNull ImageView imgSingleProduct,
      @NonNull LinearLayout lytOrderNumber, @NonNull TextView txtGoToDetail,
      @NonNull TextView txtOrderDate, @NonNull TextView txtOrderNumber,
      @NonNull TextView txtOrderStatus, @NonNull TextView txtOrderTotal,
      @NonNull TextView txtPlusImageCount, @NonNull TextView txtReorder) {
    this.rootView = rootView;
    this.btnGoToDetail = btnGoToDetail;
    this.btnReorder = btnReorder;
    this.containerDoubleProduct = containerDoubleProduct;
    this.containerMultipleProducts = containerMultipleProducts;
    this.containerOrderInfo = containerOrderInfo;
    this.containerProductImages = containerProductImages;
    this.containerSingleProduct = containerSingleProduct;
    this.guidelineSecondImage = guidelineSecondImage;
    this.imgFirstProduct = imgFirstProduct;
    this.imgFirstProductWithDoubleImage = imgFirstProductWithDoubleImage;
    this.imgGoToDetail = imgGoToDetail;
    this.imgOrderNumberCopy = imgOrderNumberCopy;
    this.imgOrderStatus = imgOrderStatus;
    this.imgReorder = imgReorder;
    this.imgSecondProduct = imgSecondProduct;
    this.imgSecondProductWithDoubleImage = imgSecondProductWithDoubleImage;
    this.imgSingleProduct = imgSingleProduct;
    this.lytOrderNumber = lytOrderNumber;
    this.txtGoToDetail = txtGoToDetail;
    this.txtOrderDate = txtOrderDate;
    this.txtOrderNumber = txtOrderNumber;
    this.txtOrderStatus = txtOrderStatus;
    this.txtOrderTotal = txtOrderTotal;
    this.txtPlusImageCount = txtPlusImageCount;
    this.txtReorder = txtReorder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created with no parent to derive layout
   * parameters from, and it is left unattached.
   */
  @NonNull
  public static ItemOrderlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters for the root. Attaching stays
    // false so that the returned view is the item itself rather than parent, which bind needs as
    // the root it searches and casts.
    View root = inflater.inflate(R.layout.item_orderlist, parent, false);
    // Needs a non-null parent when true; a null parent here throws NullPointerException on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if bind then throws, the item has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts a view whose tree has a CardView root and every id below with the matching type. Views
   * are only found and stored, never changed, and each call returns a new binding object, so
   * binding the same root twice gives two objects over the same views.
   */
  @NonNull
  public static ItemOrderlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so whenever a null check breaks out of this block, id
    // still holds the id that failed. Control cannot fall through past the block, because its last
    // statement returns.
    missingId: {
      // The lookup order decides what is reported. With both btnGoToDetail and txtReorder missing,
      // the first check breaks, and only btnGoToDetail appears in the message.
      id = R.id.btnGoToDetail;
      ConstraintLayout btnGoToDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToDetail == null) {
        break missingId;
      }

      id = R.id.btnReorder;
      ConstraintLayout btnReorder = ViewBindings.findChildViewById(rootView, id);
      if (btnReorder == null) {
        break missingId;
      }

      id = R.id.containerDoubleProduct;
      ConstraintLayout containerDoubleProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerDoubleProduct == null) {
        break missingId;
      }

      id = R.id.containerMultipleProducts;
      ConstraintLayout containerMultipleProducts = ViewBindings.findChildViewById(rootView, id);
      if (containerMultipleProducts == null) {
        break missingId;
      }

      id = R.id.containerOrderInfo;
      LinearLayout containerOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerOrderInfo == null) {
        break missingId;
      }

      id = R.id.containerProductImages;
      FrameLayout containerProductImages = ViewBindings.findChildViewById(rootView, id);
      if (containerProductImages == null) {
        break missingId;
      }

      id = R.id.containerSingleProduct;
      ConstraintLayout containerSingleProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerSingleProduct == null) {
        break missingId;
      }

      id = R.id.guidelineSecondImage;
      Guideline guidelineSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSecondImage == null) {
        break missingId;
      }

      id = R.id.imgFirstProduct;
      ImageView imgFirstProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstProduct == null) {
        break missingId;
      }

      id = R.id.imgFirstProductWithDoubleImage;
      ImageView imgFirstProductWithDoubleImage = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstProductWithDoubleImage == null) {
        break missingId;
      }

      id = R.id.imgGoToDetail;
      ImageView imgGoToDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgGoToDetail == null) {
        break missingId;
      }

      id = R.id.imgOrderNumberCopy;
      ImageView imgOrderNumberCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderNumberCopy == null) {
        break missingId;
      }

      id = R.id.imgOrderStatus;
      ImageView imgOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderStatus == null) {
        break missingId;
      }

      id = R.id.imgReorder;
      ImageView imgReorder = ViewBindings.findChildViewById(rootView, id);
      if (imgReorder == null) {
        break missingId;
      }

      id = R.id.imgSecondProduct;
      ImageView imgSecondProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondProduct == null) {
        break missingId;
      }

      id = R.id.imgSecondProductWithDoubleImage;
      ImageView imgSecondProductWithDoubleImage = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondProductWithDoubleImage == null) {
        break missingId;
      }

      id = R.id.imgSingleProduct;
      ImageView imgSingleProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgSingleProduct == null) {
        break missingId;
      }

      id = R.id.lytOrderNumber;
      LinearLayout lytOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (lytOrderNumber == null) {
        break missingId;
      }

      id = R.id.txtGoToDetail;
      TextView txtGoToDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtGoToDetail == null) {
        break missingId;
      }

      id = R.id.txtOrderDate;
      TextView txtOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderDate == null) {
        break missingId;
      }

      id = R.id.txtOrderNumber;
      TextView txtOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderNumber == null) {
        break missingId;
      }

      id = R.id.txtOrderStatus;
      TextView txtOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderStatus == null) {
        break missingId;
      }

      id = R.id.txtOrderTotal;
      TextView txtOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderTotal == null) {
        break missingId;
      }

      id = R.id.txtPlusImageCount;
      TextView txtPlusImageCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPlusImageCount == null) {
        break missingId;
      }

      id = R.id.txtReorder;
      TextView txtReorder = ViewBindings.findChildViewById(rootView, id);
      if (txtReorder == null) {
        break missingId;
      }

      // The root must be a CardView, or this line throws ClassCastException even though every
      // child lookup succeeded. Arguments must follow the constructor's parameter order, which has
      // long runs of the same type, so two swapped views of one type would still compile.
      return new ItemOrderlistBinding((CardView) rootView, btnGoToDetail, btnReorder,
          containerDoubleProduct, containerMultipleProducts, containerOrderInfo,
          containerProductImages, containerSingleProduct, guidelineSecondImage, imgFirstProduct,
          imgFirstProductWithDoubleImage, imgGoToDetail, imgOrderNumberCopy, imgOrderStatus,
          imgReorder, imgSecondProduct, imgSecondProductWithDoubleImage, imgSingleProduct,
          lytOrderNumber, txtGoToDetail, txtOrderDate, txtOrderNumber, txtOrderStatus, txtOrderTotal,
          txtPlusImageCount, txtReorder);
    }
    // Turns the failed id into its resource name. For a missing imgReorder, the message ends with
    // a name of the form package:id/imgReorder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
