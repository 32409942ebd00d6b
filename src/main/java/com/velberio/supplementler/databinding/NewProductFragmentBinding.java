/*
 * Gives typed access to the views of the new_product_fragment layout, so callers never run their
 * own id lookups. Either inflate method builds the view tree and passes its root to bind. bind
 * resolves every required child id, wraps each included sub-layout in its own binding class, and
 * hands the results to the private constructor. The finished object holds only final references
 * that are fixed at construction. If any id is absent, bind throws instead of returning a partly
 * filled binding.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velberio.supplementler.R;
import com.velberio.supplementler.menu.product.slideIndicator.PageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, so generic code can reach the layout's top view through getRoot, while
 * screen code uses the public fields directly.
 */
public final class NewProductFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to ConstraintLayout, and the only private field; getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addToBasket;

  @NonNull
  public final ImageView addToFavourite;

  @NonNull
  public final TextView addToWishList;

  @NonNull
  public final LinearLayout benefitsLayout;

  @NonNull
  public final RecyclerView benefitsRecyclerView;

  @NonNull
  public final LinearLayout bottomPriceAndAddToBasket;

  /**
   * Holds the included sub-layout as its own binding object, not as a View. Its inner views are
   * reached through that binding's fields, not from here.
   */
  @NonNull
  public final NewPdpBottomProductsLayoutBinding bottomProducts;

  /**
   * Another included layout, wrapped by LayoutBuyTogetherBinding.bind during bind.
   */
  @NonNull
  public final LayoutBuyTogetherBinding buyTogether;

  @NonNull
  public final TextView combinationTitle;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final ImageView decrement;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout descriptionTab;

  /**
   * Declared only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View descriptionView;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final TextView doesNotInclude;

  @NonNull
  public final View doesNotIncludeView;

  /**
   * The resource id is spelled doesnotIncludeTab, with a lowercase n, unlike doesNotInclude and
   * doesNotIncludeView; searches by id must use this exact spelling.
   */
  @NonNull
  public final FrameLayout doesnotIncludeTab;

  /**
   * Included layout wrapped in FitVariantSelectorBinding. Any error about its inner views comes
   * from that class's bind, not from this file.
   */
  @NonNull
  public final FitVariantSelectorBinding fitVariantSelector;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final LinearLayout giftSelector;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final TextView gotoComment;

  /**
   * Looked up with R.id.img_badge, so the id in the layout resources differs in form from this
   * field name.
   */
  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView increment;

  /**
   * Typed as the app's own PageIndicator class. The layout must declare that exact class (or a
   * subclass) for the typed lookup to work.
   */
  @NonNull
  public final PageIndicator indicator;

  @NonNull
  public final FrameLayout ingredientsTab;

  @NonNull
  public final LinearLayout layoutCombinations;

  @NonNull
  public final RecyclerView listCombination;

  @NonNull
  public final TextView notPublishedText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final LinearLayout otherColorsLayout;

  @NonNull
  public final RecyclerView otherColorsRecyclerView;

  @NonNull
  public final TextView positiveNegative;

  @NonNull
  public final FrameLayout positiveNegativeTab;

  @NonNull
  public final View positiveNegativeView;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView productBadge;

  @NonNull
  public final TextView productIngredients;

  @NonNull
  public final View productIngredientsView;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ViewPager productPicturesPager;

  @NonNull
  public final RelativeLayout productPicturesPagerLayout;

  @NonNull
  public final LinearLayout quantity;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingScore;

  /**
   * Included score layout, stored as a ProductDetailScoreLayoutBinding.
   */
  @NonNull
  public final ProductDetailScoreLayoutBinding scoreLayout;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout statisticLayout;

  /**
   * Included stats layout, stored as a NewProductDetailStatsBinding.
   */
  @NonNull
  public final NewProductDetailStatsBinding statsLayout;

  @NonNull
  public final TextView suggestionForUse;

  @NonNull
  public final View suggestionForUseView;

  @NonNull
  public final FrameLayout suggestionTab;

  /**
   * The toolbar is an included layout, so this field is a binding, not a Toolbar widget.
   */
  @NonNull
  public final ToolbarProductDetailBinding toolbar;

  @NonNull
  public final LinearLayout variantDiscountLayout;

  @NonNull
  public final TextView variantDiscountText;

  /**
   * A CircleImageView from the de.hdodenhof library. The layout must use that view class for the
   * typed lookup in bind to succeed.
   */
  @NonNull
  public final CircleImageView variantIcon;

  @NonNull
  public final LinearLayout variantSelector;

  @NonNull
  public final TextView variantText;

  @NonNull
  public final ImageView viewAnimation;

  @NonNull
  public final View viewGotoComment;

  /**
   * Private, so bind is the only way to build an instance. It stores every argument as given and
   * checks nothing; the NonNull annotations add no runtime checks, and bind has already ruled out
   * nulls.
   */
  private NewProductFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button addToBasket,
      @NonNull ImageView addToFavourite, @NonNull TextView addToWishList,
      @NonNull LinearLayout benefitsLayout, @NonNull RecyclerView benefitsRecyclerView,
      @NonNull LinearLayout bottomPriceAndAddToBasket,
      @NonNull NewPdpBottomProductsLayoutBinding bottomProducts,
      @NonNull LayoutBuyTogetherBinding buyTogether, @NonNull TextView combinationTitle,
      @NonNull TextView commentCount, @NonNull ImageView decrement, @NonNull TextView description,
      @NonNull FrameLayout descriptionTab, @NonNull View descriptionView,
      @NonNull ConstraintLayout detailLayout, @NonNull TextView doesNotInclude,
      @NonNull View doesNotIncludeView, @NonNull FrameLayout doesnotIncludeTab,
      @NonNull FitVariantSelectorBinding fitVariantSelector, @NonNull ImageView giftImage,
      @NonNull LinearLayout giftSelector, @NonNull TextView giftText,
      @NonNull TextView gotoComment, @NonNull ImageView imgBadge, @NonNull ImageView increment,
      @NonNull PageIndicator indicator, @NonNull FrameLayout ingredientsTab,
      @NonNull LinearLayout layoutCombinations, @NonNull RecyclerView listCombination,
      @NonNull TextView notPublishedText, @NonNull TextView oldPriceText,
      @NonNull LinearLayout otherColorsLayout, @NonNull RecyclerView otherColorsRecyclerView,
      @NonNull TextView positiveNegative, @NonNull FrameLayout positiveNegativeTab,
      @NonNull View positiveNegativeView, @NonNull LinearLayout priceLayout,
      @NonNull TextView priceText, @NonNull ImageView productBadge,
      @NonNull TextView productIngredients, @NonNull View productIngredientsView,
      @NonNull TextView productName, @NonNull ViewPager productPicturesPager,
      @NonNull RelativeLayout productPicturesPagerLayout, @NonNull LinearLayout quantity,
      @NonNull TextView quantityText, @NonNull RatingBar ratingBar,
      @NonNull TextView ratingScore, @NonNull ProductDetailScoreLayoutBinding scoreLayout,
      @NonNull ImageView shareButton, @NonNull LinearLayout statisticLayout,
      @NonNull NewProductDetailStatsBinding statsLayout, @NonNull TextView suggestionForUse,
      @NonNull View suggestionForUseView, @NonNull FrameLayout suggestionTab,
      @NonNull ToolbarProductDetailBinding toolbar, @NonNull LinearLayout variantDiscountLayout,
      @NonNull TextView variantDiscountText, @NonNull CircleImageView variantIcon,
      @NonNull LinearLayout variantSelector, @NonNull TextView variantText,
      @NonNull ImageView viewAnimation, @NonNull View viewGotoComment) {
    // Plain field stores. Their order does not matter, because no step here reads another field.
    this.rootView = rootView;
    this.addToBasket = addToBasket;
    this.addToFavourite = addToFavourite;
    this.addToWishList = addToWishList;
    this.benefitsLayout = benefitsLayout;
    this.benefitsRecyclerView = benefitsRecyclerView;
    this.bottomPriceAndAddToBasket = bottomPriceAndAddToBasket;
    this.bottomProducts = bottomProducts;
    this.buyTogether = buyTogether;
    this.combinationTitle = combinationTitle;
    this.commentCount = commentCount;
    this.decrement = decrement;
    this.description = description;
    this.descriptionTab = descriptionTab;
    this.descriptionView = descriptionView;
    this.detailLayout = detailLayout;
    this.doesNotInclude = doesNotInclude;
    this.doesNotIncludeView = doesNotIncludeView;
    this.doesnotIncludeTab = doesnotIncludeTab;
    this.fitVariantSelector = fitVariantSelector;
    this.giftImage = giftImage;
    this.giftSelector = giftSelector;
    this.giftText = giftText;
    this.gotoComment = gotoComment;
    this.imgBadge = imgBadge;
    this.increment = increment;
    this.indicator = indicator;
    this.ingredientsTab = ingredientsTab;
    this.layoutCombinations = layoutCombinations;
    this.listCombination = listCombination;
    this.notPublishedText = notPublishedText;
    this.oldPriceText = oldPriceText;
    this.otherColorsLayout = otherColorsLayout;
    this.otherColorsRecyclerView = otherColorsRecyclerView;
    this.positiveNegative = positiveNegative;
    this.positiveNegativeTab = positiveNegativeTab;
    this.positiveNegativeView = positiveNegativeView;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.productBadge = productBadge;
    this.productIngredients = productIngredients;
    this.productIngredientsView = productIngredientsView;
    this.productName = productName;
    this.productPicturesPager = productPicturesPager;
    this.productPicturesPagerLayout = productPicturesPagerLayout;
    this.quantity = quantity;
    this.quantityText = quantityText;
    this.ratingBar = ratingBar;
    this.ratingScore = ratingScore;
    this.scoreLayout = scoreLayout;
    this.shareButton = shareButton;
    this.statisticLayout = statisticLayout;
    this.statsLayout = statsLayout;
    this.suggestionForUse = suggestionForUse;
    this.suggestionForUseView = suggestionForUseView;
    this.suggestionTab = suggestionTab;
    this.toolbar = toolbar;
    this.variantDiscountLayout = variantDiscountLayout;
    this.variantDiscountText = variantDiscountText;
    this.variantIcon = variantIcon;
    this.variantSelector = variantSelector;
    this.variantText = variantText;
    this.viewAnimation = viewAnimation;
    this.viewGotoComment = viewGotoComment;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers can use
   * ConstraintLayout methods without a cast. The same instance is returned on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attach. Because the inflater gets no
   * parent, it has no parent from which to build layout params for the root, so the root's layout_
   * attributes are not turned into LayoutParams here.
   */
  @NonNull
  public static NewProductFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching. The parent, when present, only lets the
    // inflater build matching layout params for the root; the attach happens in the next step.
    View root = inflater.inflate(R.layout.new_product_fragment, parent, false);
    // If attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required id is missing the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Resolves each id inside rootView, stopping at the first one not found. Included layouts are
   * looked up as plain Views and passed to their own binding classes. It returns a complete
   * binding or throws; it never returns null.
   */
  @NonNull
  public static NewProductFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id that failed and
    // the error path can name it.
    int id;
    // A labeled block used as an early exit. Every failed lookup breaks out, skipping the return
    // and landing on the error code at the end. For example, if giftText is absent, the lookups up
    // to giftSelector succeed, id is set to R.id.giftText, the null check breaks, and the
    // exception names that resource.
    missingId: {
      // Each step sets id before its lookup. That order lets the error path report the id that
      // actually failed.
      id = R.id.addToBasket;
      // findChildViewById searches the views under rootView. Its generic result gets a cast to
      // Button at this assignment, so a view with this id but another class throws
      // ClassCastException here, not the missing-view exception.
      Button addToBasket = ViewBindings.findChildViewById(rootView, id);
      if (addToBasket == null) {
        break missingId;
      }

      id = R.id.addToFavourite;
      ImageView addToFavourite = ViewBindings.findChildViewById(rootView, id);
      if (addToFavourite == null) {
        break missingId;
      }

      id = R.id.addToWishList;
      TextView addToWishList = ViewBindings.findChildViewById(rootView, id);
      if (addToWishList == null) {
        break missingId;
      }

      id = R.id.benefitsLayout;
      LinearLayout benefitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitsLayout == null) {
        break missingId;
      }

      id = R.id.benefitsRecyclerView;
      RecyclerView benefitsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (benefitsRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottomPriceAndAddToBasket;
      LinearLayout bottomPriceAndAddToBasket = ViewBindings.findChildViewById(rootView, id);
      if (bottomPriceAndAddToBasket == null) {
        break missingId;
      }

      id = R.id.bottomProducts;
      // Only the included layout's root is found here. It is handed to the nested binding class's
      // bind just after the null check, so a null never reaches that class.
      View bottomProducts = ViewBindings.findChildViewById(rootView, id);
      if (bottomProducts == null) {
        break missingId;
      }
      // Built right after its null check, before the next lookup. The nested binding exists even
      // if a later id is missing, but it is discarded when bind throws.
      NewPdpBottomProductsLayoutBinding bottomProductsBinding = NewPdpBottomProductsLayoutBinding.bind(bottomProducts);

      id = R.id.buyTogether;
      View buyTogether = ViewBindings.findChildViewById(rootView, id);
      if (buyTogether == null) {
        break missingId;
      }
      // Same pattern as bottomProducts: find the included root, check it for null, then wrap it.
      LayoutBuyTogetherBinding buyTogetherBinding = LayoutBuyTogetherBinding.bind(buyTogether);

      id = R.id.combinationTitle;
      TextView combinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (combinationTitle == null) {
        break missingId;
      }

      id = R.id.commentCount;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.decrement;
      ImageView decrement = ViewBindings.findChildViewById(rootView, id);
      if (decrement == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionTab;
      FrameLayout descriptionTab = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTab == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      View descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.doesNotInclude;
      TextView doesNotInclude = ViewBindings.findChildViewById(rootView, id);
      if (doesNotInclude == null) {
        break missingId;
      }

      id = R.id.doesNotIncludeView;
      View doesNotIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (doesNotIncludeView == null) {
        break missingId;
      }

      // The lookup uses the mixed-case id exactly as declared. Renaming the id in the layout
      // without changing this line makes bind throw at this step.
      id = R.id.doesnotIncludeTab;
      FrameLayout doesnotIncludeTab = ViewBindings.findChildViewById(rootView, id);
      if (doesnotIncludeTab == null) {
        break missingId;
      }

      id = R.id.fitVariantSelector;
      View fitVariantSelector = ViewBindings.findChildViewById(rootView, id);
      if (fitVariantSelector == null) {
        break missingId;
      }
      // The included view is wrapped in FitVariantSelectorBinding. Whatever checks that class
      // makes on its own children happen inside its bind.
      FitVariantSelectorBinding fitVariantSelectorBinding = FitVariantSelectorBinding.bind(fitVariantSelector);

      id = R.id.giftImage;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.giftSelector;
      LinearLayout giftSelector = ViewBindings.findChildViewById(rootView, id);
      if (giftSelector == null) {
        break missingId;
      }

      id = R.id.giftText;
      TextView giftText = ViewBindings.findChildViewById(rootView, id);
      if (giftText == null) {
        break missingId;
      }

      id = R.id.gotoComment;
      TextView gotoComment = ViewBindings.findChildViewById(rootView, id);
      if (gotoComment == null) {
        break missingId;
      }

      // The id uses an underscore while the field is imgBadge. Search for img_badge to find the
      // matching layout element.
      id = R.id.img_badge;
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.increment;
      ImageView increment = ViewBindings.findChildViewById(rootView, id);
      if (increment == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The cast to the app's PageIndicator type happens here. A plain View with this id throws
      // ClassCastException, not the missing-view exception.
      PageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ingredientsTab;
      FrameLayout ingredientsTab = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsTab == null) {
        break missingId;
      }

      id = R.id.layoutCombinations;
      LinearLayout layoutCombinations = ViewBindings.findChildViewById(rootView, id);
      if (layoutCombinations == null) {
        break missingId;
      }

      id = R.id.listCombination;
      RecyclerView listCombination = ViewBindings.findChildViewById(rootView, id);
      if (listCombination == null) {
        break missingId;
      }

      id = R.id.notPublishedText;
      TextView notPublishedText = ViewBindings.findChildViewById(rootView, id);
      if (notPublishedText == null) {
        break missingId;
      }

      id = R.id.oldPriceText;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.otherColorsLayout;
      LinearLayout otherColorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherColorsLayout == null) {
        break missingId;
      }

      id = R.id.otherColorsRecyclerView;
      RecyclerView otherColorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (otherColorsRecyclerView == null) {
        break missingId;
      }

      id = R.id.positiveNegative;
      TextView positiveNegative = ViewBindings.findChildViewById(rootView, id);
      if (positiveNegative == null) {
        break missingId;
      }

      id = R.id.positiveNegativeTab;
      FrameLayout positiveNegativeTab = ViewBindings.findChildViewById(rootView, id);
      if (positiveNegativeTab == null) {
        break missingId;
      }

      id = R.id.positiveNegativeView;
      View positiveNegativeView = ViewBindings.findChildViewById(rootView, id);
      if (positiveNegativeView == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.productBadge;
      ImageView productBadge = ViewBindings.findChildViewById(rootView, id);
      if (productBadge == null) {
        break missingId;
      }

      id = R.id.productIngredients;
      TextView productIngredients = ViewBindings.findChildViewById(rootView, id);
      if (productIngredients == null) {
        break missingId;
      }

      id = R.id.productIngredientsView;
      View productIngredientsView = ViewBindings.findChildViewById(rootView, id);
      if (productIngredientsView == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPicturesPager;
      ViewPager productPicturesPager = ViewBindings.findChildViewById(rootView, id);
      if (productPicturesPager == null) {
        break missingId;
      }

      id = R.id.productPicturesPagerLayout;
      RelativeLayout productPicturesPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (productPicturesPagerLayout == null) {
        break missingId;
      }

      id = R.id.quantity;
      LinearLayout quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantityText;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingScore;
      TextView ratingScore = ViewBindings.findChildViewById(rootView, id);
      if (ratingScore == null) {
        break missingId;
      }

      id = R.id.scoreLayout;
      View scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }
      // Wraps the included score layout. This happens only after all earlier ids have been found.
      ProductDetailScoreLayoutBinding scoreLayoutBinding = ProductDetailScoreLayoutBinding.bind(scoreLayout);

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.statisticLayout;
      LinearLayout statisticLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticLayout == null) {
        break missingId;
      }

      id = R.id.statsLayout;
      View statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }
      // Wraps the included stats layout in the same way as the other included layouts.
      NewProductDetailStatsBinding statsLayoutBinding = NewProductDetailStatsBinding.bind(statsLayout);

      id = R.id.suggestionForUse;
      TextView suggestionForUse = ViewBindings.findChildViewById(rootView, id);
      if (suggestionForUse == null) {
        break missingId;
      }

      id = R.id.suggestionForUseView;
      View suggestionForUseView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionForUseView == null) {
        break missingId;
      }

      id = R.id.suggestionTab;
      FrameLayout suggestionTab = ViewBindings.findChildViewById(rootView, id);
      if (suggestionTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so it is wrapped like the others, not cast to a Toolbar
      // widget.
      ToolbarProductDetailBinding toolbarBinding = ToolbarProductDetailBinding.bind(toolbar);

      id = R.id.variantDiscountLayout;
      LinearLayout variantDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (variantDiscountLayout == null) {
        break missingId;
      }

      id = R.id.variantDiscountText;
      TextView variantDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (variantDiscountText == null) {
        break missingId;
      }

      id = R.id.variantIcon;
      CircleImageView variantIcon = ViewBindings.findChildViewById(rootView, id);
      if (variantIcon == null) {
        break missingId;
      }

      id = R.id.variantSelector;
      LinearLayout variantSelector = ViewBindings.findChildViewById(rootView, id);
      if (variantSelector == null) {
        break missingId;
      }

      id = R.id.variantText;
      TextView variantText = ViewBindings.findChildViewById(rootView, id);
      if (variantText == null) {
        break missingId;
      }

      id = R.id.viewAnimation;
      ImageView viewAnimation = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimation == null) {
        break missingId;
      }

      id = R.id.viewGotoComment;
      View viewGotoComment = ViewBindings.findChildViewById(rootView, id);
      if (viewGotoComment == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded. The cast to ConstraintLayout runs after all
      // lookups, so a root of another class throws ClassCastException here even though every child
      // was found. Arguments must follow the constructor's parameter order exactly; many share a
      // type, so swapped arguments would still compile.
      return new NewProductFragmentBinding((ConstraintLayout) rootView, addToBasket,
          addToFavourite, addToWishList, benefitsLayout, benefitsRecyclerView,
          bottomPriceAndAddToBasket, bottomProductsBinding, buyTogetherBinding, combinationTitle,
          commentCount, decrement, description, descriptionTab, descriptionView, detailLayout,
          doesNotInclude, doesNotIncludeView, doesnotIncludeTab, fitVariantSelectorBinding,
          giftImage, giftSelector, giftText, gotoComment, imgBadge, increment, indicator,
          ingredientsTab, layoutCombinations, listCombination, notPublishedText, oldPriceText,
          otherColorsLayout, otherColorsRecyclerView, positiveNegative, positiveNegativeTab,
          positiveNegativeView, priceLayout, priceText, productBadge, productIngredients,
          productIngredientsView, productName, productPicturesPager, productPicturesPagerLayout,
          quantity, quantityText, ratingBar, ratingScore, scoreLayoutBinding, shareButton,
          statisticLayout, statsLayoutBinding, suggestionForUse, suggestionForUseView,
          suggestionTab, toolbarBinding, variantDiscountLayout, variantDiscountText, variantIcon,
          variantSelector, variantText, viewAnimation, viewGotoComment);
    }
    // Runs only after a break, with id holding the failed resource id.
    // getResources().getResourceName turns it into the package:type/entry form, for example
    // something like com.velberio.supplementler:id/giftText, so the message names the view instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a null return, so code that uses bind or inflate can
    // rely on every public field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
