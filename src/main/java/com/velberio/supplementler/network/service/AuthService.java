/*
 * Retrofit interface describing the account endpoints: registration, sign-in and its one-time-code
 * steps, email verification, profile and address changes, password recovery, account deletion,
 * version check and cart merge. Retrofit.create turns it into an implementation, which
 * BootstrapService caches, and each method returns an unexecuted Call whose body is parsed into
 * BaseResponse. That BaseResponse is typed by its payload, or left raw where none is read. Request
 * models are shared across flows: AuthRequestModel drives the token, sign-in and sign-in OTP
 * calls, while ResendOTPCodeRequestModel and OtpValidateRequestModel serve sign-up, sign-in and
 * email verification alike.
 */
package com.velberio.supplementler.network.service;

import com.velberio.supplementler.data.remote.model.auth.login.LoginOTPRequiredResponseModel;
import com.velberio.supplementler.data.remote.model.auth.otp.OtpValidateRequestModel;
import com.velberio.supplementler.data.remote.model.auth.otp.ResendOTPCodeRequestModel;
import com.velberio.supplementler.data.remote.model.auth.signup.SignupOTPResponseModel;
import com.velberio.supplementler.data.remote.model.auth.signup.SignupRequestModel;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.network.coreapi.AddressFromLatLangResponse;
import com.velberio.supplementler.network.coreapi.ChangePasswordObject;
import com.velberio.supplementler.network.coreapi.ForceUpdateRequest;
import com.velberio.supplementler.network.coreapi.ForceUpdateResponse;
import com.velberio.supplementler.network.coreapi.GenericValue;
import com.velberio.supplementler.network.coreapi.LoyaltyProgram;
import com.velberio.supplementler.network.coreapi.MobileUser;
import com.velberio.supplementler.network.coreapi.ValidateAddressObject;
import com.velberio.supplementler.network.coreapi.ValidationAddressDto;
import com.velberio.supplementler.network.model.AuthRequestModel;
import com.velberio.supplementler.user.mergecarts.model.MergeCartsModel;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthService {

    /**
     * Sends the sign-up data as a form-encoded body; booleans go as true or false, and Retrofit
     * drops any String field passed as null instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("Auth/Register")
    Call<BaseResponse<MobileUser>> register(@Field("Email") String email,
                                            @Field("Password") String password,
                                            @Field("FirstName") String firstName,
                                            @Field("LastName") String lastName,
                                            @Field("Gender") String gender,
                                            @Field("AppSendSms") boolean appSendSms,
                                            @Field("AppSendEmail") boolean appSendEmail,
                                            @Field("AppColdCalling") boolean appColdCalling,
                                            @Field("DateOfBirth") String dateOfBirth);

    /**
     * Same endpoint and fields as register, but also attaches a Cookie header and an
     * Authorization-Token header taken from the caller; a null header value is left out of the
     * request.
     */
    @FormUrlEncoded
    @POST("Auth/Register")
    Call<BaseResponse<MobileUser>> register2(@Header("Cookie") String sessionCookie,
                                             @Header("Authorization-Token") String tokenCookies,
                                            @Field("Email") String email,
                                            @Field("Password") String password,
                                            @Field("FirstName") String firstName,
                                            @Field("LastName") String lastName,
                                            @Field("Gender") String gender,
                                            @Field("AppSendSms") boolean appSendSms,
                                            @Field("AppSendEmail") boolean appSendEmail,
                                            @Field("AppColdCalling") boolean appColdCalling,
                                            @Field("DateOfBirth") String dateOfBirth);

    /**
     * Token and plain sign-in take the same AuthRequestModel body and both return the signed-in
     * MobileUser, differing only in the server path.
     */
    @POST("Auth/GetToken")
    Call<BaseResponse<MobileUser>> authenticate(@Body AuthRequestModel requestModel);

    @POST("Auth/SignIn")
    Call<BaseResponse<MobileUser>> newSignIn(@Body AuthRequestModel requestModel);

    /**
     * Asks whether the given credentials need a one-time code. GetSignInOtp requests that code
     * with the same body, ResendSigninOtp sends it again, and ValidateSigninOtp returns the
     * MobileUser once the code is accepted.
     */
    @POST("Auth/IsSignInOtpRequired")
    Call<BaseResponse<LoginOTPRequiredResponseModel>> isOTPRequired(@Body AuthRequestModel requestModel);

    @POST("Auth/GetSignInOtp")
    Call<BaseResponse<SignupOTPResponseModel>> getSignInOTP(@Body AuthRequestModel requestModel);

    @POST("Auth/ResendSigninOtp")
    Call<BaseResponse<SignupOTPResponseModel>> resendSignInOtp(@Body ResendOTPCodeRequestModel requestModel);

    @POST("Auth/ValidateSigninOtp")
    Call<BaseResponse<MobileUser>> validateSignInOtp(@Body OtpValidateRequestModel requestModel);

    /**
     * Sends the email only as a URL query on a GET; the raw BaseResponse means no payload is read
     * back.
     */
    @GET("Auth/RemindPassword")
    Call<BaseResponse> getPassword(@Query("Email") String email);

    /**
     * The bug report is a free-form map serialised as the JSON body, so its keys are whatever the
     * caller puts in.
     */
    @POST("Auth/SendApplicationBugReport")
    Call<BaseResponse> sendApplicationBugReport(@Body HashMap<String, Object> bugModel);

    /**
     * Sign-up with a one-time code returns SignupOTPResponseModel rather than a user; of the OTP
     * validators only validateOTP and validateSignInOtp return a MobileUser.
     */
    @POST("Auth/RegisterWithOtp")
    Call<BaseResponse<SignupOTPResponseModel>> registerWithOTP(@Body SignupRequestModel requestModel);

    /**
     * Starts email verification with no body or parameters; the resend and validate steps reuse
     * the shared OTP request models, and validation reads back no payload.
     */
    @POST("Auth/VerifyEmailSendOtp")
    Call<BaseResponse<SignupOTPResponseModel>> getEmailVerificationOTP();

    @POST("Auth/VerifyEmailResendOtp")
    Call<BaseResponse<SignupOTPResponseModel>> resendEmailVerificationOTP(@Body ResendOTPCodeRequestModel requestModel);

    @POST("Auth/VerifyEmailValidateOtp")
    Call<BaseResponse> validateEmailVerificationCode(@Body OtpValidateRequestModel requestModel);

    @POST("Auth/ResendOtpCode")
    Call<BaseResponse<SignupOTPResponseModel>> resendOTPCode(@Body ResendOTPCodeRequestModel requestModel);

    @POST("Auth/ValidateOtp")
    Call<BaseResponse<MobileUser>> validateOTP(@Body OtpValidateRequestModel requestModel);

    /**
     * Every address field travels as a URL query parameter on a POST with no body. The int ids are
     * always sent, even as 0, while null Strings are omitted. The lower-case zipPostalCode and
     * title keys sit beside capitalised ones and must match the server exactly.
     */
    @POST("Auth/AddAddressValid")
    Call<BaseResponse<ValidateAddressObject>> addAddress(@Query("FirstName") String firstName,
                                                         @Query("LastName") String lastName,
                                                         @Query("Email") String email,
                                                         @Query("CityId") int cityId,
                                                         @Query("CityCountyId") int cityCountyid,
                                                         @Query("CityCountyDistrictId") int cityCountyDistrictId,
                                                         @Query("CountryId") int countryId,
                                                         @Query("Address") String address,
                                                         @Query("MobilePhoneCode") String mobilePhoneCode,
                                                         @Query("MobilePhoneNumber") String mobilePhoneNumber,
                                                         @Query("PhoneCode") String phoneCode,
                                                         @Query("PhoneNumber") String phoneNumber,
                                                         @Query("FaxCode") String faxCode,
                                                         @Query("FaxNumber") String faxNumber,
                                                         @Query("TaxOffice") String taxOffice,
                                                         @Query("TaxNumber") String taxNumber,
                                                         @Query("zipPostalCode") String zipPostalCode,
                                                         @Query("title") String title);

    /**
     * Same query layout as addAddress, with AddressId added first; the int ids again go out even
     * when 0.
     */
    @POST("Auth/UpdateAddressValid")
    Call<BaseResponse<ValidateAddressObject>> updateAddress(@Query("AddressId") int addressId,
                                                            @Query("FirstName") String firstName,
                                                            @Query("LastName") String lastName,
                                                            @Query("Email") String email,
                                                            @Query("CityId") int cityId,
                                                            @Query("CityCountyId") int cityCountyid,
                                                            @Query("CityCountyDistrictId") int cityCountyDistrictId,
                                                            @Query("CountryId") int countryId,
                                                            @Query("Address") String address,
                                                            @Query("MobilePhoneCode") String mobilePhoneCode,
                                                            @Query("MobilePhoneNumber") String mobilePhoneNumber,
                                                            @Query("PhoneCode") String phoneCode,
                                                            @Query("PhoneNumber") String phoneNumber,
                                                            @Query("FaxCode") String faxCode,
                                                            @Query("FaxNumber") String faxNumber,
                                                            @Query("TaxOffice") String taxOffice,
                                                            @Query("TaxNumber") String taxNumber,
                                                            @Query("zipPostalCode") String zipPostalCode,
                                                            @Query("title") String title);

    @GET("Auth/GetCustomer")
    Call<BaseResponse<MobileUser>> getCustomer();

    @GET("Auth/GetLoyaltyProgram")
    Call<BaseResponse<LoyaltyProgram>> getLoyaltyProgram();

    /**
     * Profile update sent as a GET with every value in the query string; booleans serialise as
     * true or false, and email uses a lower-case key unlike the other fields.
     */
    @GET("Auth/Update")
    Call<BaseResponse<MobileUser>> updateUser(@Query("FirstName") String firstName,
                                              @Query("LastName") String lastName,
                                              @Query("Gender") String gender,
                                              @Query("DateOfBirth") String dateOfBirth,
                                              @Query("AppSendSms") boolean appSendSms,
                                              @Query("AppSendEmail") boolean appSendEmail,
                                              @Query("AppColdCalling") boolean appColdCalling,
                                              @Query("email") String email);

    /**
     * Form-encoded; the confirmation is sent alongside the new password, and this interface does
     * no comparison of the two.
     */
    @FormUrlEncoded
    @POST("Auth/ChangePassword")
    Call<BaseResponse> changePassword(@Field("OldPassword") String oldPassword,
                                      @Field("NewPassword") String newPassword,
                                      @Field("ConfirmNewPassword") String confirmNewPassword);

    /**
     * Despite its name, fetches a single String value from parameter/get for whatever
     * parameterName the caller passes.
     */
    @GET("parameter/get")
    Call<BaseResponse<String>> getGoogleMapsResponse(@Query("parameterName") String parameterName);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, skipping any path
     * segment in the base URL that the other endpoints build on.
     */
    @GET("/gw/geo/GetAddressDataFromGeoApi")
    Call<BaseResponse<AddressFromLatLangResponse>> getAddressByLatLng(@Query("latLng") String latLng);

    @POST("Auth/MembershipCancel")
    Call<BaseResponse> deleteAccount();

    @GET("Auth/GetTerms")
    Call<BaseResponse<List<GenericValue>>> getUserContract(@Query("systemName") String systemName);

    /**
     * Deletion is a GET with the address id as lower-case addressId, unlike the AddressId key used
     * by updateAddress.
     */
    @GET("Auth/DeleteAddress")
    Call<BaseResponse> deleteAddress(@Query("addressId") int addressId);


    /**
     * Form-encoded with a lower-case password key, unlike the capitalised fields of
     * changePassword.
     */
    @FormUrlEncoded
    @POST("Auth/Validation")
    Call<BaseResponse> validatePassword(@Field("password") String password);

    /**
     * Token and cguid go in the query for both the confirmation read and the recovery post; the
     * recovery call adds newPassword as a form field, so one request mixes URL and body data.
     */
    @GET("Auth/PasswordRecoveryConfirm")
    Call<BaseResponse<ChangePasswordObject>> passwordRecoveryConfirm(@Query("token") String token,
                                                                     @Query("cguid") String cguid);

    @FormUrlEncoded
    @POST("Auth/RecoverPassword")
    Call<BaseResponse<ChangePasswordObject>> recoverPassword(@Query("token") String token,
                                                                   @Query("cguid") String cguid,
                                                                   @Field("newPassword") String newPassword) ;

    /**
     * Lives under Sys rather than Auth; the ForceUpdateRequest body is serialised as JSON and the
     * answer arrives as ForceUpdateResponse.
     */
    @POST("Sys/CheckVersion")
    Call<BaseResponse<ForceUpdateResponse>> checkAppUpdate(@Body ForceUpdateRequest forceUpdateObj);

    /**
     * Returns a bare Integer payload; its resend counterpart sends the same ValidationAddressDto
     * but reads no payload.
     */
    @POST("Auth/ValidateAddressCode")
    Call<BaseResponse<Integer>> validationAddressDto(@Body ValidationAddressDto request);

    @POST("Auth/ResendValidateAddressCode")
    Call<BaseResponse> resendValidateAddressCode(@Body ValidationAddressDto request);

    /**
     * Merging carts answers with a full MobileUser, so the caller gets refreshed user data from
     * the merge response.
     */
    @POST("Auth/MergeCarts")
    Call<BaseResponse<MobileUser>> mergeCarts(@Body MergeCartsModel request);

    /**
     * All five values are query strings on a POST without a body; any passed as null is dropped
     * from the URL rather than sent empty.
     */
    @POST("Auth/updateAppFirstLoginData")
    Call<BaseResponse> updateAppFirstLoginData(@Query("firstAppOpenTime") String firstAppOpenTime,
                                               @Query("firstAppLoginTime") String firstAppLoginTime,
                                               @Query("firstAppDeviceId") String firstAppDeviceId,
                                               @Query("firstAppDeviceInfo") String firstAppDeviceInfo,
                                               @Query("firstAppReferral") String firstAppReferral);

}
