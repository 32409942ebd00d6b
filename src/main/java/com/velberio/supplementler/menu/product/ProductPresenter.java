/*
 * Sends the product screen's requests through the product service and reports each answer to one
 * screen callback. A presenter is built for a single callback type. It fills only the matching
 * field and also hands that callback to BasePresenter, so only the methods using that field may be
 * called on it. Most requests go through the nested Call, which unwraps the BaseResponse envelope.
 * The two fast basket adds use fast() instead and forward the whole envelope. Every successful
 * basket add stores the returned cart in mUserHelper before telling the screen.
 */
package com.velberio.supplementler.menu.product;

import com.velberio.supplementler.base.ApiCallback;
import com.velberio.supplementler.base.BaseCallback;
import com.velberio.supplementler.base.BasePresenter;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.menu.product.recommendations.ProductRecommendations;
import com.velberio.supplementler.network.coreapi.ApiProductLight;
import com.velberio.supplementler.network.coreapi.ApiProductUsageAndIngredient;
import com.velberio.supplementler.network.coreapi.ApiShoppingCart;
import com.velberio.supplementler.network.coreapi.LandingPage;
import com.velberio.supplementler.network.coreapi.OtherStoreProduct;
import com.velberio.supplementler.network.coreapi.Product;
import com.velberio.supplementler.network.coreapi.ProductReview;
import com.velberio.supplementler.network.coreapi.RelatedCombination;

import java.util.HashMap;
import java.util.List;

/**
 * The product calls. Each constructor takes the callback of the screen part that builds it, and
 * each method reports to the callback of its own kind only.
 */
public class ProductPresenter extends BasePresenter {

    /**
     * Exactly one of these fields is set, the one whose constructor was used; nothing in this
     * class assigns the others later.
     */
    private ProductCallback mProductCallback;
    private RelatedCombinationCallback mRelatedCombinationCallback;
    private RecommendationCallback mRecommendationCallback;
    private ProductDetailCallback mProductDetailCallback;
    private ReviewsCallback mReviewsCallback;
    private ProductOtherStoreCallback mOtherStoreCallback;
    private LandingPageCallBack mLandingPageCallback;
    private SingleProductCallback mSingleProductCallback;
    private LightProductsCallback mLightProductsCallback;

    public ProductPresenter(ProductCallback callback) {
        super(callback);
        mProductCallback = callback;
    }

    public ProductPresenter(RelatedCombinationCallback callback) {
        super(callback);
        mRelatedCombinationCallback = callback;
    }

    public ProductPresenter(RecommendationCallback callback) {
        super(callback);
        mRecommendationCallback = callback;
    }

    public ProductPresenter(ProductDetailCallback callback) {
        super(callback);
        mProductDetailCallback = callback;
    }

    public ProductPresenter(ReviewsCallback callback) {
        super(callback);
        mReviewsCallback = callback;
    }

    public ProductPresenter(LandingPageCallBack callback) {
        super(callback);
        mLandingPageCallback = callback;
    }

    public ProductPresenter(SingleProductCallback callback) {
        super(callback);
        mSingleProductCallback = callback;
    }

    public ProductPresenter(LightProductsCallback callback) {
        super(callback);
        mLightProductsCallback = callback;
    }

    public ProductPresenter(ProductOtherStoreCallback callback) {
        super(callback);
        mOtherStoreCallback = callback;
    }

    /** Hands a successful envelope to onData; a failed one to the view's onError. */
    private abstract static class Call<T> extends ApiCallback<BaseResponse<T>> {
        /**
         * This is null when a method runs on a presenter built for another callback type, and then
         * a refusal is dropped without a report.
         */
        private final BaseCallback view;

        Call(BaseCallback view) {
            super(view);
            this.view = view;
        }

        abstract void onData(T data);

        @Override
        public void onSuccess(BaseResponse<T> response) {
            // onData runs only when isSuccess is true, so whatever a caller puts in it (hiding a
            // shimmer, saving the cart) is skipped on a refusal.
            if (response.isSuccess()) {
                onData(response.getData());
            } else if (view != null) {
                List<String> messages = response.getMessages();
                // The first server message is shown, or a fixed fallback when the list is null or
                // empty. For example, messages ["A", "B"] show "A", and an empty list shows the
                // fallback.
                view.onError(new SupError(messages != null && !messages.isEmpty() ? messages.get(0) : "İşlem gerçekleştirilemedi."));
            }
        }
    }

