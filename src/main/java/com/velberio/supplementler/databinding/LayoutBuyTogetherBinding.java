/*
 * Gives typed access to the layout_buy_together layout: a LinearLayout root, a title text, and
 * three container groups named Schema0, Schema1 and Schema2 that hold one, two and three sets of
 * product views. A closing block holds the total, discount, earning and basket views. inflate
 * builds the tree and calls bind, which looks up all 73 children by id in declaration order and
 * constructs the binding only when every one is present. Every group is required at once, so the
 * layout must keep all three schema containers and their children.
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

public final class LayoutBuyTogetherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * txtBuyTogetherWidgetTitle is the first lookup in bind, so a layout lacking it fails before any
   * schema view is checked.
   */
  @NonNull
  public final TextView txtBuyTogetherWidgetTitle;

  /**
   * Schema0 container. It and the twelve fields after it, up to
   * txtBuyTogetherProductSelectedVariantSchema0, form the group with one set of product views and
   * occupy lookups 2 to 14 in bind. Fields are declared in the same order in which they are looked
   * up and passed to the constructor, and keeping that order makes the three lists easy to
   * compare.
   */
  @NonNull
  public final LinearLayout lytBuyTogetherSchema0Container;

  /**
   * lytProductQuantityBadge and txtProductQuantityBadge carry no schema suffix, yet they sit
   * between the Schema0 container and the Schema0 image in declaration and lookup order, as
   * lookups 3 and 4. No Schema1 or Schema2 group has a matching pair, so a search by schema suffix
   * alone misses them.
   */
  @NonNull
  public final LinearLayout lytProductQuantityBadge;

  @NonNull
  public final TextView txtProductQuantityBadge;

  /**
   * The Schema0 image name has no Product word, unlike the Schema2 images. Field names follow
   * slightly different patterns across the groups, so match them one by one when adding, removing
   * or renaming views.
   */
  @NonNull
  public final ImageView imgBuyTogetherSchema0;

  /**
   * Schema0 and Schema1 spell this text Skt, while Schema2 spells it SKT after the product
   * ordinal. Each field name must match its layout id exactly, because bind reads R.id entries of
   * the same names.
   */
  @NonNull
  public final TextView txtBuyTogetherSktProductSchema0;

  @NonNull
  public final TextView txtBuyTogetherProductNameSchema0;

  /**
   * The Schema0 price and old price names repeat Product, as in ProductPriceProduct; the Schema1
   * and Schema2 price fields do not.
   */
  @NonNull
  public final TextView txtBuyTogetherProductPriceProductSchema0;

  @NonNull
  public final TextView txtBuyTogetherProductOldPriceProductSchema0;

  /**
   * Each product set has two LinearLayout blocks: a VariantSelector block with one name text, and
   * a SelectedVariant block with two texts. All five views are required in every set of every
   * group.
   */
  @NonNull
  public final LinearLayout lytBuyTogetherProductVariantSelectorSchema0;

  @NonNull
  public final TextView txtBuyTogetherProductVariantSelectorNameSchema0;

  /**
   * The SelectedVariant block's two TextViews, a name text and a value text, are looked up from
   * the root rather than through this block. They are bound even when the block itself is hidden,
   * since lookup by id does not depend on visibility.
   */
  @NonNull
  public final LinearLayout lytBuyTogetherProductSelectedVariantSchema0;

  @NonNull
  public final TextView txtBuyTogetherProductSelectedVariantNameSchema0;

  /**
   * Last Schema0 field, lookup 14; the next declaration opens the Schema1 group.
   */
  @NonNull
  public final TextView txtBuyTogetherProductSelectedVariantSchema0;

  /**
   * Schema1 container, lookup 15. The two product sets after it, First and Second, take lookups 16
   * to 25 and 26 to 35, ten views each: image, Skt text, name, price, old price, and the five
   * variant views.
   */
  @NonNull
  public final LinearLayout lytBuyTogetherSchema1Container;

  /**
   * Schema1 images are named FirstSchema1 and SecondSchema1 without the word Product, while their
   * texts include it, as in txtBuyTogetherFirstProductNameSchema1.
   */
  @NonNull
  public final ImageView imgBuyTogetherFirstSchema1;

  @NonNull
  public final TextView txtBuyTogetherSktFirstProductSchema1;

  @NonNull
  public final TextView txtBuyTogetherFirstProductNameSchema1;

  @NonNull
  public final TextView txtBuyTogetherFirstProductPriceSchema1;

  @NonNull
  public final TextView txtBuyTogetherFirstProductOldPriceSchema1;

  /**
   * This selector block's name inserts Product before FirstProduct, while the selected-variant
   * block below it does not. The two LinearLayouts are separate lookups, and both must exist.
   */
  @NonNull
  public final LinearLayout lytBuyTogetherProductFirstProductVariantSelectorSchema1;

  @NonNull
  public final TextView txtBuyTogetherFirstProductVariantSelectorNameSchema1;

  @NonNull
  public final LinearLayout lytBuyTogetherFirstProductSelectedVariantSchema1;

  @NonNull
  public final TextView txtBuyTogetherFirstProductSelectedVariantNameSchema1;

  @NonNull
  public final TextView txtBuyTogetherFirstProductSelectedVariantSchema1;

  /**
   * Start of the second Schema1 set, lookup 26; its ten fields mirror the first set field for
   * field.
   */
  @NonNull
  public final ImageView imgBuyTogetherSecondSchema1;

  @NonNull
  public final TextView txtBuyTogetherSktSecondProductSchema1;

  @NonNull
  public final TextView txtBuyTogetherSecondProductNameSchema1;

  @NonNull
  public final TextView txtBuyTogetherSecondProductPriceSchema1;

  @NonNull
  public final TextView txtBuyTogetherSecondProductOldPriceSchema1;

  @NonNull
  public final LinearLayout lytBuyTogetherProductSecondProductVariantSelectorSchema1;

  @NonNull
  public final TextView txtBuyTogetherSecondProductVariantSelectorNameSchema1;

  @NonNull
  public final LinearLayout lytBuyTogetherSecondProductSelectedVariantSchema1;

  @NonNull
  public final TextView txtBuyTogetherSecondProductSelectedVariantNameSchema1;

  @NonNull
  public final TextView txtBuyTogetherSecondProductSelectedVariantSchema1;

  /**
   * Schema2 container, lookup 36. Its three sets, First, Second and Third, take lookups 37 to 46,
   * 47 to 56 and 57 to 66, so this group alone holds 31 of the 73 required children.
   */
  @NonNull
  public final LinearLayout lytBuyTogetherSchema2Container;

  /**
   * Schema2 image names include Product, unlike the Schema1 images, and their code text is spelled
   * SKT.
   */
  @NonNull
  public final ImageView imgBuyTogetherFirstProductSchema2;

  @NonNull
  public final TextView txtBuyTogetherFirstProductSKTSchema2;

  @NonNull
  public final TextView txtBuyTogetherFirstProductNameSchema2;

  @NonNull
  public final TextView txtBuyTogetherFirstProductPriceSchema2;

  @NonNull
  public final TextView txtBuyTogetherFirstProductOldPriceSchema2;

  /**
   * Schema2 follows the Schema1 naming here: Product is inserted before FirstProduct for the
   * selector block but not for the selected-variant block.
   */
  @NonNull
  public final LinearLayout lytBuyTogetherProductFirstProductVariantSelectorSchema2;

  @NonNull
  public final TextView txtBuyTogetherFirstProductVariantSelectorNameSchema2;

  @NonNull
  public final LinearLayout lytBuyTogetherFirstProductSelectedVariantSchema2;

  @NonNull
  public final TextView txtBuyTogetherFirstProductSelectedVariantNameSchema2;

  @NonNull
  public final TextView txtBuyTogetherFirstProductSelectedVariantSchema2;

  /**
   * Second Schema2 set, lookups 47 to 56, in the same field order as the first.
   */
  @NonNull
  public final ImageView imgBuyTogetherSecondProductSchema2;

  @NonNull
  public final TextView txtBuyTogetherSecondProductSKTSchema2;

  @NonNull
  public final TextView txtBuyTogetherSecondProductNameSchema2;

  @NonNull
  public final TextView txtBuyTogetherSecondProductPriceSchema2;

  @NonNull
  public final TextView txtBuyTogetherSecondProductOldPriceSchema2;

  @NonNull
  public final LinearLayout lytBuyTogetherProductSecondProductVariantSelectorSchema2;

  @NonNull
  public final TextView txtBuyTogetherSecondProductVariantSelectorNameSchema2;

  @NonNull
  public final LinearLayout lytBuyTogetherSecondProductSelectedVariantSchema2;

  @NonNull
  public final TextView txtBuyTogetherSecondProductSelectedVariantNameSchema2;

  @NonNull
  public final TextView txtBuyTogetherSecondProductSelectedVariantSchema2;

  /**
   * Third Schema2 set, lookups 57 to 66. No other group has a third set, so these ten fields exist
   * only here.
   */
  @NonNull
  public final ImageView imgBuyTogetherThirdProductSchema2;

  @NonNull
  public final TextView txtBuyTogetherThirdProductSKTSchema2;

  @NonNull
  public final TextView txtBuyTogetherThirdProductNameSchema2;

  @NonNull
  public final TextView txtBuyTogetherThirdProductPriceSchema2;

  @NonNull
  public final TextView txtBuyTogetherThirdProductOldPriceSchema2;

  /**
   * The third set's selector block has the same extra Product in its name as the first and second
   * sets' selector blocks.
   */
  @NonNull
  public final LinearLayout lytBuyTogetherProductThirdProductVariantSelectorSchema2;

  @NonNull
  public final TextView txtBuyTogetherThirdProductVariantSelectorNameSchema2;

  @NonNull
  public final LinearLayout lytBuyTogetherThirdProductSelectedVariantSchema2;

  @NonNull
  public final TextView txtBuyTogetherThirdProductSelectedVariantNameSchema2;

  @NonNull
  public final TextView txtBuyTogetherThirdProductSelectedVariantSchema2;

  /**
   * Closing block, lookups 67 to 73: the order total LinearLayout and its text, the discount
   * LinearLayout with its two texts, the earning text and the basket view. These names carry no
   * schema suffix, and each view is bound once, outside the three groups.
   */
  @NonNull
  public final LinearLayout lytBuyTogetherOrderTotal;

  /**
   * Lookup 68; found from the root like every other child, not through lytBuyTogetherOrderTotal.
   */
  @NonNull
  public final TextView txtBuyTogetherOrderTotal;

  /**
   * The discount block's old price and price texts are separate fields, found from the root as
   * lookups 70 and 71. Nothing in this class relates their contents.
   */
  @NonNull
  public final LinearLayout lytBuyTogetherDiscount;

  @NonNull
  public final TextView txtBuyTogetherDiscountOldPrice;

  @NonNull
  public final TextView txtBuyTogetherDiscountPrice;

  /**
   * txtBuyTogetherEarning is a plain TextView, lookup 72, declared after the discount texts and
   * before the basket view.
   */
  @NonNull
  public final TextView txtBuyTogetherEarning;

  /**
   * Despite its card prefix, this is bound as a LinearLayout, so the layout must declare a
   * LinearLayout or a subclass under this id. It is the 73rd and last lookup, so any earlier
   * failure hides a problem here until that failure is cleared.
   */
  @NonNull
  public final LinearLayout cardBuyTogetherAddToBasket;

  /**
   * Private and reached only from bind, which passes 74 arguments: the root and 73 children. Many
   * neighbouring parameters share the TextView type, so swapping two arguments at the call in bind
   * would still compile and would silently wire one field to another view. Keep the parameter
   * list, the assignments and the call in the same order.
   */
  private LayoutBuyTogetherBinding(@NonNull LinearLayout rootView, @NonNull TextView txtBuyTogetherWidgetTitle, @NonNull LinearLayout lytBuyTogetherSchema0Container, @NonNull LinearLayout lytProductQuantityBadge, @NonNull TextView txtProductQuantityBadge, @NonNull ImageView imgBuyTogetherSchema0, @NonNull TextView txtBuyTogetherSktProductSchema0, @NonNull TextView txtBuyTogetherProductNameSchema0, @NonNull TextView txtBuyTogetherProductPriceProductSchema0, @NonNull TextView txtBuyTogetherProductOldPriceProductSchema0, @NonNull LinearLayout lytBuyTogetherProductVariantSelectorSchema0, @NonNull TextView txtBuyTogetherProductVariantSelectorNameSchema0, @NonNull LinearLayout lytBuyTogetherProductSelectedVariantSchema0, @NonNull TextView txtBuyTogetherProductSelectedVariantNameSchema0, @NonNull TextView txtBuyTogetherProductSelectedVariantSchema0, @NonNull LinearLayout lytBuyTogetherSchema1Container, @NonNull ImageView imgBuyTogetherFirstSchema1, @NonNull TextView txtBuyTogetherSktFirstProductSchema1, @NonNull TextView txtBuyTogetherFirstProductNameSchema1, @NonNull TextView txtBuyTogetherFirstProductPriceSchema1, @NonNull TextView txtBuyTogetherFirstProductOldPriceSchema1, @NonNull LinearLayout lytBuyTogetherProductFirstProductVariantSelectorSchema1, @NonNull TextView txtBuyTogetherFirstProductVariantSelectorNameSchema1, @NonNull LinearLayout lytBuyTogetherFirstProductSelectedVariantSchema1, @NonNull TextView txtBuyTogetherFirstProductSelectedVariantNameSchema1, @NonNull TextView txtBuyTogetherFirstProductSelectedVariantSchema1, @NonNull ImageView imgBuyTogetherSecondSchema1, @NonNull TextView txtBuyTogetherSktSecondProductSchema1, @NonNull TextView txtBuyTogetherSecondProductNameSchema1, @NonNull TextView txtBuyTogetherSecondProductPriceSchema1, @NonNull TextView txtBuyTogetherSecondProductOldPriceSchema1, @NonNull LinearLayout lytBuyTogetherProductSecondProductVariantSelectorSchema1, @NonNull TextView txtBuyTogetherSecondProductVariantSelectorNameSchema1, @NonNull LinearLayout lytBuyTogetherSecondProductSelectedVariantSchema1, @NonNull TextView txtBuyTogetherSecondProductSelectedVariantNameSchema1, @NonNull TextView txtBuyTogetherSecondProductSelectedVariantSchema1, @NonNull LinearLayout lytBuyTogetherSchema2Container, @NonNull ImageView imgBuyTogetherFirstProductSchema2, @NonNull TextView txtBuyTogetherFirstProductSKTSchema2, @NonNull TextView txtBuyTogetherFirstProductNameSchema2, @NonNull TextView txtBuyTogetherFirstProductPriceSchema2, @NonNull TextView txtBuyTogetherFirstProductOldPriceSchema2, @NonNull LinearLayout lytBuyTogetherProductFirstProductVariantSelectorSchema2, @NonNull TextView txtBuyTogetherFirstProductVariantSelectorNameSchema2, @NonNull LinearLayout lytBuyTogetherFirstProductSelectedVariantSchema2, @NonNull TextView txtBuyTogetherFirstProductSelectedVariantNameSchema2, @NonNull TextView txtBuyTogetherFirstProductSelectedVariantSchema2, @NonNull ImageView imgBuyTogetherSecondProductSchema2, @NonNull TextView txtBuyTogetherSecondProductSKTSchema2, @NonNull TextView txtBuyTogetherSecondProductNameSchema2, @NonNull TextView txtBuyTogetherSecondProductPriceSchema2, @NonNull TextView txtBuyTogetherSecondProductOldPriceSchema2, @NonNull LinearLayout lytBuyTogetherProductSecondProductVariantSelectorSchema2, @NonNull TextView txtBuyTogetherSecondProductVariantSelectorNameSchema2, @NonNull LinearLayout lytBuyTogetherSecondProductSelectedVariantSchema2, @NonNull TextView txtBuyTogetherSecondProductSelectedVariantNameSchema2, @NonNull TextView txtBuyTogetherSecondProductSelectedVariantSchema2, @NonNull ImageView imgBuyTogetherThirdProductSchema2, @NonNull TextView txtBuyTogetherThirdProductSKTSchema2, @NonNull TextView txtBuyTogetherThirdProductNameSchema2, @NonNull TextView txtBuyTogetherThirdProductPriceSchema2, @NonNull TextView txtBuyTogetherThirdProductOldPriceSchema2, @NonNull LinearLayout lytBuyTogetherProductThirdProductVariantSelectorSchema2, @NonNull TextView txtBuyTogetherThirdProductVariantSelectorNameSchema2, @NonNull LinearLayout lytBuyTogetherThirdProductSelectedVariantSchema2, @NonNull TextView txtBuyTogetherThirdProductSelectedVariantNameSchema2, @NonNull TextView txtBuyTogetherThirdProductSelectedVariantSchema2, @NonNull LinearLayout lytBuyTogetherOrderTotal, @NonNull TextView txtBuyTogetherOrderTotal, @NonNull LinearLayout lytBuyTogetherDiscount, @NonNull TextView txtBuyTogetherDiscountOldPrice, @NonNull TextView txtBuyTogetherDiscountPrice, @NonNull TextView txtBuyTogetherEarning, @NonNull LinearLayout cardBuyTogetherAddToBasket) {
    this.rootView = rootView;
    this.txtBuyTogetherWidgetTitle = txtBuyTogetherWidgetTitle;
    this.lytBuyTogetherSchema0Container = lytBuyTogetherSchema0Container;
    this.lytProductQuantityBadge = lytProductQuantityBadge;
    this.txtProductQuantityBadge = txtProductQuantityBadge;
    this.imgBuyTogetherSchema0 = imgBuyTogetherSchema0;
    this.txtBuyTogetherSktProductSchema0 = txtBuyTogetherSktProductSchema0;
    this.txtBuyTogetherProductNameSchema0 = txtBuyTogetherProductNameSchema0;
    this.txtBuyTogetherProductPriceProductSchema0 = txtBuyTogetherProductPriceProductSchema0;
    this.txtBuyTogetherProductOldPriceProductSchema0 = txtBuyTogetherProductOldPriceProductSchema0;
    this.lytBuyTogetherProductVariantSelectorSchema0 = lytBuyTogetherProductVariantSelectorSchema0;
    this.txtBuyTogetherProductVariantSelectorNameSchema0 = txtBuyTogetherProductVariantSelectorNameSchema0;
    this.lytBuyTogetherProductSelectedVariantSchema0 = lytBuyTogetherProductSelectedVariantSchema0;
    this.txtBuyTogetherProductSelectedVariantNameSchema0 = txtBuyTogetherProductSelectedVariantNameSchema0;
    this.txtBuyTogetherProductSelectedVariantSchema0 = txtBuyTogetherProductSelectedVariantSchema0;
    this.lytBuyTogetherSchema1Container = lytBuyTogetherSchema1Container;
    this.imgBuyTogetherFirstSchema1 = imgBuyTogetherFirstSchema1;
    this.txtBuyTogetherSktFirstProductSchema1 = txtBuyTogetherSktFirstProductSchema1;
    this.txtBuyTogetherFirstProductNameSchema1 = txtBuyTogetherFirstProductNameSchema1;
    this.txtBuyTogetherFirstProductPriceSchema1 = txtBuyTogetherFirstProductPriceSchema1;
    this.txtBuyTogetherFirstProductOldPriceSchema1 = txtBuyTogetherFirstProductOldPriceSchema1;
    this.lytBuyTogetherProductFirstProductVariantSelectorSchema1 = lytBuyTogetherProductFirstProductVariantSelectorSchema1;
    this.txtBuyTogetherFirstProductVariantSelectorNameSchema1 = txtBuyTogetherFirstProductVariantSelectorNameSchema1;
    this.lytBuyTogetherFirstProductSelectedVariantSchema1 = lytBuyTogetherFirstProductSelectedVariantSchema1;
    this.txtBuyTogetherFirstProductSelectedVariantNameSchema1 = txtBuyTogetherFirstProductSelectedVariantNameSchema1;
    this.txtBuyTogetherFirstProductSelectedVariantSchema1 = txtBuyTogetherFirstProductSelectedVariantSchema1;
    this.imgBuyTogetherSecondSchema1 = imgBuyTogetherSecondSchema1;
    this.txtBuyTogetherSktSecondProductSchema1 = txtBuyTogetherSktSecondProductSchema1;
    this.txtBuyTogetherSecondProductNameSchema1 = txtBuyTogetherSecondProductNameSchema1;
    this.txtBuyTogetherSecondProductPriceSchema1 = txtBuyTogetherSecondProductPriceSchema1;
    this.txtBuyTogetherSecondProductOldPriceSchema1 = txtBuyTogetherSecondProductOldPriceSchema1;
    this.lytBuyTogetherProductSecondProductVariantSelectorSchema1 = lytBuyTogetherProductSecondProductVariantSelectorSchema1;
    this.txtBuyTogetherSecondProductVariantSelectorNameSchema1 = txtBuyTogetherSecondProductVariantSelectorNameSchema1;
    this.lytBuyTogetherSecondProductSelectedVariantSchema1 = lytBuyTogetherSecondProductSelectedVariantSchema1;
    this.txtBuyTogetherSecondProductSelectedVariantNameSchema1 = txtBuyTogetherSecondProductSelectedVariantNameSchema1;
    this.txtBuyTogetherSecondProductSelectedVariantSchema1 = txtBuyTogetherSecondProductSelectedVariantSchema1;
    this.lytBuyTogetherSchema2Container = lytBuyTogetherSchema2Container;
    this.imgBuyTogetherFirstProductSchema2 = imgBuyTogetherFirstProductSchema2;
    this.txtBuyTogetherFirstProductSKTSchema2 = txtBuyTogetherFirstProductSKTSchema2;
    this.txtBuyTogetherFirstProductNameSchema2 = txtBuyTogetherFirstProductNameSchema2;
    this.txtBuyTogetherFirstProductPriceSchema2 = txtBuyTogetherFirstProductPriceSchema2;
    this.txtBuyTogetherFirstProductOldPriceSchema2 = txtBuyTogetherFirstProductOldPriceSchema2;
    this.lytBuyTogetherProductFirstProductVariantSelectorSchema2 = lytBuyTogetherProductFirstProductVariantSelectorSchema2;
    this.txtBuyTogetherFirstProductVariantSelectorNameSchema2 = txtBuyTogetherFirstProductVariantSelectorNameSchema2;
    this.lytBuyTogetherFirstProductSelectedVariantSchema2 = lytBuyTogetherFirstProductSelectedVariantSchema2;
    this.txtBuyTogetherFirstProductSelectedVariantNameSchema2 = txtBuyTogetherFirstProductSelectedVariantNameSchema2;
    this.txtBuyTogetherFirstProductSelectedVariantSchema2 = txtBuyTogetherFirstProductSelectedVariantSchema2;
    this.imgBuyTogetherSecondProductSchema2 = imgBuyTogetherSecondProductSchema2;
    this.txtBuyTogetherSecondProductSKTSchema2 = txtBuyTogetherSecondProductSKTSchema2;
    this.txtBuyTogetherSecondProductNameSchema2 = txtBuyTogetherSecondProductNameSchema2;
    this.txtBuyTogetherSecondProductPriceSchema2 = txtBuyTogetherSecondProductPriceSchema2;
    this.txtBuyTogetherSecondProductOldPriceSchema2 = txtBuyTogetherSecondProductOldPriceSchema2;
    this.lytBuyTogetherProductSecondProductVariantSelectorSchema2 = lytBuyTogetherProductSecondProductVariantSelectorSchema2;
    this.txtBuyTogetherSecondProductVariantSelectorNameSchema2 = txtBuyTogetherSecondProductVariantSelectorNameSchema2;
    this.lytBuyTogetherSecondProductSelectedVariantSchema2 = lytBuyTogetherSecondProductSelectedVariantSchema2;
    this.txtBuyTogetherSecondProductSelectedVariantNameSchema2 = txtBuyTogetherSecondProductSelectedVariantNameSchema2;
    this.txtBuyTogetherSecondProductSelectedVariantSchema2 = txtBuyTogetherSecondProductSelectedVariantSchema2;
    this.imgBuyTogetherThirdProductSchema2 = imgBuyTogetherThirdProductSchema2;
    this.txtBuyTogetherThirdProductSKTSchema2 = txtBuyTogetherThirdProductSKTSchema2;
    this.txtBuyTogetherThirdProductNameSchema2 = txtBuyTogetherThirdProductNameSchema2;
    this.txtBuyTogetherThirdProductPriceSchema2 = txtBuyTogetherThirdProductPriceSchema2;
    this.txtBuyTogetherThirdProductOldPriceSchema2 = txtBuyTogetherThirdProductOldPriceSchema2;
    this.lytBuyTogetherProductThirdProductVariantSelectorSchema2 = lytBuyTogetherProductThirdProductVariantSelectorSchema2;
    this.txtBuyTogetherThirdProductVariantSelectorNameSchema2 = txtBuyTogetherThirdProductVariantSelectorNameSchema2;
    this.lytBuyTogetherThirdProductSelectedVariantSchema2 = lytBuyTogetherThirdProductSelectedVariantSchema2;
    this.txtBuyTogetherThirdProductSelectedVariantNameSchema2 = txtBuyTogetherThirdProductSelectedVariantNameSchema2;
    this.txtBuyTogetherThirdProductSelectedVariantSchema2 = txtBuyTogetherThirdProductSelectedVariantSchema2;
    this.lytBuyTogetherOrderTotal = lytBuyTogetherOrderTotal;
    this.txtBuyTogetherOrderTotal = txtBuyTogetherOrderTotal;
    this.lytBuyTogetherDiscount = lytBuyTogetherDiscount;
    this.txtBuyTogetherDiscountOldPrice = txtBuyTogetherDiscountOldPrice;
    this.txtBuyTogetherDiscountPrice = txtBuyTogetherDiscountPrice;
    this.txtBuyTogetherEarning = txtBuyTogetherEarning;
    this.cardBuyTogetherAddToBasket = cardBuyTogetherAddToBasket;
  }

  /**
   * Returns the LinearLayout root passed to bind, typed more narrowly than ViewBinding's View, so
   * LinearLayout methods need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is unattached and its layout_ attributes have nothing
   * to be resolved against; the caller places getRoot() itself.
   */
  @NonNull
  public static LayoutBuyTogetherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyTogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build matching layout params for the root. Attachment
    // happens by addView below, so attachToParent true requires a non-null parent. bind then runs
    // on the root whether or not it was attached.
    View root = inflater.inflate(R.layout.layout_buy_together, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call repeats all 73 lookups, so keep the returned binding rather than calling bind for
   * every access. Any View can be passed, but the root must be a LinearLayout and must contain
   * every child, or bind throws.
   */
  @NonNull
  public static LayoutBuyTogetherBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each lookup first sets id and then breaks out on null, so the code
    // after the block sees the id of the first missing view. Example: a layout with everything
    // except lytBuyTogetherSchema2Container passes lookups 1 to 35 and sets id to
    // R.id.lytBuyTogetherSchema2Container at lookup 36. That lookup returns null, and the break
    // skips the other 37 lookups and the constructor, so the exception names that container.
    missingId: {
      id = R.id.txtBuyTogetherWidgetTitle;
      TextView txtBuyTogetherWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherWidgetTitle == null) {
        break missingId;
      }

      // Lookup 2; if it fails, none of the Schema0 product views are checked.
      id = R.id.lytBuyTogetherSchema0Container;
      LinearLayout lytBuyTogetherSchema0Container = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherSchema0Container == null) {
        break missingId;
      }

      // The badge pair is checked right after the Schema0 container, so a layout that drops the
      // badge fails at lookup 3, before the Schema0 image is checked.
      id = R.id.lytProductQuantityBadge;
      LinearLayout lytProductQuantityBadge = ViewBindings.findChildViewById(rootView, id);
      if (lytProductQuantityBadge == null) {
        break missingId;
      }

      id = R.id.txtProductQuantityBadge;
      TextView txtProductQuantityBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtProductQuantityBadge == null) {
        break missingId;
      }

      id = R.id.imgBuyTogetherSchema0;
      ImageView imgBuyTogetherSchema0 = ViewBindings.findChildViewById(rootView, id);
      if (imgBuyTogetherSchema0 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherSktProductSchema0;
      TextView txtBuyTogetherSktProductSchema0 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherSktProductSchema0 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherProductNameSchema0;
      TextView txtBuyTogetherProductNameSchema0 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherProductNameSchema0 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherProductPriceProductSchema0;
      TextView txtBuyTogetherProductPriceProductSchema0 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherProductPriceProductSchema0 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherProductOldPriceProductSchema0;
      TextView txtBuyTogetherProductOldPriceProductSchema0 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherProductOldPriceProductSchema0 == null) {
        break missingId;
      }

      id = R.id.lytBuyTogetherProductVariantSelectorSchema0;
      LinearLayout lytBuyTogetherProductVariantSelectorSchema0 = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherProductVariantSelectorSchema0 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherProductVariantSelectorNameSchema0;
      TextView txtBuyTogetherProductVariantSelectorNameSchema0 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherProductVariantSelectorNameSchema0 == null) {
        break missingId;
      }

      // Lookup 12, the Schema0 selected-variant block; its two texts follow as lookups 13 and 14.
      id = R.id.lytBuyTogetherProductSelectedVariantSchema0;
      LinearLayout lytBuyTogetherProductSelectedVariantSchema0 = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherProductSelectedVariantSchema0 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherProductSelectedVariantNameSchema0;
      TextView txtBuyTogetherProductSelectedVariantNameSchema0 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherProductSelectedVariantNameSchema0 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherProductSelectedVariantSchema0;
      TextView txtBuyTogetherProductSelectedVariantSchema0 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherProductSelectedVariantSchema0 == null) {
        break missingId;
      }

      // Schema1 lookups start here. If this container exists but one of its product views is
      // absent, the error names that view, not the container.
      id = R.id.lytBuyTogetherSchema1Container;
      LinearLayout lytBuyTogetherSchema1Container = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherSchema1Container == null) {
        break missingId;
      }

      // Lookup 16, the first Schema1 image. Lookups 16 to 25 are the First set, and a miss
      // anywhere in them stops bind before the Second set is checked.
      id = R.id.imgBuyTogetherFirstSchema1;
      ImageView imgBuyTogetherFirstSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBuyTogetherFirstSchema1 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherSktFirstProductSchema1;
      TextView txtBuyTogetherSktFirstProductSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherSktFirstProductSchema1 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherFirstProductNameSchema1;
      TextView txtBuyTogetherFirstProductNameSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherFirstProductNameSchema1 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherFirstProductPriceSchema1;
      TextView txtBuyTogetherFirstProductPriceSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherFirstProductPriceSchema1 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherFirstProductOldPriceSchema1;
      TextView txtBuyTogetherFirstProductOldPriceSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherFirstProductOldPriceSchema1 == null) {
        break missingId;
      }

      // The generic lookup result is cast to the local variable's type. If this id names a view
      // that is not a LinearLayout, ClassCastException is thrown here instead of the missing-view
      // exception.
      id = R.id.lytBuyTogetherProductFirstProductVariantSelectorSchema1;
      LinearLayout lytBuyTogetherProductFirstProductVariantSelectorSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherProductFirstProductVariantSelectorSchema1 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherFirstProductVariantSelectorNameSchema1;
      TextView txtBuyTogetherFirstProductVariantSelectorNameSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherFirstProductVariantSelectorNameSchema1 == null) {
        break missingId;
      }

      id = R.id.lytBuyTogetherFirstProductSelectedVariantSchema1;
      LinearLayout lytBuyTogetherFirstProductSelectedVariantSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherFirstProductSelectedVariantSchema1 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherFirstProductSelectedVariantNameSchema1;
      TextView txtBuyTogetherFirstProductSelectedVariantNameSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherFirstProductSelectedVariantNameSchema1 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherFirstProductSelectedVariantSchema1;
      TextView txtBuyTogetherFirstProductSelectedVariantSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherFirstProductSelectedVariantSchema1 == null) {
        break missingId;
      }

      // Lookup 26, the first view of the Second Schema1 set.
      id = R.id.imgBuyTogetherSecondSchema1;
      ImageView imgBuyTogetherSecondSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBuyTogetherSecondSchema1 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherSktSecondProductSchema1;
      TextView txtBuyTogetherSktSecondProductSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherSktSecondProductSchema1 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherSecondProductNameSchema1;
      TextView txtBuyTogetherSecondProductNameSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherSecondProductNameSchema1 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherSecondProductPriceSchema1;
      TextView txtBuyTogetherSecondProductPriceSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherSecondProductPriceSchema1 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherSecondProductOldPriceSchema1;
      TextView txtBuyTogetherSecondProductOldPriceSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherSecondProductOldPriceSchema1 == null) {
        break missingId;
      }

      id = R.id.lytBuyTogetherProductSecondProductVariantSelectorSchema1;
      LinearLayout lytBuyTogetherProductSecondProductVariantSelectorSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherProductSecondProductVariantSelectorSchema1 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherSecondProductVariantSelectorNameSchema1;
      TextView txtBuyTogetherSecondProductVariantSelectorNameSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherSecondProductVariantSelectorNameSchema1 == null) {
        break missingId;
      }

      id = R.id.lytBuyTogetherSecondProductSelectedVariantSchema1;
      LinearLayout lytBuyTogetherSecondProductSelectedVariantSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherSecondProductSelectedVariantSchema1 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherSecondProductSelectedVariantNameSchema1;
      TextView txtBuyTogetherSecondProductSelectedVariantNameSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherSecondProductSelectedVariantNameSchema1 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherSecondProductSelectedVariantSchema1;
      TextView txtBuyTogetherSecondProductSelectedVariantSchema1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherSecondProductSelectedVariantSchema1 == null) {
        break missingId;
      }

      // Schema2 lookups start here at 36, after all 21 Schema1 views have been found.
      id = R.id.lytBuyTogetherSchema2Container;
      LinearLayout lytBuyTogetherSchema2Container = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherSchema2Container == null) {
        break missingId;
      }

      // Lookup 37, the first view of the First Schema2 set.
      id = R.id.imgBuyTogetherFirstProductSchema2;
      ImageView imgBuyTogetherFirstProductSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBuyTogetherFirstProductSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherFirstProductSKTSchema2;
      TextView txtBuyTogetherFirstProductSKTSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherFirstProductSKTSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherFirstProductNameSchema2;
      TextView txtBuyTogetherFirstProductNameSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherFirstProductNameSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherFirstProductPriceSchema2;
      TextView txtBuyTogetherFirstProductPriceSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherFirstProductPriceSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherFirstProductOldPriceSchema2;
      TextView txtBuyTogetherFirstProductOldPriceSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherFirstProductOldPriceSchema2 == null) {
        break missingId;
      }

      id = R.id.lytBuyTogetherProductFirstProductVariantSelectorSchema2;
      LinearLayout lytBuyTogetherProductFirstProductVariantSelectorSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherProductFirstProductVariantSelectorSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherFirstProductVariantSelectorNameSchema2;
      TextView txtBuyTogetherFirstProductVariantSelectorNameSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherFirstProductVariantSelectorNameSchema2 == null) {
        break missingId;
      }

      id = R.id.lytBuyTogetherFirstProductSelectedVariantSchema2;
      LinearLayout lytBuyTogetherFirstProductSelectedVariantSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherFirstProductSelectedVariantSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherFirstProductSelectedVariantNameSchema2;
      TextView txtBuyTogetherFirstProductSelectedVariantNameSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherFirstProductSelectedVariantNameSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherFirstProductSelectedVariantSchema2;
      TextView txtBuyTogetherFirstProductSelectedVariantSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherFirstProductSelectedVariantSchema2 == null) {
        break missingId;
      }

      // Lookup 47, the first view of the Second Schema2 set.
      id = R.id.imgBuyTogetherSecondProductSchema2;
      ImageView imgBuyTogetherSecondProductSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBuyTogetherSecondProductSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherSecondProductSKTSchema2;
      TextView txtBuyTogetherSecondProductSKTSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherSecondProductSKTSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherSecondProductNameSchema2;
      TextView txtBuyTogetherSecondProductNameSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherSecondProductNameSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherSecondProductPriceSchema2;
      TextView txtBuyTogetherSecondProductPriceSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherSecondProductPriceSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherSecondProductOldPriceSchema2;
      TextView txtBuyTogetherSecondProductOldPriceSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherSecondProductOldPriceSchema2 == null) {
        break missingId;
      }

      id = R.id.lytBuyTogetherProductSecondProductVariantSelectorSchema2;
      LinearLayout lytBuyTogetherProductSecondProductVariantSelectorSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherProductSecondProductVariantSelectorSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherSecondProductVariantSelectorNameSchema2;
      TextView txtBuyTogetherSecondProductVariantSelectorNameSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherSecondProductVariantSelectorNameSchema2 == null) {
        break missingId;
      }

      id = R.id.lytBuyTogetherSecondProductSelectedVariantSchema2;
      LinearLayout lytBuyTogetherSecondProductSelectedVariantSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherSecondProductSelectedVariantSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherSecondProductSelectedVariantNameSchema2;
      TextView txtBuyTogetherSecondProductSelectedVariantNameSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherSecondProductSelectedVariantNameSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherSecondProductSelectedVariantSchema2;
      TextView txtBuyTogetherSecondProductSelectedVariantSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherSecondProductSelectedVariantSchema2 == null) {
        break missingId;
      }

      // Lookups for the third Schema2 set begin here at 57; only Schema2 has a third set.
      id = R.id.imgBuyTogetherThirdProductSchema2;
      ImageView imgBuyTogetherThirdProductSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBuyTogetherThirdProductSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherThirdProductSKTSchema2;
      TextView txtBuyTogetherThirdProductSKTSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherThirdProductSKTSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherThirdProductNameSchema2;
      TextView txtBuyTogetherThirdProductNameSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherThirdProductNameSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherThirdProductPriceSchema2;
      TextView txtBuyTogetherThirdProductPriceSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherThirdProductPriceSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherThirdProductOldPriceSchema2;
      TextView txtBuyTogetherThirdProductOldPriceSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherThirdProductOldPriceSchema2 == null) {
        break missingId;
      }

      id = R.id.lytBuyTogetherProductThirdProductVariantSelectorSchema2;
      LinearLayout lytBuyTogetherProductThirdProductVariantSelectorSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherProductThirdProductVariantSelectorSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherThirdProductVariantSelectorNameSchema2;
      TextView txtBuyTogetherThirdProductVariantSelectorNameSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherThirdProductVariantSelectorNameSchema2 == null) {
        break missingId;
      }

      id = R.id.lytBuyTogetherThirdProductSelectedVariantSchema2;
      LinearLayout lytBuyTogetherThirdProductSelectedVariantSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherThirdProductSelectedVariantSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherThirdProductSelectedVariantNameSchema2;
      TextView txtBuyTogetherThirdProductSelectedVariantNameSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherThirdProductSelectedVariantNameSchema2 == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherThirdProductSelectedVariantSchema2;
      TextView txtBuyTogetherThirdProductSelectedVariantSchema2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherThirdProductSelectedVariantSchema2 == null) {
        break missingId;
      }

      // From here on the views carry no schema suffix. These seven lookups, 67 to 73, run only
      // after all three schema groups are complete.
      id = R.id.lytBuyTogetherOrderTotal;
      LinearLayout lytBuyTogetherOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherOrderTotal == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherOrderTotal;
      TextView txtBuyTogetherOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherOrderTotal == null) {
        break missingId;
      }

      // Lookup 69; the discount block's two texts, lookups 70 and 71, are each required on their
      // own.
      id = R.id.lytBuyTogetherDiscount;
      LinearLayout lytBuyTogetherDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lytBuyTogetherDiscount == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherDiscountOldPrice;
      TextView txtBuyTogetherDiscountOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherDiscountOldPrice == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherDiscountPrice;
      TextView txtBuyTogetherDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherDiscountPrice == null) {
        break missingId;
      }

      id = R.id.txtBuyTogetherEarning;
      TextView txtBuyTogetherEarning = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyTogetherEarning == null) {
        break missingId;
      }

      // Last lookup, 73; reaching the constructor below means every one of the 73 children was
      // found.
      id = R.id.cardBuyTogetherAddToBasket;
      LinearLayout cardBuyTogetherAddToBasket = ViewBindings.findChildViewById(rootView, id);
      if (cardBuyTogetherAddToBasket == null) {
        break missingId;
      }

      // The root cast comes only after all children are found, so a root that is not a
      // LinearLayout throws ClassCastException even when every child exists. Arguments must follow
      // the constructor's parameter order exactly.
      return new LayoutBuyTogetherBinding((LinearLayout) rootView, txtBuyTogetherWidgetTitle, lytBuyTogetherSchema0Container, lytProductQuantityBadge, txtProductQuantityBadge, imgBuyTogetherSchema0, txtBuyTogetherSktProductSchema0, txtBuyTogetherProductNameSchema0, txtBuyTogetherProductPriceProductSchema0, txtBuyTogetherProductOldPriceProductSchema0, lytBuyTogetherProductVariantSelectorSchema0, txtBuyTogetherProductVariantSelectorNameSchema0, lytBuyTogetherProductSelectedVariantSchema0, txtBuyTogetherProductSelectedVariantNameSchema0, txtBuyTogetherProductSelectedVariantSchema0, lytBuyTogetherSchema1Container, imgBuyTogetherFirstSchema1, txtBuyTogetherSktFirstProductSchema1, txtBuyTogetherFirstProductNameSchema1, txtBuyTogetherFirstProductPriceSchema1, txtBuyTogetherFirstProductOldPriceSchema1, lytBuyTogetherProductFirstProductVariantSelectorSchema1, txtBuyTogetherFirstProductVariantSelectorNameSchema1, lytBuyTogetherFirstProductSelectedVariantSchema1, txtBuyTogetherFirstProductSelectedVariantNameSchema1, txtBuyTogetherFirstProductSelectedVariantSchema1, imgBuyTogetherSecondSchema1, txtBuyTogetherSktSecondProductSchema1, txtBuyTogetherSecondProductNameSchema1, txtBuyTogetherSecondProductPriceSchema1, txtBuyTogetherSecondProductOldPriceSchema1, lytBuyTogetherProductSecondProductVariantSelectorSchema1, txtBuyTogetherSecondProductVariantSelectorNameSchema1, lytBuyTogetherSecondProductSelectedVariantSchema1, txtBuyTogetherSecondProductSelectedVariantNameSchema1, txtBuyTogetherSecondProductSelectedVariantSchema1, lytBuyTogetherSchema2Container, imgBuyTogetherFirstProductSchema2, txtBuyTogetherFirstProductSKTSchema2, txtBuyTogetherFirstProductNameSchema2, txtBuyTogetherFirstProductPriceSchema2, txtBuyTogetherFirstProductOldPriceSchema2, lytBuyTogetherProductFirstProductVariantSelectorSchema2, txtBuyTogetherFirstProductVariantSelectorNameSchema2, lytBuyTogetherFirstProductSelectedVariantSchema2, txtBuyTogetherFirstProductSelectedVariantNameSchema2, txtBuyTogetherFirstProductSelectedVariantSchema2, imgBuyTogetherSecondProductSchema2, txtBuyTogetherSecondProductSKTSchema2, txtBuyTogetherSecondProductNameSchema2, txtBuyTogetherSecondProductPriceSchema2, txtBuyTogetherSecondProductOldPriceSchema2, lytBuyTogetherProductSecondProductVariantSelectorSchema2, txtBuyTogetherSecondProductVariantSelectorNameSchema2, lytBuyTogetherSecondProductSelectedVariantSchema2, txtBuyTogetherSecondProductSelectedVariantNameSchema2, txtBuyTogetherSecondProductSelectedVariantSchema2, imgBuyTogetherThirdProductSchema2, txtBuyTogetherThirdProductSKTSchema2, txtBuyTogetherThirdProductNameSchema2, txtBuyTogetherThirdProductPriceSchema2, txtBuyTogetherThirdProductOldPriceSchema2, lytBuyTogetherProductThirdProductVariantSelectorSchema2, txtBuyTogetherThirdProductVariantSelectorNameSchema2, lytBuyTogetherThirdProductSelectedVariantSchema2, txtBuyTogetherThirdProductSelectedVariantNameSchema2, txtBuyTogetherThirdProductSelectedVariantSchema2, lytBuyTogetherOrderTotal, txtBuyTogetherOrderTotal, lytBuyTogetherDiscount, txtBuyTogetherDiscountOldPrice, txtBuyTogetherDiscountPrice, txtBuyTogetherEarning, cardBuyTogetherAddToBasket);
    }
    // Reached only by a break, with id naming the first missing view. getResourceName gives its
    // full package:type/entry name for the message and throws Resources.NotFoundException if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
