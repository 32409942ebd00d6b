/*
 * Binds the pay-at-the-door payment form: two CheckBoxes for cash or card and three cash
 * information TextViews. It also binds two agreement blocks, each a LinearLayout with its own
 * CheckBox and TextView, plus a separate info TextView. inflate loads the layout and calls bind,
 * which resolves all twelve children in a fixed order and only then calls the private constructor.
 * Any missing child aborts with an exception, so an existing instance always holds all twelve
 * views, and it keeps no state beyond these references.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class CheckoutPayAtTheDoorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox payAtTheDoorWithCashCheckbox;

  @NonNull
  public final CheckBox payAtTheDoorWithCreditCardCheckBox;

  @NonNull
  public final TextView payAtTheDoorCashInfoLabel;

  @NonNull
  public final TextView payAtTheDoorCashInfo1;

  @NonNull
  public final TextView payAtTheDoorCashInfo2;

  /**
   * Container for the sales agreement row. salesContractCheckBox and salesContractText are looked
   * up by their own IDs rather than through this field, so they can be reached without going
   * through the container.
   */
  @NonNull
  public final LinearLayout salesContract;

  @NonNull
  public final CheckBox salesContractCheckBox;

  @NonNull
  public final TextView salesContractText;

  /**
   * Looked up independently of the personal agreement container that follows; bind does not check
   * how the two are nested.
   */
  @NonNull
  public final TextView personalContractInfo;

  @NonNull
  public final LinearLayout personalContract;

  @NonNull
  public final CheckBox personalContractCheckBox;

  @NonNull
  public final TextView personalContractText;

  /**
   * Takes all twelve views already checked by bind. The parameter order must match the call in
   * bind, since several adjacent parameters share a type and a swap would still compile.
   */
  private CheckoutPayAtTheDoorFragmentBinding(@NonNull LinearLayout rootView, @NonNull CheckBox payAtTheDoorWithCashCheckbox, @NonNull CheckBox payAtTheDoorWithCreditCardCheckBox, @NonNull TextView payAtTheDoorCashInfoLabel, @NonNull TextView payAtTheDoorCashInfo1, @NonNull TextView payAtTheDoorCashInfo2, @NonNull LinearLayout salesContract, @NonNull CheckBox salesContractCheckBox, @NonNull TextView salesContractText, @NonNull TextView personalContractInfo, @NonNull LinearLayout personalContract, @NonNull CheckBox personalContractCheckBox, @NonNull TextView personalContractText) {
    this.rootView = rootView;
    this.payAtTheDoorWithCashCheckbox = payAtTheDoorWithCashCheckbox;
    this.payAtTheDoorWithCreditCardCheckBox = payAtTheDoorWithCreditCardCheckBox;
    this.payAtTheDoorCashInfoLabel = payAtTheDoorCashInfoLabel;
    this.payAtTheDoorCashInfo1 = payAtTheDoorCashInfo1;
    this.payAtTheDoorCashInfo2 = payAtTheDoorCashInfo2;
    this.salesContract = salesContract;
    this.salesContractCheckBox = salesContractCheckBox;
    this.salesContractText = salesContractText;
    this.personalContractInfo = personalContractInfo;
    this.personalContract = personalContract;
    this.personalContractCheckBox = personalContractCheckBox;
    this.personalContractText = personalContractText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPayAtTheDoorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's XML layout parameters. The returned view needs
    // parameters from wherever it is later added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPayAtTheDoorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by addView when requested. A null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.checkout_pay_at_the_door_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPayAtTheDoorFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each one. The first null breaks out with id
    // naming that view; a layout with everything except personalContractText reports that ID after
    // eleven successful lookups.
    missingId: {
      id = R.id.payAtTheDoorWithCashCheckbox;
      CheckBox payAtTheDoorWithCashCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (payAtTheDoorWithCashCheckbox == null) {
        break missingId;
      }

      id = R.id.payAtTheDoorWithCreditCardCheckBox;
      CheckBox payAtTheDoorWithCreditCardCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (payAtTheDoorWithCreditCardCheckBox == null) {
        break missingId;
      }

      id = R.id.payAtTheDoorCashInfoLabel;
      TextView payAtTheDoorCashInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (payAtTheDoorCashInfoLabel == null) {
        break missingId;
      }

      id = R.id.payAtTheDoorCashInfo1;
      TextView payAtTheDoorCashInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (payAtTheDoorCashInfo1 == null) {
        break missingId;
      }

      id = R.id.payAtTheDoorCashInfo2;
      TextView payAtTheDoorCashInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (payAtTheDoorCashInfo2 == null) {
        break missingId;
      }

      id = R.id.salesContract;
      // The lookup result is cast to the declared LinearLayout at assignment. A view of another
      // class under this ID throws ClassCastException rather than taking the missing-view path.
      LinearLayout salesContract = ViewBindings.findChildViewById(rootView, id);
      if (salesContract == null) {
        break missingId;
      }

      id = R.id.salesContractCheckBox;
      CheckBox salesContractCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (salesContractCheckBox == null) {
        break missingId;
      }

      id = R.id.salesContractText;
      TextView salesContractText = ViewBindings.findChildViewById(rootView, id);
      if (salesContractText == null) {
        break missingId;
      }

      id = R.id.personalContractInfo;
      TextView personalContractInfo = ViewBindings.findChildViewById(rootView, id);
      if (personalContractInfo == null) {
        break missingId;
      }

      id = R.id.personalContract;
      LinearLayout personalContract = ViewBindings.findChildViewById(rootView, id);
      if (personalContract == null) {
        break missingId;
      }

      id = R.id.personalContractCheckBox;
      CheckBox personalContractCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (personalContractCheckBox == null) {
        break missingId;
      }

      id = R.id.personalContractText;
      TextView personalContractText = ViewBindings.findChildViewById(rootView, id);
      if (personalContractText == null) {
        break missingId;
      }

      return new CheckoutPayAtTheDoorFragmentBinding((LinearLayout) rootView, payAtTheDoorWithCashCheckbox, payAtTheDoorWithCreditCardCheckBox, payAtTheDoorCashInfoLabel, payAtTheDoorCashInfo1, payAtTheDoorCashInfo2, salesContract, salesContractCheckBox, salesContractText, personalContractInfo, personalContract, personalContractCheckBox, personalContractText);
    }
    // Only reached by a break. getResourceName turns the int ID into a readable name, and it
    // throws its own exception if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