    /* Product detail */

    /** The product, then its nutrition label; both go to the callback together. */
    public void getProductDetail(int productId) {
        // No method in this class hides the loading state it shows, so hiding it is up to the
        // callback.
        mProductDetailCallback.onShowLoading();
        mBootstrapService.getProductService().getProduct(productId).enqueue(new Call<Product>(mProductDetailCallback) {
            @Override
            void onData(Product product) {
                // Loading is raised again for the second request, and the product waits in the
                // closure. If the ingredient call is refused, onGetProductDetail never fires, even
                // though the product arrived.
                mProductDetailCallback.onShowLoading();
                mBootstrapService.getProductService().getProductUsageAndIngredient(productId).enqueue(new Call<ApiProductUsageAndIngredient>(mProductDetailCallback) {
                    @Override
                    void onData(ApiProductUsageAndIngredient ingredient) {
                        mProductDetailCallback.onGetProductDetail(product, ingredient);
                    }
                });
            }
        });
    }

    public void getProductRelatedCombination(int productId) {
        // No loading state is raised, and the answer goes to the callback unchanged.
        mBootstrapService.getProductService().getProductRelatedCombination(productId).enqueue(new Call<RelatedCombination>(mRelatedCombinationCallback) {
            @Override
            void onData(RelatedCombination relatedCombination) {
                mRelatedCombinationCallback.onGetRelatedCombination(relatedCombination);
            }
        });
    }

    public void getProductsRecommendations(int productId) {
        mRecommendationCallback.onShowShimmerEffect();
        mBootstrapService.getProductService().getProductsRecommendations(productId).enqueue(new Call<ProductRecommendations>(mRecommendationCallback) {
            @Override
            void onData(ProductRecommendations recommendations) {
                // This is the only place the shimmer is hidden. After a refusal it stays on unless
                // the callback's onError hides it.
                mRecommendationCallback.onHideShimmerEffect();
                mRecommendationCallback.onGetProductRecommendations(recommendations);
            }
        });
    }

    /* Favourites and the stock reminder */

    public void isFavorite(int productId) {
        mBootstrapService.getProductService().isFavorite(productId).enqueue(new Call<Boolean>(mProductCallback) {
            @Override
            void onData(Boolean favorite) {
                // Boolean.TRUE.equals turns a null data field into false instead of failing on
                // unboxing.
                mProductCallback.IsProductFavorite(Boolean.TRUE.equals(favorite));
            }
        });
    }

    public void addFavorite(int productId) {
        // The server's message string is passed on unchanged. deleteFavorite and addToReminder
        // follow the same shape.
        mProductCallback.onShowLoading();
        mBootstrapService.getProductService().addFavorite(productId).enqueue(new Call<String>(mProductCallback) {
            @Override
            void onData(String message) {
                mProductCallback.onAddedFavorite(message);
            }
        });
    }

    public void deleteFavorite(int productId) {
        mProductCallback.onShowLoading();
        mBootstrapService.getProductService().deleteFavorite(productId).enqueue(new Call<String>(mProductCallback) {
            @Override
            void onData(String message) {
                mProductCallback.onDeletedFavorite(message);
            }
        });
    }

    public void addToReminder(int productVariantId) {
        mProductCallback.onShowLoading();
        mBootstrapService.getProductService().addToReminder(productVariantId).enqueue(new Call<String>(mProductCallback) {
            @Override
            void onData(String message) {
                mProductCallback.onAddedToReminder(message);
            }
        });
    }

    /* Basket */

    public void addToCart(String sku, int quantity, int productId) {
        mProductCallback.onShowLoading();
        mBootstrapService.getProductService().addToCart(sku, quantity, productId).enqueue(new Call<ApiShoppingCart>(mProductCallback) {
            @Override
            void onData(ApiShoppingCart cart) {
                // The cart is stored before the callback runs, so anything the callback does with
                // the stored cart already sees the new one.
                mUserHelper.setShoppingCart(cart);
                mProductCallback.onAddedToCart(cart);
            }
        });
    }

