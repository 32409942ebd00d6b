/*
 * Holds typed references to the views of the login_fragment layout. It gets them either by
 * inflating that layout or by binding a view tree that already exists. Both inflate overloads end
 * in bind, which looks up each required child by id in a fixed order. For the included rows, bind
 * wraps the found view in that row's item binding. If an id is absent, bind stops at the first
 * such id and throws a NullPointerException that names it. Every field is final and set once in
 * the private constructor, so an instance is a fixed snapshot of one view tree.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

/**
 * The constructor is private, so instances come only from bind, called directly or through
 * inflate.
 */
public final class LoginFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountLayout;

  /**
   * Stores the item binding wrapped around the view with id layout_about_us, not the view itself.
   * layoutBankInfo uses the same item type, while most other rows use
   * AccountListItemLayoutBinding.
   */
  @NonNull
  public final AboutUsListItemLayoutBinding layoutAboutUs;

  @NonNull
  public final AccountListItemLayoutBinding layoutAddress;

  @NonNull
  public final AboutUsListItemLayoutBinding layoutBankInfo;

  @NonNull
  public final AccountListItemLayoutBinding layoutCall;

  @NonNull
  public final AccountListItemLayoutBinding layoutChangePass;

  @NonNull
  public final AccountListItemLayoutBinding layoutCheckSallaGonder;

  @NonNull
  public final AccountListItemLayoutBinding layoutContactUs;

  @NonNull
  public final AccountListItemLayoutBinding layoutCreditCard;

  @NonNull
  public final AccountListItemLayoutBinding layoutExit;

  @NonNull
  public final AccountListItemLayoutBinding layoutFavorites;

  @NonNull
  public final AccountListItemLayoutBinding layoutInfo;

  @NonNull
  public final AccountListItemLayoutBinding layoutOrder;

  /**
   * The only row bound through OtomatListItemLayoutBinding. otomatTitle is a separate TextView
   * that bind finds directly.
   */
  @NonNull
  public final OtomatListItemLayoutBinding layoutOtomat;

  @NonNull
  public final AccountListItemLayoutBinding layoutPersonalDataSercurity;

  @NonNull
  public final AccountListItemLayoutBinding layoutPrizeProgramming;

  @NonNull
  public final AccountListItemLayoutBinding layoutRateUs;

  @NonNull
  public final AccountListItemLayoutBinding layoutShop;

  @NonNull
  public final AccountListItemLayoutBinding layoutUserContract;

  @NonNull
  public final TextView otomatTitle;

  /**
   * Has no layout prefix in its name but is bound like the other rows, from the view with id
   * whatsapp_call.
   */
  @NonNull
  public final AccountListItemLayoutBinding whatsappCall;

  /**
   * Only stores its arguments, because bind has already checked every lookup. The argument order
   * must match the call at the end of bind.
   */
  private LoginFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountLayout, @NonNull AboutUsListItemLayoutBinding layoutAboutUs,
      @NonNull AccountListItemLayoutBinding layoutAddress,
      @NonNull AboutUsListItemLayoutBinding layoutBankInfo,
      @NonNull AccountListItemLayoutBinding layoutCall,
      @NonNull AccountListItemLayoutBinding layoutChangePass,
      @NonNull AccountListItemLayoutBinding layoutCheckSallaGonder,
      @NonNull AccountListItemLayoutBinding layoutContactUs,
      @NonNull AccountListItemLayoutBinding layoutCreditCard,
      @NonNull AccountListItemLayoutBinding layoutExit,
      @NonNull AccountListItemLayoutBinding layoutFavorites,
      @NonNull AccountListItemLayoutBinding layoutInfo,
      @NonNull AccountListItemLayoutBinding layoutOrder,
      @NonNull OtomatListItemLayoutBinding layoutOtomat,
      @NonNull AccountListItemLayoutBinding layoutPersonalDataSercurity,
      @NonNull AccountListItemLayoutBinding layoutPrizeProgramming,
      @NonNull AccountListItemLayoutBinding layoutRateUs,
      @NonNull AccountListItemLayoutBinding layoutShop,
      @NonNull AccountListItemLayoutBinding layoutUserContract, @NonNull TextView otomatTitle,
      @NonNull AccountListItemLayoutBinding whatsappCall) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutAddress = layoutAddress;
    this.layoutBankInfo = layoutBankInfo;
    this.layoutCall = layoutCall;
    this.layoutChangePass = layoutChangePass;
    this.layoutCheckSallaGonder = layoutCheckSallaGonder;
    this.layoutContactUs = layoutContactUs;
    this.layoutCreditCard = layoutCreditCard;
    this.layoutExit = layoutExit;
    this.layoutFavorites = layoutFavorites;
    this.layoutInfo = layoutInfo;
    this.layoutOrder = layoutOrder;
    this.layoutOtomat = layoutOtomat;
    this.layoutPersonalDataSercurity = layoutPersonalDataSercurity;
    this.layoutPrizeProgramming = layoutPrizeProgramming;
    this.layoutRateUs = layoutRateUs;
    this.layoutShop = layoutShop;
    this.layoutUserContract = layoutUserContract;
    this.otomatTitle = otomatTitle;
    this.whatsappCall = whatsappCall;
  }

  /**
   * Meets ViewBinding with a narrowed return type, so callers get the LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not turned into layout params until a
   * caller adds it to a container.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise it is dereferenced to
   * add the root.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from the parent's type. Passing false
    // stops it from attaching, so the returned view is the layout's own root and not parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * A root that has every id but is not a LinearLayout fails with a ClassCastException in the
   * final constructor call, not with the missing-id exception.
   */
  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and the block is left, id
    // still holds that lookup's id. For example, if account_layout is found but layout_about_us is
    // not, id stays R.id.layout_about_us and the message ends with id/layout_about_us.
    missingId: {
      // The order of these checks decides what gets reported: if several ids are missing, only the
      // earliest one in this sequence appears in the exception.
      id = R.id.account_layout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.layout_about_us;
      View layoutAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutUs == null) {
        break missingId;
      }
      // The included row is first found as a plain View and then passed to its item binding's
      // bind. The field keeps that binding.
      AboutUsListItemLayoutBinding binding_layoutAboutUs = AboutUsListItemLayoutBinding.bind(layoutAboutUs);

      id = R.id.layout_address;
      View layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }
      AccountListItemLayoutBinding binding_layoutAddress = AccountListItemLayoutBinding.bind(layoutAddress);

      id = R.id.layout_bank_info;
      View layoutBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBankInfo == null) {
        break missingId;
      }
      AboutUsListItemLayoutBinding binding_layoutBankInfo = AboutUsListItemLayoutBinding.bind(layoutBankInfo);

      id = R.id.layout_call;
      View layoutCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutCall == null) {
        break missingId;
      }
      AccountListItemLayoutBinding binding_layoutCall = AccountListItemLayoutBinding.bind(layoutCall);

      id = R.id.layout_change_pass;
      View layoutChangePass = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangePass == null) {
        break missingId;
      }
      AccountListItemLayoutBinding binding_layoutChangePass = AccountListItemLayoutBinding.bind(layoutChangePass);

      id = R.id.layout_check_salla_gonder;
      View layoutCheckSallaGonder = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckSallaGonder == null) {
        break missingId;
      }
      AccountListItemLayoutBinding binding_layoutCheckSallaGonder = AccountListItemLayoutBinding.bind(layoutCheckSallaGonder);

      id = R.id.layout_contact_us;
      View layoutContactUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactUs == null) {
        break missingId;
      }
      AccountListItemLayoutBinding binding_layoutContactUs = AccountListItemLayoutBinding.bind(layoutContactUs);

      id = R.id.layout_credit_card;
      View layoutCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditCard == null) {
        break missingId;
      }
      AccountListItemLayoutBinding binding_layoutCreditCard = AccountListItemLayoutBinding.bind(layoutCreditCard);

      id = R.id.layout_exit;
      View layoutExit = ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }
      AccountListItemLayoutBinding binding_layoutExit = AccountListItemLayoutBinding.bind(layoutExit);

      id = R.id.layout_favorites;
      View layoutFavorites = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavorites == null) {
        break missingId;
      }
      AccountListItemLayoutBinding binding_layoutFavorites = AccountListItemLayoutBinding.bind(layoutFavorites);

      id = R.id.layout_info;
      View layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }
      AccountListItemLayoutBinding binding_layoutInfo = AccountListItemLayoutBinding.bind(layoutInfo);

      id = R.id.layout_order;
      View layoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrder == null) {
        break missingId;
      }
      AccountListItemLayoutBinding binding_layoutOrder = AccountListItemLayoutBinding.bind(layoutOrder);

      id = R.id.layout_otomat;
      View layoutOtomat = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtomat == null) {
        break missingId;
      }
      OtomatListItemLayoutBinding binding_layoutOtomat = OtomatListItemLayoutBinding.bind(layoutOtomat);

      id = R.id.layout_personal_data_sercurity;
      View layoutPersonalDataSercurity = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalDataSercurity == null) {
        break missingId;
      }
      AccountListItemLayoutBinding binding_layoutPersonalDataSercurity = AccountListItemLayoutBinding.bind(layoutPersonalDataSercurity);

      id = R.id.layout_prize_programming;
      View layoutPrizeProgramming = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrizeProgramming == null) {
        break missingId;
      }
      AccountListItemLayoutBinding binding_layoutPrizeProgramming = AccountListItemLayoutBinding.bind(layoutPrizeProgramming);

      id = R.id.layout_rate_us;
      View layoutRateUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateUs == null) {
        break missingId;
      }
      AccountListItemLayoutBinding binding_layoutRateUs = AccountListItemLayoutBinding.bind(layoutRateUs);

      id = R.id.layout_shop;
      View layoutShop = ViewBindings.findChildViewById(rootView, id);
      if (layoutShop == null) {
        break missingId;
      }
      AccountListItemLayoutBinding binding_layoutShop = AccountListItemLayoutBinding.bind(layoutShop);

      id = R.id.layout_user_contract;
      View layoutUserContract = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserContract == null) {
        break missingId;
      }
      AccountListItemLayoutBinding binding_layoutUserContract = AccountListItemLayoutBinding.bind(layoutUserContract);

      // Bound directly as a TextView, with no item binding around it, unlike the rows around it.
      id = R.id.otomat_title;
      TextView otomatTitle = ViewBindings.findChildViewById(rootView, id);
      if (otomatTitle == null) {
        break missingId;
      }

      id = R.id.whatsapp_call;
      View whatsappCall = ViewBindings.findChildViewById(rootView, id);
      if (whatsappCall == null) {
        break missingId;
      }
      AccountListItemLayoutBinding binding_whatsappCall = AccountListItemLayoutBinding.bind(whatsappCall);

      // rootView is cast only here, after every lookup has succeeded.
      return new LoginFragmentBinding((LinearLayout) rootView, accountLayout,
          binding_layoutAboutUs, binding_layoutAddress, binding_layoutBankInfo, binding_layoutCall,
          binding_layoutChangePass, binding_layoutCheckSallaGonder, binding_layoutContactUs,
          binding_layoutCreditCard, binding_layoutExit, binding_layoutFavorites, binding_layoutInfo,
          binding_layoutOrder, binding_layoutOtomat, binding_layoutPersonalDataSercurity,
          binding_layoutPrizeProgramming, binding_layoutRateUs, binding_layoutShop,
          binding_layoutUserContract, otomatTitle, binding_whatsappCall);
    }
    // Reached only through a break, since the success path returns from inside the block.
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
