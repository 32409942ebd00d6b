/*
 * Retrofit declarations for the server's shared lookup lists: cities, their counties and
 * districts, banks, the fit test menu and topics by group. Each answer is a BaseResponse wrapping
 * a list. Nothing is sent until a caller enqueues or executes the returned Call.
 */
package com.velberio.supplementler.network.service;

import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.network.coreapi.ApiTopic;
import com.velberio.supplementler.network.coreapi.Bank;
import com.velberio.supplementler.network.coreapi.FitTestMenu;
import com.velberio.supplementler.network.coreapi.GenericValue;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CollectionService {

    @GET("Collection/GetCities")
    Call<BaseResponse<List<GenericValue>>> getCities();

    /**
     * Takes the id of a city from getCities. A county from this list supplies the countyId for
     * getCityCountyDistrict.
     */
    @GET("Collection/GetCityCounties")
    Call<BaseResponse<List<GenericValue>>> getCityCounty(@Query("cityId") int cityId);

    @GET("Collection/GetCityCountyDistricts")
    Call<BaseResponse<List<GenericValue>>> getCityCountyDistrict(@Query("countyId") int countyId);

    @GET("Collection/GetBankList")
    Call<BaseResponse<List<Bank>>> getBankList();

    @GET("Collection/GetFitTestMenu")
    Call<BaseResponse<List<FitTestMenu>>> getFitTestMenu();

    @GET("Collection/GetTopics")
    Call<BaseResponse<List<ApiTopic>>> getTopics(@Query("topicGroupId") int topicGroupId);
}
