/*
 * Manages a user's profile, addresses, passwords, contract text, loyalty program, bank list, bug
 * reports, token and account deletion. The work goes through remote services taken from
 * mBootstrapService. Almost every public method follows one pattern: it tells the matching view
 * callback to show loading, enqueues a service call, and wraps that callback in an ApiCallback
 * whose onSuccess passes the response data back to the view. Each constructor stores only the
 * callbacks it receives. Callers must therefore build the presenter with the constructor whose
 * callback type matches the methods they will call. changePassword and deleteAddress chain two
 * requests, and logout clears local session state without any request.
 */
package com.velberio.supplementler.user;

import com.velberio.supplementler.base.ApiCallback;
import com.velberio.supplementler.base.BaseCallback;
import com.velberio.supplementler.base.BasePresenter;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.network.coreapi.AddressFromLatLangResponse;
import com.velberio.supplementler.network.coreapi.Bank;
import com.velberio.supplementler.network.coreapi.ChangePasswordObject;
import com.velberio.supplementler.network.coreapi.GenericValue;
import com.velberio.supplementler.network.coreapi.LoyaltyProgram;
import com.velberio.supplementler.network.coreapi.MobileUser;
import com.velberio.supplementler.network.coreapi.ValidateAddressObject;
import com.velberio.supplementler.network.coreapi.ValidationAddressDto;
import com.velberio.supplementler.network.model.AuthRequestModel;
import com.velberio.supplementler.util.SharedPreference;

import euromobileandroid.utils.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * The base presenter gets the first callback of each constructor, and the mUserHelper and
 * mBootstrapService members used below come from there.
 */
public class UserPresenter extends BasePresenter {

    /**
     * Each constructor sets only its own callback fields and leaves the others null. Calling a
     * method whose callback was not supplied dereferences null. For example, getBankList needs the
     * GetBankListCallback constructor.
     */
    private UserCallback mUserCallback;
    private AddressCallback mAddressCallback;
    private ChangePassCallback mChangePassCallback;
    private UserContractPresenter mUserContractPresenter;
    private GetPassCallback mGetPassCallback;
    private GetTokenCallback mTokenCallback;
    private SendReportCallback mSendReportCallback;
    private GetLoyaltyProgramCallback mLoyaltyProgramCallback;
    private GetBankListCallback mBankListCallback;
    private ResendAddressCallBack mResendAddressCallback;

    public UserPresenter(GetLoyaltyProgramCallback mLoyaltyProgramCallback) {
        super(mLoyaltyProgramCallback);
        this.mLoyaltyProgramCallback = mLoyaltyProgramCallback;
    }

    public UserPresenter(GetBankListCallback mBankListCallback) {
        super(mBankListCallback);
        this.mBankListCallback = mBankListCallback;
    }

    public UserPresenter(GetTokenCallback mTokenCallback) {
        super(mTokenCallback);
        this.mTokenCallback = mTokenCallback;
    }

    /**
     * This is the only constructor that sets mResendAddressCallback, so resendAddressCode needs
     * it. The UserCallback is the one passed to the base presenter.
     */
    public UserPresenter(UserCallback callback, AddressCallback addressCallback, ResendAddressCallBack resendAddressCallback) {
        super(callback);
        this.mAddressCallback = addressCallback;
        this.mUserCallback = callback;
        this.mResendAddressCallback = resendAddressCallback;
    }

    public UserPresenter(SendReportCallback mSendReportCallback) {
        super(mSendReportCallback);
        this.mSendReportCallback = mSendReportCallback;
    }

    public UserPresenter(UserCallback callback) {
        super(callback);
        this.mUserCallback = callback;
    }

    public UserPresenter(AddressCallback addressCallback) {
        super(addressCallback);
        this.mAddressCallback = addressCallback;
    }

    public UserPresenter(ChangePassCallback callback) {
        super(callback);
        this.mChangePassCallback = callback;
    }

    /**
     * This constructor is package-private, like getContract and the interface it takes.
     */
    UserPresenter(UserContractPresenter callback) {
        super(callback);
        this.mUserContractPresenter = callback;
    }

    public UserPresenter(GetPassCallback callback) {
        super(callback);
        this.mGetPassCallback = callback;
    }