    public void addToCartSpecial(String sku, int quantity, int productId, int combinationId, int specialOfferId,
                                 int specialOfferProductVariantId, int requiredQuantity) {
        // This follows the same flow as addToCart. The offer's ids and requiredQuantity go to the
        // service untouched, and the answer goes to onAddedToCartSpecial.
        mProductCallback.onShowLoading();
        mBootstrapService.getProductService().addToCartSpecial(sku, quantity, productId, combinationId, specialOfferId,
                specialOfferProductVariantId, requiredQuantity).enqueue(new Call<ApiShoppingCart>(mProductCallback) {
            @Override
            void onData(ApiShoppingCart cart) {
                mUserHelper.setShoppingCart(cart);
                mProductCallback.onAddedToCartSpecial(cart);
            }
        });
    }

    public void addToCartCombination(HashMap<String, Object> params) {
        // params is forwarded unchanged with no checks here, so its keys must be the ones the
        // service expects.
        mProductCallback.onShowLoading();
        mBootstrapService.getProductService().addToCartCombination(params).enqueue(new Call<ApiShoppingCart>(mProductCallback) {
            @Override
            void onData(ApiShoppingCart cart) {
                mUserHelper.setShoppingCart(cart);
                mProductCallback.onAddedToCartCombination(cart);
            }
        });
    }

    /* Reviews */

    public void getProductReviews(int productId, int offset, int limit) {
        // No loading state is raised. offset and limit go to the service as given, and the list is
        // passed on as received.
        mBootstrapService.getProductService().getProductReviews(productId, offset, limit).enqueue(new Call<List<ProductReview>>(mReviewsCallback) {
            @Override
            void onData(List<ProductReview> reviews) {
                mReviewsCallback.onGetProductReviews(reviews);
            }
        });
    }

    public void markReviewHelpful(int reviewId, boolean helpful) {
        // The answer's data is ignored; only a refusal shows, through onError.
        mBootstrapService.getProductService().markReviewHelpful(reviewId, helpful).enqueue(new Call<Object>(mReviewsCallback) {
            @Override
            void onData(Object data) {
            }
        });
    }

    /* Landing pages and quick adds */

    /** A campaign page with all its products (the older page's form). */
    public void getLandingPage(String systemName) {
        // The defaults are no spec filter, sort 0, page 0, page size 100, in-stock first and empty
        // price bounds.
        getLandingPage(systemName, "", 0, 0, 100, true, "", "");
    }

    /** A page of a campaign's products, narrowed by the spec ids ("12,34") and prices, in a sort. */
    public void getLandingPage(String systemName, String specs, int sortOrder, int pageIndex, int pageSize,
                               boolean inStockFirst, String minPrice, String maxPrice) {
        mLandingPageCallback.onShowLoading();
        mBootstrapService.getProductService().getLandingPage(systemName, specs, sortOrder, pageIndex, pageSize, inStockFirst, minPrice, maxPrice)
                .enqueue(new Call<LandingPage>(mLandingPageCallback) {
                    @Override
                    void onData(LandingPage page) {
                        // specs is handed back with the page, so the callback knows which filter
                        // produced it.
                        mLandingPageCallback.onGetLandingPage(page, specs);
                    }
                });
    }

    public void getSingleProduct(int productId) {
        mSingleProductCallback.onShowLoading();
        // This sends the same getProduct request as getProductDetail but stops after the product,
        // with no ingredient call.
        mBootstrapService.getProductService().getProduct(productId).enqueue(new Call<Product>(mSingleProductCallback) {
            @Override
            void onData(Product product) {
                mSingleProductCallback.onProductLoaded(product);
            }
        });
    }

    /** Adds from a list; the whole answer (a refusal too) goes to onAddedToBasket. */
    public void addToCartFast(String sku, int quantity, int productId) {
        mSingleProductCallback.onShowLoading();
        // The answer goes through fast(), not Call, so onError is not used for a refusal.
        mBootstrapService.getProductService().addToCart(sku, quantity, productId).enqueue(fast());
    }

