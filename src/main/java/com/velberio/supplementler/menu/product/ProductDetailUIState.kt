/*
 * Groups loading and error flags, the chosen product and variant, tab selection, gift offers,
 * quantity and basket count into one mutable value; everything starts as null except loading
 * (false), quantity (1) and basketItemCount (0).
 */
package com.velberio.supplementler.menu.product

import com.velberio.supplementler.menu.product.recommendations.ProductRecommendations
import com.velberio.supplementler.network.coreapi.ApiProductUsageAndIngredient
import com.velberio.supplementler.network.coreapi.Product
import com.velberio.supplementler.network.coreapi.ProductVariant
import com.velberio.supplementler.network.coreapi.RelatedCombination
import com.velberio.supplementler.network.coreapi.SpecialOfferProduct

/**
 * Since gifts is an ArrayList, copy() gives a new object that shares the same list instance, while
 * equals and hashCode compare all seventeen properties.
 */
data class ProductDetailUIState(
    var loading: Boolean? = false,
    var error: String? = null,
    var onShowShimmerEffect: Boolean? = null,
    var selectedProduct: Product? = null,
    var selectedVariant: ProductVariant? = null,
    var mProductVariant: ProductVariant? = null,
    var ingredient: ApiProductUsageAndIngredient? = null,
    var isFavourite: Boolean? = null,
    var productRecommendations: ProductRecommendations? = null,
    var selectedTab: TabType? = null,
    var previousSelectedTab: TabType? = null,
    var gifts: ArrayList<SpecialOfferProduct>? = null,
    var activeGift: SpecialOfferProduct? = null,
    var quantity: Int = 1,
    var relatedCombination: RelatedCombination? = null,
    var basketItemCount: Int? = 0,
    var wishListAdded:String ?=null,
)