    public interface GetBankListCallback extends BaseCallback {
        void onGetBank(List<Bank> memberContract);
    }

    /**
     * The id passed to onResend comes from the request DTO, not from the server response.
     */
    public interface ResendAddressCallBack extends BaseCallback {
        void onResend(Integer addressId);
    }

    public interface GetLoyaltyProgramCallback extends BaseCallback {
        void onGetLoyalty(LoyaltyProgram loyaltyProgram);
    }

    public interface GetTokenCallback extends BaseCallback {
        void onGetToken(MobileUser mobileUser);
    }

    public interface SendReportCallback extends BaseCallback {
        void onReportSent();
    }

    interface UserContractPresenter extends BaseCallback {
        void onGetContract(String contract);
    }

    public interface GetPassCallback extends BaseCallback {
        void onGetPass(String message);
    }

    /**
     * getCustomer, updateUser and deleteAccount deliver their results through this callback.
     */
    public interface UserCallback extends BaseCallback {
        void onGetMobileUser(MobileUser mobileUser);

        void onUpdateUser(MobileUser mobileUser);

        void onUserAccountRemoved();
    }

    /***
     * User info related callbacks
     */
    public void getCustomer() {
        // Loading is signalled before the request is enqueued, so the view shows progress for the
        // whole time the call is in flight.
        mUserCallback.onShowLoading();
        mBootstrapService.getMobileUserService().getCustomer()
                .enqueue(new ApiCallback<BaseResponse<MobileUser>>(mUserCallback) {
                    @Override
                    public void onSuccess(BaseResponse<MobileUser> response) {
                        // The MobileUser wrapped in the response is forwarded as is. Unlike
                        // updateUser, this method does not store it in mUserHelper.
                        mUserCallback.onGetMobileUser(response.getData());
                    }
                });
    }

    public void updateUser(String customerName,
                      String customerSurname,
                      String pmEmail,
                      String gsmNumber,
                      boolean sendEmailGranted,
                      boolean sendSMSGranted,
                      boolean sendPhoneCallGranted,
                      String dateOfBirth) {
        mUserCallback.onShowLoading();
        mBootstrapService.getMobileUserService().updateUser(customerName,
                customerSurname,
                pmEmail,
                gsmNumber, sendEmailGranted, sendSMSGranted,
                sendPhoneCallGranted, dateOfBirth)
                .enqueue(new ApiCallback<BaseResponse<MobileUser>>(mUserCallback) {
                    @Override
                    public void onSuccess(BaseResponse<MobileUser> response) {
                        // The returned user is stored in mUserHelper before the view is notified.
                        // Code run from onUpdateUser that reads the helper therefore already gets
                        // the updated user.
                        mUserHelper.setCurrentMobileUser(response.getData());
                        mUserCallback.onUpdateUser(response.getData());
                    }
                });
    }




    /***
     * Address add/update/delete related callbacks
     */
    public void addAddress(String title,
                      String name, String surname,
                      int cityId,
                      int countyId,
                      int districtId,
                      int neighbourhoodId,
                      String address1,
                      String address2,
                      String phone,
                      String phone2,
                      String cName,
                      String cSurname,
                      String cCompanyName,
                      String cReturnedAddress1,
                      String cReturnedAddress2,
                      String cTaxDepartment,
                      String cTaxNumber) {

        // All eighteen values are forwarded positionally to the service. The argument order here
        // must match the service method's parameter order, because several neighbouring parameters
        // share the same type (int or String).
        mAddressCallback.onShowLoading();
        mBootstrapService.getMobileUserService().addAddress(title,
                name, surname, cityId, countyId, districtId, neighbourhoodId,
                address1, address2, phone, phone2, cName, cSurname, cCompanyName,
                cReturnedAddress1, cReturnedAddress2, cTaxDepartment, cTaxNumber)
                .enqueue(new ApiCallback<BaseResponse<ValidateAddressObject>>(mAddressCallback) {
                    @Override
                    public void onSuccess(BaseResponse<ValidateAddressObject> addressObjectBaseResponse) {
                        // Add and update both end in onAddressAddedUpdated with a
                        // ValidateAddressObject, so the view handles the two outcomes the same
                        // way.
                        mAddressCallback.onAddressAddedUpdated(addressObjectBaseResponse.getData());
                    }
                });
    }

