/*
 * Holds one Retrofit instance and hands out the API interfaces built from it, creating each on
 * first request and returning the same cached instance afterwards. Every getter follows the same
 * null-check-then-create step, so callers share one implementation per interface.
 */
package com.velberio.supplementler.network.service;

import retrofit2.Retrofit;

public class BootstrapService {
    /**
     * Set only by the one-argument constructor; every getter calls create on it, so an instance
     * built with the empty constructor throws NullPointerException on the first getter call.
     */
    private Retrofit mRetrofit;
    private KnowledgeService mKnowledgeService;
    private CollectionService mCollectionService;
    private CategoryService mCategoryService;
    private AuthService mAuthService;
    private ProductService mProductService;
    private CheckoutService mCheckoutService;
    private NayaxService mNayaxService;
    private ConfigService mConfigService;

    private OrderEditService mOrderEditService;


    public BootstrapService(){}

    public BootstrapService(Retrofit mRetrofit) {
        this.mRetrofit = mRetrofit;
    }

    /**
     * Caching matters because create builds a fresh dynamic proxy on each call; here the first
     * result is kept and reused.
     */
    public NayaxService getNayaxService() {
        if(mNayaxService==null){
            mNayaxService = mRetrofit.create(NayaxService.class);
        }
        return mNayaxService;
    }

    /**
     * The stray m in the getter name is part of its public signature, so callers must use it as
     * spelled.
     */
    public ConfigService getmConfigService() {
        if(mConfigService==null){
            mConfigService = mRetrofit.create(ConfigService.class);
        }
        return mConfigService;
    }

    public CategoryService getCategoryService() {
        if(mCategoryService==null){
            mCategoryService = mRetrofit.create(CategoryService.class);
        }
        return mCategoryService;
    }

    public CollectionService getCollectionService() {
        if(mCollectionService==null){
            mCollectionService = mRetrofit.create(CollectionService.class);
        }
        return mCollectionService;
    }

    /**
     * Named for the mobile user but returns the AuthService implementation.
     */
    public AuthService getMobileUserService() {
        if(mAuthService==null){
            mAuthService = mRetrofit.create(AuthService.class);
        }
        return mAuthService;
    }
    public ProductService getProductService(){
        if(mProductService==null){
            mProductService = mRetrofit.create(ProductService.class);
        }
        return mProductService;
    }

    public CheckoutService getCheckoutService(){
        if (mCheckoutService==null){
            mCheckoutService = mRetrofit.create(CheckoutService.class);
        }
        return mCheckoutService;
    }

    public KnowledgeService getKnowledgeService() {
        if(mKnowledgeService==null){
            mKnowledgeService = mRetrofit.create(KnowledgeService.class);
        }
        return mKnowledgeService;
    }

    public OrderEditService getOrderEditService() {
        if(mOrderEditService==null){
            mOrderEditService = mRetrofit.create(OrderEditService.class);
        }
        return mOrderEditService ;
    }

}
