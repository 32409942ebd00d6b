/*
 * Retrofit interface for catalogue data: the category menu, category filters, banners,
 * specifications and brands, each returning an unexecuted Call wrapped in BaseResponse.
 */
package com.velberio.supplementler.network.service;

import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.menu.fitmoda.MenuModel;
import com.velberio.supplementler.network.coreapi.ApiBanner;
import com.velberio.supplementler.network.coreapi.ApiCategory;
import com.velberio.supplementler.network.coreapi.ProductSpecification;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CategoryService {

    @GET("Category/GetList")
    Call<BaseResponse<ArrayList<MenuModel>>> getMenu();

    @GET("Category")
    Call<BaseResponse<List<ApiCategory>>> getMenuCategories();

    /**
     * getFilters and getCategoryFilters hit the same path with the category id substituted into
     * it; only getFilters adds brandId, and as a primitive int it is always sent, even as 0.
     */
    @GET("Category/GetFilters/{id}")
    Call<BaseResponse<List<ProductSpecification>>> getFilters(@Path("id") int categoryId,
                                                              @Query("brandId") int brandid);

    @GET("Category/GetFilters/{id}")
    Call<BaseResponse<List<ProductSpecification>>> getCategoryFilters(@Path("id") int categoryId);

    /**
     * The parameter is named brandid but is sent as the systemname query value.
     */
    @GET("Category/GetBannerList")
    Call<BaseResponse<ApiBanner>> getBannerList(@Query("systemname") String brandid);

    @GET("Category/GetSpecs")
    Call<BaseResponse<ArrayList<ProductSpecification>>> getSpecs();

    @GET("Category/GetBrands")
    Call<BaseResponse<List<ProductSpecification>>> getBrands();

    @GET("Category/GetFeatureBrands")
    Call<BaseResponse<List<ProductSpecification>>> getFeatureBrands();

    /**
     * Filter lookup keyed by specName in the query rather than by category.
     */
    @GET("Category/GetFiltersBySpec")
    Call<BaseResponse<List<ProductSpecification>>> getTarget(@Query("specName") String specName);
}
