/*
 * Binds the views of the activity_order_complete layout to typed fields so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree from that layout
 * and hands its root to bind. bind looks up each required child by resource ID in a fixed order
 * and stops at the first one it cannot find. When all of them are found, the private constructor
 * stores them in public final fields and keeps the root in a private field that getRoot returns.
 * The view with ID toolbarOrderComplete is kept as a ToolbarOrderCompleteBinding rather than as a
 * View, and a missing view ends bind with a NullPointerException naming that ID, so none of the
 * View fields of a returned binding is null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class ActivityOrderCompleteBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, cast to LinearLayout; it is private and reachable only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and set only by the constructor. Each one therefore keeps
   * pointing at the view bind found when the binding was created, even if the hierarchy is changed
   * later.
   */
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnOrderDetail;

  @NonNull
  public final ImageView imgBank;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgInfo2;

  @NonNull
  public final ImageView imgOrderTrack;

  @NonNull
  public final FrameLayout lytAdditionalFee;

  @NonNull
  public final FrameLayout lytAgtDeliveryDate;

  @NonNull
  public final FrameLayout lytAgtDeliveryTime;

  @NonNull
  public final FrameLayout lytAgtImmediateDelivery;

  @NonNull
  public final ConstraintLayout lytAgtInformationText;

  @NonNull
  public final LinearLayout lytBankInfo;

  @NonNull
  public final FrameLayout lytCargo;

  @NonNull
  public final FrameLayout lytLoyaltyPoint;

  @NonNull
  public final FrameLayout lytOrderTotalDiscount;

  @NonNull
  public final ConstraintLayout lytPaymentByTransferInfo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the result of ToolbarOrderCompleteBinding.bind on the view with ID toolbarOrderComplete,
   * not that view itself.
   */
  @NonNull
  public final ToolbarOrderCompleteBinding toolbarOrderComplete;

  @NonNull
  public final TextView txtAdditionalFee;

  @NonNull
  public final TextView txtAgtDeliveryDate;

  @NonNull
  public final TextView txtAgtDeliveryTime;

  @NonNull
  public final TextView txtAgtImmediateDelivery;

  @NonNull
  public final TextView txtAgtInfoText;

  @NonNull
  public final TextView txtBankAccNumber;

  @NonNull
  public final TextView txtBankBranchCode;

  @NonNull
  public final TextView txtBankBranchName;

  @NonNull
  public final TextView txtBankIban;

  @NonNull
  public final TextView txtBillingAddressDesc;

  @NonNull
  public final TextView txtBillingAddressProvince;

  @NonNull
  public final TextView txtBillingAddressTitle;

  @NonNull
  public final TextView txtCargoFee;

  @NonNull
  public final TextView txtCompanyName;

  @NonNull
  public final TextView txtLoyaltyPoint;

  @NonNull
  public final TextView txtOrderDate;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtOrderTotal;

  @NonNull
  public final TextView txtOrderTotalDiscount;

  @NonNull
  public final TextView txtOrderTrackDescriptionFirst;

  @NonNull
  public final TextView txtOrderTrackDescriptionSecond;

  @NonNull
  public final TextView txtOrderTrackDescriptionThird;

  @NonNull
  public final TextView txtPaymentType;

  @NonNull
  public final TextView txtShippingAddressDesc;

  @NonNull
  public final TextView txtShippingAddressProvince;

  @NonNull
  public final TextView txtShippingAddressTitle;

  @NonNull
  public final TextView txtSubTotal;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewPaymentTransferBottom;

  /**
   * Private, so instances come only from bind, which checks every argument first. The parameters
   * are positional and follow the field order. Many neighbouring parameters share the TextView
   * type, so swapping two still compiles but wires the wrong views. Keep this list, the
   * assignments below and the call in bind in the same order.
   */
  private ActivityOrderCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnContinue, @NonNull TextView btnOrderDetail, @NonNull ImageView imgBank,
      @NonNull ImageView imgInfo, @NonNull ImageView imgInfo2, @NonNull ImageView imgOrderTrack,
      @NonNull FrameLayout lytAdditionalFee, @NonNull FrameLayout lytAgtDeliveryDate,
      @NonNull FrameLayout lytAgtDeliveryTime, @NonNull FrameLayout lytAgtImmediateDelivery,
      @NonNull ConstraintLayout lytAgtInformationText, @NonNull LinearLayout lytBankInfo,
      @NonNull FrameLayout lytCargo, @NonNull FrameLayout lytLoyaltyPoint,
      @NonNull FrameLayout lytOrderTotalDiscount,
      @NonNull ConstraintLayout lytPaymentByTransferInfo, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarOrderCompleteBinding toolbarOrderComplete,
      @NonNull TextView txtAdditionalFee, @NonNull TextView txtAgtDeliveryDate,
      @NonNull TextView txtAgtDeliveryTime, @NonNull TextView txtAgtImmediateDelivery,
      @NonNull TextView txtAgtInfoText, @NonNull TextView txtBankAccNumber,
      @NonNull TextView txtBankBranchCode, @NonNull TextView txtBankBranchName,
      @NonNull TextView txtBankIban, @NonNull TextView txtBillingAddressDesc,
      @NonNull TextView txtBillingAddressProvince, @NonNull TextView txtBillingAddressTitle,
      @NonNull TextView txtCargoFee, @NonNull TextView txtCompanyName,
      @NonNull TextView txtLoyaltyPoint, @NonNull TextView txtOrderDate,
      @NonNull TextView txtOrderId, @NonNull TextView txtOrderTotal,
      @NonNull TextView txtOrderTotalDiscount, @NonNull TextView txtOrderTrackDescriptionFirst,
      @NonNull TextView txtOrderTrackDescriptionSecond,
      @NonNull TextView txtOrderTrackDescriptionThird, @NonNull TextView txtPaymentType,
      @NonNull TextView txtShippingAddressDesc, @NonNull TextView txtShippingAddressProvince,
      @NonNull TextView txtShippingAddressTitle, @NonNull TextView txtSubTotal,
      @NonNull View viewPaymentTransferBottom) {
    // Plain assignments with no checks here, because bind has already rejected every null lookup
    // before calling this.
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnOrderDetail = btnOrderDetail;
    this.imgBank = imgBank;
    this.imgInfo = imgInfo;
    this.imgInfo2 = imgInfo2;
    this.imgOrderTrack = imgOrderTrack;
    this.lytAdditionalFee = lytAdditionalFee;
    this.lytAgtDeliveryDate = lytAgtDeliveryDate;
    this.lytAgtDeliveryTime = lytAgtDeliveryTime;
    this.lytAgtImmediateDelivery = lytAgtImmediateDelivery;
    this.lytAgtInformationText = lytAgtInformationText;
    this.lytBankInfo = lytBankInfo;
    this.lytCargo = lytCargo;
    this.lytLoyaltyPoint = lytLoyaltyPoint;
    this.lytOrderTotalDiscount = lytOrderTotalDiscount;
    this.lytPaymentByTransferInfo = lytPaymentByTransferInfo;
    this.recyclerView = recyclerView;
    this.toolbarOrderComplete = toolbarOrderComplete;
    this.txtAdditionalFee = txtAdditionalFee;
    this.txtAgtDeliveryDate = txtAgtDeliveryDate;
    this.txtAgtDeliveryTime = txtAgtDeliveryTime;
    this.txtAgtImmediateDelivery = txtAgtImmediateDelivery;
    this.txtAgtInfoText = txtAgtInfoText;
    this.txtBankAccNumber = txtBankAccNumber;
    this.txtBankBranchCode = txtBankBranchCode;
    this.txtBankBranchName = txtBankBranchName;
    this.txtBankIban = txtBankIban;
    this.txtBillingAddressDesc = txtBillingAddressDesc;
    this.txtBillingAddressProvince = txtBillingAddressProvince;
    this.txtBillingAddressTitle = txtBillingAddressTitle;
    this.txtCargoFee = txtCargoFee;
    this.txtCompanyName = txtCompanyName;
    this.txtLoyaltyPoint = txtLoyaltyPoint;
    this.txtOrderDate = txtOrderDate;
    this.txtOrderId = txtOrderId;
    this.txtOrderTotal = txtOrderTotal;
    this.txtOrderTotalDiscount = txtOrderTotalDiscount;
    this.txtOrderTrackDescriptionFirst = txtOrderTrackDescriptionFirst;
    this.txtOrderTrackDescriptionSecond = txtOrderTrackDescriptionSecond;
    this.txtOrderTrackDescriptionThird = txtOrderTrackDescriptionThird;
    this.txtPaymentType = txtPaymentType;
    this.txtShippingAddressDesc = txtShippingAddressDesc;
    this.txtShippingAddressProvince = txtShippingAddressProvince;
    this.txtShippingAddressTitle = txtShippingAddressTitle;
    this.txtSubTotal = txtSubTotal;
    this.viewPaymentTransferBottom = viewPaymentTransferBottom;
  }

  /**
   * Returns the same root instance on every call; it is the outermost view of the bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching. The root's layout
   * attributes therefore get no parent to build layout params from, and the caller must add the
   * root to a hierarchy itself.
   */
  @NonNull
  public static ActivityOrderCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_order_complete and binds it. parent may be null only when attachToParent is
   * false; with attachToParent true and a null parent, the addView call below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityOrderCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent. parent is still passed so that the root's layout attributes are turned into parent's
    // LayoutParams type.
    View root = inflater.inflate(R.layout.activity_order_complete, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps root pointing at the new layout, which is the view
      // bind must receive.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root already built from this layout, whether by inflate here or by other code.
   * Lookups use ViewBindings.findChildViewById, which searches the children of rootView. The root
   * must be a LinearLayout: the cast at the end throws ClassCastException otherwise, but only
   * after every lookup has succeeded.
   */
  @NonNull
  public static ActivityOrderCompleteBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out to the error below.
    int id;
    // id is reassigned just before each lookup, so when a break leaves this block it still holds
    // the ID whose lookup returned null. For example, if txtOrderId is absent, every lookup
    // through txtOrderDate succeeds and id is R.id.txtOrderId when the error below is built.
    missingId: {
      // The lookups run in field order and only the first missing view is reported. A layout that
      // lacks several of these views therefore shows them one error at a time.
      id = R.id.btnContinue;
      // findChildViewById is generic, so its result is cast to the variable's type on assignment.
      // A view with this ID that is not a TextView causes a ClassCastException here instead of a
      // break.
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnOrderDetail;
      TextView btnOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderDetail == null) {
        break missingId;
      }

      id = R.id.imgBank;
      ImageView imgBank = ViewBindings.findChildViewById(rootView, id);
      if (imgBank == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgInfo2;
      ImageView imgInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo2 == null) {
        break missingId;
      }

      id = R.id.imgOrderTrack;
      ImageView imgOrderTrack = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderTrack == null) {
        break missingId;
      }

      id = R.id.lytAdditionalFee;
      FrameLayout lytAdditionalFee = ViewBindings.findChildViewById(rootView, id);
      if (lytAdditionalFee == null) {
        break missingId;
      }

      id = R.id.lytAgtDeliveryDate;
      FrameLayout lytAgtDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (lytAgtDeliveryDate == null) {
        break missingId;
      }

      id = R.id.lytAgtDeliveryTime;
      FrameLayout lytAgtDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (lytAgtDeliveryTime == null) {
        break missingId;
      }

      id = R.id.lytAgtImmediateDelivery;
      FrameLayout lytAgtImmediateDelivery = ViewBindings.findChildViewById(rootView, id);
      if (lytAgtImmediateDelivery == null) {
        break missingId;
      }

      id = R.id.lytAgtInformationText;
      ConstraintLayout lytAgtInformationText = ViewBindings.findChildViewById(rootView, id);
      if (lytAgtInformationText == null) {
        break missingId;
      }

      id = R.id.lytBankInfo;
      LinearLayout lytBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytBankInfo == null) {
        break missingId;
      }

      id = R.id.lytCargo;
      FrameLayout lytCargo = ViewBindings.findChildViewById(rootView, id);
      if (lytCargo == null) {
        break missingId;
      }

      id = R.id.lytLoyaltyPoint;
      FrameLayout lytLoyaltyPoint = ViewBindings.findChildViewById(rootView, id);
      if (lytLoyaltyPoint == null) {
        break missingId;
      }

      id = R.id.lytOrderTotalDiscount;
      FrameLayout lytOrderTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lytOrderTotalDiscount == null) {
        break missingId;
      }

      id = R.id.lytPaymentByTransferInfo;
      ConstraintLayout lytPaymentByTransferInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytPaymentByTransferInfo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarOrderComplete;
      // Looked up as a plain View because it is converted into its own binding right after the
      // null check.
      View toolbarOrderComplete = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOrderComplete == null) {
        break missingId;
      }
      // Only the ToolbarOrderCompleteBinding built from the found view reaches the constructor;
      // the bare view is not stored.
      ToolbarOrderCompleteBinding binding_toolbarOrderComplete = ToolbarOrderCompleteBinding.bind(toolbarOrderComplete);

      id = R.id.txtAdditionalFee;
      TextView txtAdditionalFee = ViewBindings.findChildViewById(rootView, id);
      if (txtAdditionalFee == null) {
        break missingId;
      }

      id = R.id.txtAgtDeliveryDate;
      TextView txtAgtDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtAgtDeliveryDate == null) {
        break missingId;
      }

      id = R.id.txtAgtDeliveryTime;
      TextView txtAgtDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAgtDeliveryTime == null) {
        break missingId;
      }

      id = R.id.txtAgtImmediateDelivery;
      TextView txtAgtImmediateDelivery = ViewBindings.findChildViewById(rootView, id);
      if (txtAgtImmediateDelivery == null) {
        break missingId;
      }

      id = R.id.txtAgtInfoText;
      TextView txtAgtInfoText = ViewBindings.findChildViewById(rootView, id);
      if (txtAgtInfoText == null) {
        break missingId;
      }

      id = R.id.txtBankAccNumber;
      TextView txtBankAccNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtBankAccNumber == null) {
        break missingId;
      }

      id = R.id.txtBankBranchCode;
      TextView txtBankBranchCode = ViewBindings.findChildViewById(rootView, id);
      if (txtBankBranchCode == null) {
        break missingId;
      }

      id = R.id.txtBankBranchName;
      TextView txtBankBranchName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankBranchName == null) {
        break missingId;
      }

      id = R.id.txtBankIban;
      TextView txtBankIban = ViewBindings.findChildViewById(rootView, id);
      if (txtBankIban == null) {
        break missingId;
      }

      id = R.id.txtBillingAddressDesc;
      TextView txtBillingAddressDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtBillingAddressDesc == null) {
        break missingId;
      }

      id = R.id.txtBillingAddressProvince;
      TextView txtBillingAddressProvince = ViewBindings.findChildViewById(rootView, id);
      if (txtBillingAddressProvince == null) {
        break missingId;
      }

      id = R.id.txtBillingAddressTitle;
      TextView txtBillingAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBillingAddressTitle == null) {
        break missingId;
      }

      id = R.id.txtCargoFee;
      TextView txtCargoFee = ViewBindings.findChildViewById(rootView, id);
      if (txtCargoFee == null) {
        break missingId;
      }

      id = R.id.txtCompanyName;
      TextView txtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyName == null) {
        break missingId;
      }

      id = R.id.txtLoyaltyPoint;
      TextView txtLoyaltyPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtLoyaltyPoint == null) {
        break missingId;
      }

      id = R.id.txtOrderDate;
      TextView txtOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderDate == null) {
        break missingId;
      }

      id = R.id.txtOrderId;
      TextView txtOrderId = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderId == null) {
        break missingId;
      }

      id = R.id.txtOrderTotal;
      TextView txtOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderTotal == null) {
        break missingId;
      }

      id = R.id.txtOrderTotalDiscount;
      TextView txtOrderTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderTotalDiscount == null) {
        break missingId;
      }

      id = R.id.txtOrderTrackDescriptionFirst;
      TextView txtOrderTrackDescriptionFirst = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderTrackDescriptionFirst == null) {
        break missingId;
      }

      id = R.id.txtOrderTrackDescriptionSecond;
      TextView txtOrderTrackDescriptionSecond = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderTrackDescriptionSecond == null) {
        break missingId;
      }

      id = R.id.txtOrderTrackDescriptionThird;
      TextView txtOrderTrackDescriptionThird = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderTrackDescriptionThird == null) {
        break missingId;
      }

      id = R.id.txtPaymentType;
      TextView txtPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentType == null) {
        break missingId;
      }

      id = R.id.txtShippingAddressDesc;
      TextView txtShippingAddressDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingAddressDesc == null) {
        break missingId;
      }

      id = R.id.txtShippingAddressProvince;
      TextView txtShippingAddressProvince = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingAddressProvince == null) {
        break missingId;
      }

      id = R.id.txtShippingAddressTitle;
      TextView txtShippingAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingAddressTitle == null) {
        break missingId;
      }

      id = R.id.txtSubTotal;
      TextView txtSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTotal == null) {
        break missingId;
      }

      id = R.id.viewPaymentTransferBottom;
      // Any View subclass with this ID satisfies the lookup, since both the variable and the field
      // are typed View.
      View viewPaymentTransferBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentTransferBottom == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast assumes the layout's root is
      // a LinearLayout, which matches the rootView field and getRoot's return type.
      return new ActivityOrderCompleteBinding((LinearLayout) rootView, btnContinue, btnOrderDetail,
          imgBank, imgInfo, imgInfo2, imgOrderTrack, lytAdditionalFee, lytAgtDeliveryDate,
          lytAgtDeliveryTime, lytAgtImmediateDelivery, lytAgtInformationText, lytBankInfo, lytCargo,
          lytLoyaltyPoint, lytOrderTotalDiscount, lytPaymentByTransferInfo, recyclerView,
          binding_toolbarOrderComplete, txtAdditionalFee, txtAgtDeliveryDate, txtAgtDeliveryTime,
          txtAgtImmediateDelivery, txtAgtInfoText, txtBankAccNumber, txtBankBranchCode,
          txtBankBranchName, txtBankIban, txtBillingAddressDesc, txtBillingAddressProvince,
          txtBillingAddressTitle, txtCargoFee, txtCompanyName, txtLoyaltyPoint, txtOrderDate,
          txtOrderId, txtOrderTotal, txtOrderTotalDiscount, txtOrderTrackDescriptionFirst,
          txtOrderTrackDescriptionSecond, txtOrderTrackDescriptionThird, txtPaymentType,
          txtShippingAddressDesc, txtShippingAddressProvince, txtShippingAddressTitle, txtSubTotal,
          viewPaymentTransferBottom);
    }
    // getResourceName gives the full name, for example
    // "com.velberio.supplementler:id/txtOrderId". It throws Resources.NotFoundException if id
    // is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that wants to handle this case
    // must catch that type. The message joins the fixed prefix with the full resource name found
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