    public void addToCartSpecialFast(String sku, int quantity, int productId, int combinationId, int specialOfferId,
                                     int specialOfferProductVariantId, int requiredQuantity) {
        mSingleProductCallback.onShowLoading();
        mBootstrapService.getProductService().addToCartSpecial(sku, quantity, productId, combinationId, specialOfferId,
                specialOfferProductVariantId, requiredQuantity).enqueue(fast());
    }

    private ApiCallback<BaseResponse<ApiShoppingCart>> fast() {
        // Each request gets a fresh callback. The cart is saved only when isSuccess is true, but
        // onAddedToBasket runs either way, so the screen must check the envelope before reading
        // its data.
        return new ApiCallback<BaseResponse<ApiShoppingCart>>(mSingleProductCallback) {
            @Override
            public void onSuccess(BaseResponse<ApiShoppingCart> response) {
                if (response.isSuccess()) {
                    mUserHelper.setShoppingCart(response.getData());
                }
                mSingleProductCallback.onAddedToBasket(response);
            }
        };
    }

    /** A page of a category's products (0: every category), narrowed by spec ids ("12,34"), in a sort. */
    public void getLight(int categoryId, String specs, int sortOrder, int pageIndex, int pageSize,
                         boolean inStockFirst, String minPrice, String maxPrice) {
        mLightProductsCallback.onShowLoading();
        // This takes the same filter and paging arguments as the full landing-page request, keyed
        // by category id instead of page name.
        mBootstrapService.getProductService().getLight(categoryId, specs, sortOrder, pageIndex, pageSize, inStockFirst, minPrice, maxPrice)
                .enqueue(new Call<List<ApiProductLight>>(mLightProductsCallback) {
                    @Override
                    void onData(List<ApiProductLight> products) {
                        mLightProductsCallback.onLightProductsLoaded(products);
                    }
                });
    }

    /* The sister store */

    public void getOtherStoreProducts(String text) {
        // No loading state is raised, and the search text is sent as given.
        mBootstrapService.getProductService().getOtherStoreProducts(text).enqueue(new Call<OtherStoreProduct>(mOtherStoreCallback) {
            @Override
            void onData(OtherStoreProduct products) {
                mOtherStoreCallback.onOtherStoreProductsLoaded(products);
            }
        });
    }

    public interface ProductCallback extends BaseCallback {
        void onAddedToCart(ApiShoppingCart cart);

        void onAddedToCartCombination(ApiShoppingCart cart);

        void onAddedToCartSpecial(ApiShoppingCart cart);

        void onAddedToReminder(String message);

        void onAddedFavorite(String message);

        void onDeletedFavorite(String message);

        void IsProductFavorite(boolean isProductFavorite);
    }

    public interface RelatedCombinationCallback extends BaseCallback {
        void onGetRelatedCombination(RelatedCombination relatedCombination);
    }

    public interface RecommendationCallback extends BaseCallback {
        void onGetProductRecommendations(ProductRecommendations products);

        void onShowShimmerEffect();

        void onHideShimmerEffect();
    }

    public interface ProductDetailCallback extends BaseCallback {
        /**
         * Both results arrive in one call; the product is never delivered alone.
         */
        void onGetProductDetail(Product product, ApiProductUsageAndIngredient ingredient);
    }

    public interface ReviewsCallback extends BaseCallback {
        void onGetProductReviews(List<ProductReview> reviews);
    }

    public interface ProductOtherStoreCallback extends BaseCallback {
        void onOtherStoreProductsLoaded(OtherStoreProduct otherStoreProduct);
    }

    public interface LandingPageCallBack extends BaseCallback {
        /** The older page's form. */
        default void onGetLandingPage(LandingPage page) {
        }

        default void onGetLandingPage(LandingPage page, String deeplinkSpecs) {
            // This drops deeplinkSpecs and falls back to the one-argument form, so a callback that
            // overrides only that form still receives the page. Overriding this method skips the
            // fallback.
            onGetLandingPage(page);
        }
    }

    public interface SingleProductCallback extends BaseCallback {
        void onProductLoaded(Product product);

        /**
         * Refusals arrive here too, so check isSuccess before reading getData.
         */
        void onAddedToBasket(BaseResponse<ApiShoppingCart> response);
    }

    public interface LightProductsCallback extends BaseCallback {
        void onLightProductsLoaded(List<ApiProductLight> products);
    }
}
