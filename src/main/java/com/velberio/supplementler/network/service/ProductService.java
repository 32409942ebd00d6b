/*
 * Retrofit declarations for the product endpoints: a product's detail, usage, combinations and
 * recommendations, favourites, stock reminders, reviews, the paged and filtered listings, search,
 * and adding to the cart. Every answer is wrapped in a BaseResponse. Only addToCartCombination has
 * a @Body, so every other method sends its parameters in the query string, POST requests included.
 */
package com.velberio.supplementler.network.service;

import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.menu.product.recommendations.ProductRecommendations;
import com.velberio.supplementler.network.coreapi.ApiProductLight;
import com.velberio.supplementler.network.coreapi.ApiProductUsageAndIngredient;
import com.velberio.supplementler.network.coreapi.ApiShoppingCart;
import com.velberio.supplementler.network.coreapi.GenericKeyValue;
import com.velberio.supplementler.network.coreapi.LandingPage;
import com.velberio.supplementler.network.coreapi.OtherStoreProduct;
import com.velberio.supplementler.network.coreapi.Product;
import com.velberio.supplementler.network.coreapi.ProductReview;
import com.velberio.supplementler.network.coreapi.RelatedCombination;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProductService {

    @GET("Product/GetProduct")
    Call<BaseResponse<Product>> getProduct(@Query("productId") int productId);

    @GET("Product/GetProductUsageAndIngredient")
    Call<BaseResponse<ApiProductUsageAndIngredient>> getProductUsageAndIngredient(@Query("productId") int productId);

    @GET("Product/GetRelatedCombination")
    Call<BaseResponse<RelatedCombination>> getProductRelatedCombination(@Query("productId") int productId);

    @GET("Product/GetRecommendations")
    Call<BaseResponse<ProductRecommendations>> getProductsRecommendations(@Query("productId") int productId);

    /**
     * Reads the favourite state. The two POSTs below change it, and all three take the same
     * productId.
     */
    @GET("Product/IsFavorite")
    Call<BaseResponse<Boolean>> isFavorite(@Query("productId") int productId);

    @POST("Product/AddFavorite")
    Call<BaseResponse<String>> addFavorite(@Query("productId") int productId);

    @POST("Product/DeleteFavorite")
    Call<BaseResponse<String>> deleteFavorite(@Query("productId") int productId);

    /**
     * Keyed by productVariantId rather than productId, so the caller must pass a variant's id.
     */
    @POST("Product/AddStockReminder")
    Call<BaseResponse<String>> addToReminder(@Query("productVariantId") int productVariantId);

    /**
     * Pages by offset and limit rather than by a page index. For pages of 10, the third page is
     * requested with offset 20 and limit 10.
     */
    @GET("Product/GetProductReviews")
    Call<BaseResponse<List<ProductReview>>> getProductReviews(@Query("productId") int productId,
                                                              @Query("offset") int offset,
                                                              @Query("limit") int limit);

    /**
     * The helpful flag goes in the query string as true or false. The response data is left
     * untyped as Object.
     */
    @POST("Product/MarkReviewHelpful")
    Call<BaseResponse<Object>> markReviewHelpful(@Query("reviewId") int reviewId, @Query("helpful") boolean helpful);

    /**
     * Takes the same filters as getLight but selects by a landing page's system name instead of a
     * category id. minPrice and maxPrice are Strings, so a caller can pass null and Retrofit
     * leaves that parameter out of the URL, which an int could not do.
     */
    @GET("Product/GetLandingPage")
    Call<BaseResponse<LandingPage>> getLandingPage(@Query("systemName") String systemName,
                                                   @Query("specs") String specs,
                                                   @Query("sortOrder") int sortOrder,
                                                   @Query("pageIndex") int pageIndex,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("inStockFirst") boolean inStockFirst,
                                                   @Query("minPrice") String minPrice,
                                                   @Query("maxPrice") String maxPrice);

    /**
     * The category listing. Sort, paging, stock-first and price filters match getLandingPage, and
     * the answer uses the light product form.
     */
    @GET("Product/GetLight")
    Call<BaseResponse<List<ApiProductLight>>> getLight(@Query("categoryId") int categoryId,
                                                       @Query("specs") String specs,
                                                       @Query("sortOrder") int sortOrder,
                                                       @Query("pageIndex") int pageIndex,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("inStockFirst") boolean inStockFirst,
                                                       @Query("minPrice") String minPrice,
                                                       @Query("maxPrice") String maxPrice);

    /**
     * Parameter names differ from the listings: the sort is sortId and the page is page, not
     * sortOrder and pageIndex. Specifications go as specIds, and there is no price range.
     */
    @GET("Product/Search")
    Call<BaseResponse<List<ApiProductLight>>> search(@Query("q") String text,
                                                     @Query("specIds") String specIds,
                                                     @Query("sortId") int sortId,
                                                     @Query("page") int page,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("inStockFirst") boolean inStockFirst);

    /**
     * The answer is a list of full Product objects rather than the light form, and it may hold
     * several products or none.
     */
    @GET("Product/SearchByBarcode")
    Call<BaseResponse<List<Product>>> searchByBarcode(@Query("barcode") String barcode);

    @GET("Product/GetOrderingList")
    Call<BaseResponse<List<GenericKeyValue>>> getOrderingList();

    @GET("Product/GetOtherStoreProducts")
    Call<BaseResponse<OtherStoreProduct>> getOtherStoreProducts(@Query("q") String text);

    @POST("ShoppingCart/AddProductToCart")
    Call<BaseResponse<ApiShoppingCart>> addToCart(@Query("sku") String sku,
                                                  @Query("quantity") int quantity,
                                                  @Query("productId") int productId);

    /**
     * The special-offer form of addToCart. The combinationId parameter is sent as
     * productVariantAttributeCombinationId, together with the offer's id, its variant id and the
     * quantity the offer requires.
     */
    @POST("ShoppingCart/AddSpecialOfferProductToCart")
    Call<BaseResponse<ApiShoppingCart>> addToCartSpecial(@Query("sku") String sku,
                                                         @Query("quantity") int quantity,
                                                         @Query("productId") int productId,
                                                         @Query("productVariantAttributeCombinationId") int combinationId,
                                                         @Query("specialOfferId") int specialOfferId,
                                                         @Query("specialOfferProductVariantId") int specialOfferProductVariantId,
                                                         @Query("requiredQuantity") int requiredQuantity);

    /**
     * The one request with a JSON body. The configured converter serialises the map, so its keys
     * must be the field names the server expects.
     */
    @POST("ShoppingCart/AddCombinationProductToCart")
    Call<BaseResponse<ApiShoppingCart>> addToCartCombination(@Body Map<String, Object> params);
}