    public void updateAddress(int addressId,
                         String title,
                         String name, String surname,
                         int cityId,
                         int countyId,
                         int districtId,
                         int neighbourhoodId,
                         String address1,
                         String address2,
                         String phone,
                         String phone2,
                         String cName,
                         String cSurname,
                         String cCompanyName,
                         String cReturnedAddress1,
                         String cReturnedAddress2,
                         String cTaxDepartment,
                         String cTaxNumber) {

        // Same request shape as addAddress, with addressId placed first to name the address being
        // changed.
        mAddressCallback.onShowLoading();
        mBootstrapService.getMobileUserService().updateAddress(addressId, title,
                name, surname, cityId, countyId, districtId, neighbourhoodId,
                address1, address2, phone, phone2, cName, cSurname, cCompanyName,
                cReturnedAddress1, cReturnedAddress2, cTaxDepartment, cTaxNumber)
                .enqueue(new ApiCallback<BaseResponse<ValidateAddressObject>>(mAddressCallback) {
                    @Override
                    public void onSuccess(BaseResponse<ValidateAddressObject> addressObjectBaseResponse) {
                        mAddressCallback.onAddressAddedUpdated(addressObjectBaseResponse.getData());
                    }
                });
    }

    public void resendAddressCode(ValidationAddressDto validationAddressDto) {
        // Requires the three-argument constructor, since only that one sets
        // mResendAddressCallback.
        mResendAddressCallback.onShowLoading();
        mBootstrapService.getMobileUserService().resendValidateAddressCode(validationAddressDto)
                .enqueue(new ApiCallback<BaseResponse>(mResendAddressCallback) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The anonymous class captures the parameter, so the id reported is the
                        // one sent in the request, whatever the response body holds.
                        mResendAddressCallback.onResend(validationAddressDto.getAddressId());
                    }
                });
    }

    /**
     * Implementors must provide all six methods even if they trigger only some of the address
     * operations.
     */
    public interface AddressCallback extends BaseCallback {
        void onAddressAddedUpdated(ValidateAddressObject address);

        void onAddressDeleted();

        void onGetCityCounties(List<GenericValue> collectionDtos);

        void onGetCityCountDistrict(List<GenericValue> collectionDtos);

        void onAddressFromLatLang(AddressFromLatLangResponse data);

        void onGoogleMapsResponse(String data);
    }

    public void deleteAddress(int addressId) {
        mAddressCallback.onShowLoading();
        mBootstrapService.getMobileUserService().deleteAddress(addressId)
                .enqueue(new ApiCallback<BaseResponse>(mAddressCallback) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // A second request, a customer fetch, is made only after the delete
                        // succeeds, and it reuses the same address callback.
                        mBootstrapService.getMobileUserService().getCustomer()
                                .enqueue(new ApiCallback<BaseResponse<MobileUser>>(mAddressCallback) {
                                    @Override
                                    public void onSuccess(BaseResponse<MobileUser> mobileUserBaseResponse) {
                                        // The view hears of the deletion only after both requests
                                        // succeed. The fetched customer is not forwarded or
                                        // stored.
                                        mAddressCallback.onAddressDeleted();
                                    }
                                });

                    }
                });
    }


    /***
     * Collection related callbacks
     */
    public void getCityCounties(int cityId) {
        mAddressCallback.onShowLoading();
        mBootstrapService.getCollectionService().getCityCounty(cityId)
                .enqueue(new ApiCallback<BaseResponse<List<GenericValue>>>(mAddressCallback) {
                    @Override
                    public void onSuccess(BaseResponse<List<GenericValue>> baseResponse) {
                        // The list of GenericValue entries for the given city is handed to the
                        // view unchanged.
                        mAddressCallback.onGetCityCounties(baseResponse.getData());
                    }
                });
    }

    public void getCityCountyDistrict(int countyId) {
        mAddressCallback.onShowLoading();
        mBootstrapService.getCollectionService().getCityCountyDistrict(countyId)
                .enqueue(new ApiCallback<BaseResponse<List<GenericValue>>>(mAddressCallback) {
                    @Override
                    public void onSuccess(BaseResponse<List<GenericValue>> baseResponse) {
                        // Same as getCityCounties, but the list is keyed by county id and
                        // delivered through onGetCityCountDistrict.
                        mAddressCallback.onGetCityCountDistrict(baseResponse.getData());
                    }
                });
    }



    /***
     * Password update/change callbacks
     */
    private void validatePassword(String password, final LoginPresenter.ValidatePasswordCallback listener) {
        // Within this class, only changePassword calls this private method. Errors are routed
        // through mChangePassCallback, while success goes to the supplied listener.
        mChangePassCallback.onShowLoading();
        mBootstrapService.getMobileUserService().validatePassword(password)
                .enqueue(new ApiCallback<BaseResponse>(mChangePassCallback) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The listener is invoked with no data. Reaching onSuccess is the only
                        // signal that validation passed.
                        listener.onValidate();
                    }
                });
    }

    public void recoverPassword(String customerTcKimlikNo, String email, String phone) {
        mChangePassCallback.onShowLoading();
        mBootstrapService.getMobileUserService().recoverPassword(customerTcKimlikNo, email, phone)
                .enqueue(new ApiCallback<BaseResponse<ChangePasswordObject>>(mChangePassCallback) {
                    @Override
                    public void onSuccess(BaseResponse<ChangePasswordObject> response) {
                        // onPassChanged fires only when the response reports the password as
                        // changed. If the flag is false, no callback method is called here.
                        if (response.getData().getPasswordHasBeenChanged())
                            mChangePassCallback.onPassChanged();
                    }
                });
    }

    public void passwordRecoveryConfirm(String token, String cguId) {
        mChangePassCallback.onShowLoading();
        mBootstrapService.getMobileUserService().passwordRecoveryConfirm(token, cguId)
                .enqueue(new ApiCallback<BaseResponse<ChangePasswordObject>>(mChangePassCallback) {
                    @Override
                    public void onSuccess(BaseResponse<ChangePasswordObject> response) {
                        // When confirmed, the same token and cguId from the request are passed
                        // back through the two-argument onPassChanged overload.
                        if (response.getData().getConfirmed())
                            mChangePassCallback.onPassChanged(token, cguId);
                    }
                });
    }

    public interface ChangePassCallback extends BaseCallback {
        void onPassChanged();

        void onPassChanged(String token, String cguid);
    }

    void changePassword(String oldPassword, String passwordHash1, String passwordHash2) {
        // The change request is sent only after validation of passwordHash1 succeeds. If
        // validation fails, changePassword on the service is never called.
        validatePassword(passwordHash1, new LoginPresenter.ValidatePasswordCallback() {
            @Override
            public void onValidate() {
                // Loading is signalled a second time because this is a separate request from the
                // validation call.
                mChangePassCallback.onShowLoading();
                mBootstrapService.getMobileUserService().changePassword(oldPassword, passwordHash1, passwordHash2)
                        .enqueue(new ApiCallback<BaseResponse>(mChangePassCallback) {
                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                mChangePassCallback.onPassChanged();
                            }
                        });
            }
        });

    }



    void getContract(String orderOrSalePoint) {
        mUserContractPresenter.onShowLoading();
        mBootstrapService.getMobileUserService().getUserContract(orderOrSalePoint)
                .enqueue(new ApiCallback<BaseResponse<List<GenericValue>>>(mUserContractPresenter) {
                    @Override
                    public void onSuccess(BaseResponse<List<GenericValue>> response) {
                        // The contract text is read with getUyelikSozlesmesi on the response
                        // itself, not from getData, even though the response is typed as a list of
                        // GenericValue.
                        mUserContractPresenter.onGetContract(response.getUyelikSozlesmesi());
                    }
                });
    }


    /**
     * Lost password callbacks
     */
    public void getPassword(String tcKimlikNo) {
        mGetPassCallback.onShowLoading();
        mBootstrapService.getMobileUserService().getPassword(tcKimlikNo)
                .enqueue(new ApiCallback<BaseResponse>(mGetPassCallback) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Without messages, onGetPass is not called. Otherwise only the first
                        // message, converted with toString, is delivered.
                        if (Utils.notNull(response.getMessages()))
                            mGetPassCallback.onGetPass(response.getMessages().get(0).toString());
                    }
                });
    }

    public void sendReport(HashMap<String, Object> stringObjectHashMap) {
        mSendReportCallback.onShowLoading();
        // The map is sent as the report body exactly as the caller built it.
        mBootstrapService.getMobileUserService().sendApplicationBugReport(stringObjectHashMap)
                .enqueue(new ApiCallback<BaseResponse>(mSendReportCallback) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mSendReportCallback.onReportSent();
                    }
                });
    }

    public void getToken() {
        mTokenCallback.onShowLoading();
        // A freshly constructed AuthRequestModel is sent, with no fields set in this method.
        AuthRequestModel authReq = new AuthRequestModel();
        mBootstrapService.getMobileUserService().authenticate(authReq)
                .enqueue(new ApiCallback<BaseResponse<MobileUser>>(mTokenCallback) {
                    @Override
                    public void onSuccess(BaseResponse<MobileUser> mobileUserBaseResponse) {
                        // The authenticated MobileUser is handed to the view. This method does not
                        // store it in mUserHelper or in preferences.
                        mTokenCallback.onGetToken(mobileUserBaseResponse.getData());
                    }

                });
    }


    public void logout(SharedPreference prefs) {
        // Logout is purely local. The saved token and authorization flag are cleared in
        // preferences first, then the token, users, cart, selected addresses and shipping option
        // held in mUserHelper are all nulled.
        prefs.saveAuthToken(null);
        prefs.setAuthorizationStatus(false);
        this.mUserHelper.setToken(null);
        this.mUserHelper.setCurrentUser(null);
        this.mUserHelper.setCurrentMobileUser(null);
        this.mUserHelper.setShoppingCart(null);
        this.mUserHelper.setSelectedBillingAddress(null);
        this.mUserHelper.setSelectedShippingOption(null);
        this.mUserHelper.setSelectedShippingAddress(null);
    }

    public void getLoyaltyPrograms() {
        mLoyaltyProgramCallback.onShowLoading();
        mBootstrapService.getMobileUserService().getLoyaltyProgram()
                .enqueue(new ApiCallback<BaseResponse<LoyaltyProgram>>(mLoyaltyProgramCallback) {
                    @Override
                    public void onSuccess(BaseResponse<LoyaltyProgram> response) {
                        mLoyaltyProgramCallback.onGetLoyalty(response.getData());
                    }

                });
    }

    public void getBankList() {
        mBankListCallback.onShowLoading();
        mBootstrapService.getCollectionService().getBankList()
                .enqueue(new ApiCallback<BaseResponse<List<Bank>>>(mBankListCallback) {
                    @Override
                    public void onSuccess(BaseResponse<List<Bank>> baseResponse) {
                        mBankListCallback.onGetBank(baseResponse.getData());
                    }
                });

    }

    public void deleteAccount() {
        mUserCallback.onShowLoading();
        mBootstrapService.getMobileUserService()
                .deleteAccount()
                .enqueue(new ApiCallback<BaseResponse>(mUserCallback) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // Even inside onSuccess, the response's own success flag is checked. Only
                        // a true flag reports the account as removed.
                        if(data.isSuccess()){
                            mUserCallback.onUserAccountRemoved();
                        }else{
                            // A false flag is turned into an error through onError, with a fixed
                            // SupError message, instead of onUserAccountRemoved.
                            mUserCallback.onError(new SupError("Üyelik silinirken bir hata oluştu."));
                        }
                    }
                });
    }

    public void getGoogleMapsResponse() {
        mAddressCallback.onShowLoading();
        // The fixed settings key is passed as the request argument, and the returned string is
        // forwarded to onGoogleMapsResponse.
        mBootstrapService.getMobileUserService().getGoogleMapsResponse("sitesettings.usegooglemapsearchlocationpopup")
                .enqueue(new ApiCallback<BaseResponse<String>>(mAddressCallback) {
                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                        mAddressCallback.onGoogleMapsResponse(data.getData());
                    }
                });
    }


}
