/*
 * Runs the checkout's basket, address and payment requests for whichever screen built the
 * presenter. Most methods show loading on their callback, enqueue one request from the checkout or
 * mobile-user service and, on a successful envelope, may store the result in mUserHelper before
 * calling exactly one callback method. The nested Call sends failed envelopes to the view's
 * onError with the server's first message or a fixed fallback. A few methods skip Call and read
 * the envelope themselves, either to use a custom fallback or to report failure through their own
 * callback method. Each constructor fills only the callback fields of its own screen kind, so call
 * only the methods that use those fields; the others would hit a null field.
 */
package com.velberio.supplementler.checkout;

import android.app.Activity;

import com.velberio.supplementler.base.ApiCallback;
import com.velberio.supplementler.base.BaseCallback;
import com.velberio.supplementler.base.BasePresenter;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.network.coreapi.ApiOrder;
import com.velberio.supplementler.network.coreapi.ApiShoppingCart;
import com.velberio.supplementler.network.coreapi.CreditCard;
import com.velberio.supplementler.network.coreapi.MobileUser;
import com.velberio.supplementler.network.coreapi.Ordertotal;
import com.velberio.supplementler.network.coreapi.Pay3dResponse;
import com.velberio.supplementler.network.coreapi.PaymentInstallmentData;
import com.velberio.supplementler.network.coreapi.PaymentMethod;
import com.velberio.supplementler.network.coreapi.SaveCheckoutDto;
import com.velberio.supplementler.network.coreapi.ShippingMethodsWithAgt;
import com.velberio.supplementler.network.coreapi.ShoppingCartItem;
import com.velberio.supplementler.network.coreapi.ValidationAddressDto;
import com.velberio.supplementler.network.coreapi.checkout.BasketOfferProduct;

import java.util.HashMap;
import java.util.List;

/**
 * The basket, address and payment calls of the checkout. Each constructor takes the callbacks of
 * the screen that builds it, and each method reports to the callback of its own kind only.
 */
public class CheckoutPresenter extends BasePresenter {

    /**
     * Callback slots, one per screen kind; a presenter instance fills only those its constructor
     * receives and the rest stay null for its lifetime.
     */
    private CheckoutCallback mCheckoutCallback;
    private GetCartCallback mGetCartCallback;
    private CheckoutBasketOfferCallback mBasketOfferCallback;
    private ClearCartCallback mClearCartCallback;
    private CouponCodeCallback mCouponCodeCallback;
    private CardItemsCountCallback mCardItemsCountCallback;
    private CheckoutAddressCallback mAddressCallback;
    private ResendAddressCallBack mResendAddressCallback;
    private GetCustomerCallBack mGetCustomerCallback;
    private PaymentByTransferCallback mPaymentByTransferCallback;
    private CheckoutPaymentListCallback mPaymentListCallback;
    private PaymentCreditCardCallback mCreditCardCallback;
    private GetParameterCallBack mParameterCallback;
    private SavedCardsCallback mSavedCardsCallback;
    private Pay3DCallBack mPay3DCallback;

    public CheckoutPresenter(CheckoutCallback callback) {
        super(callback);
        mCheckoutCallback = callback;
    }

    public CheckoutPresenter(GetCartCallback callback) {
        super(callback);
        mGetCartCallback = callback;
    }

    public CheckoutPresenter(CheckoutBasketOfferCallback callback) {
        super(callback);
        mBasketOfferCallback = callback;
    }

    public CheckoutPresenter(ClearCartCallback callback) {
        super(callback);
        mClearCartCallback = callback;
    }

    public CheckoutPresenter(CouponCodeCallback callback) {
        super(callback);
        mCouponCodeCallback = callback;
    }

    public CheckoutPresenter(CardItemsCountCallback callback) {
        super(callback);
        mCardItemsCountCallback = callback;
    }

    /**
     * The address step needs three callbacks at once; only the address callback goes to the base
     * presenter, while the resend and customer callbacks are just kept for their own methods.
     */
    public CheckoutPresenter(CheckoutAddressCallback addressCallback, ResendAddressCallBack resendAddressCallback, GetCustomerCallBack customerCallback) {
        super(addressCallback);
        mAddressCallback = addressCallback;
        mResendAddressCallback = resendAddressCallback;
        mGetCustomerCallback = customerCallback;
    }

    public CheckoutPresenter(PaymentByTransferCallback callback) {
        super(callback);
        mPaymentByTransferCallback = callback;
    }

    public CheckoutPresenter(CheckoutPaymentListCallback callback) {
        super(callback);
        mPaymentListCallback = callback;
    }

    /**
     * The credit-card callback goes to the base presenter; the parameter callback is only stored
     * for getParameter, which reports through it alone.
     */
    public CheckoutPresenter(PaymentCreditCardCallback callback, GetParameterCallBack parameterCallback) {
        super(callback);
        mCreditCardCallback = callback;
        mParameterCallback = parameterCallback;
    }

    public CheckoutPresenter(SavedCardsCallback callback) {
        super(callback);
        mSavedCardsCallback = callback;
    }

    public CheckoutPresenter(Pay3DCallBack callback) {
        super(callback);
        mPay3DCallback = callback;
    }

    /** The first message of a failed envelope, or the fallback. */
    private static String message(BaseResponse<?> response, String fallback) {
        // Guards both a null and an empty message list, so a failed envelope without messages
        // still yields the fallback; with a null fallback the caller can tell that the server sent
        // no text.
        List<String> messages = response.getMessages();
        return messages != null && !messages.isEmpty() ? messages.get(0) : fallback;
    }

    /** Hands a successful envelope to onData; a failed one to the view's onError. */
    private abstract static class Call<T> extends ApiCallback<BaseResponse<T>> {
        /**
         * May be null; a failed envelope is then not reported anywhere, while a successful one
         * still reaches onData.
         */
        private final BaseCallback view;

        Call(BaseCallback view) {
            super(view);
            this.view = view;
        }

        abstract void onData(BaseResponse<T> response);

        @Override
        public void onSuccess(BaseResponse<T> response) {
            // Only the envelope's success flag is checked here; what happens on a transport
            // failure is left to ApiCallback.
            if (response.isSuccess()) {
                onData(response);
            } else if (view != null) {
                view.onError(new SupError(message(response, "İşlem gerçekleştirilemedi.")));
            }
        }
    }

    /* Basket */

    public void getCart() {
        mGetCartCallback.onShowLoading();
        mBootstrapService.getCheckoutService().getCart().enqueue(new Call<ApiShoppingCart>(mGetCartCallback) {
            @Override
            void onData(BaseResponse<ApiShoppingCart> response) {
                // Caches the fresh cart in mUserHelper before the screen hears of it, so code
                // reading the helper inside onGetCart already sees the new cart.
                mUserHelper.setShoppingCart(response.getData());
                mGetCartCallback.onGetCart(response.getData());
            }
        });
    }

    public void getCartItemsCount() {
        // Unlike the other basket calls, this shows no loading state; the count goes straight to
        // the callback, and a failure goes to the same callback's onError.
        mBootstrapService.getCheckoutService().getCartItemsCount().enqueue(new Call<Integer>(mCardItemsCountCallback) {
            @Override
            void onData(BaseResponse<Integer> response) {
                mCardItemsCountCallback.onGetCartItemsCount(response.getData());
            }
        });
    }

    public void removeFromCart(Activity activity, ShoppingCartItem item) {
        mCheckoutCallback.onShowLoading();
        // The server identifies the line only by the item's id; the activity argument is not used
        // in this method.
        mBootstrapService.getCheckoutService().removeFromCart(item.getId()).enqueue(new Call<ApiShoppingCart>(mCheckoutCallback) {
            @Override
            void onData(BaseResponse<ApiShoppingCart> response) {
                mUserHelper.setShoppingCart(response.getData());
                mCheckoutCallback.onRemovedFromCart(response.getData());
            }
        });
    }

    /** The server may cap the quantity; its warning comes back as the message. */
    public void updateCart(ShoppingCartItem item, int quantity) {
        mCheckoutCallback.onShowLoading();
        mBootstrapService.getCheckoutService().updateCart(item.getId(), quantity).enqueue(new Call<ApiShoppingCart>(mCheckoutCallback) {
            @Override
            void onData(BaseResponse<ApiShoppingCart> response) {
                mUserHelper.setShoppingCart(response.getData());
                // The callback gets the quantity that was asked for, not the server's, together
                // with the first message or null. For example, asking for 5 when the server caps
                // at 3 yields (5, cap warning), so the screen must reload the cart to show 3.
                mCheckoutCallback.onUpdatedCart(quantity, message(response, null));
            }
        });
    }

    public void addToCartBasketSpecialOffer(int combinationId, int quantity, int specialOfferId, int specialOfferProductVariantId, boolean goToAddress) {
        mCheckoutCallback.onShowLoading();
        mBootstrapService.getCheckoutService().addToCartBasketSpecialOffer(combinationId, quantity, specialOfferId, specialOfferProductVariantId)
                .enqueue(new Call<ApiShoppingCart>(mCheckoutCallback) {
                    @Override
                    void onData(BaseResponse<ApiShoppingCart> response) {
                        mUserHelper.setShoppingCart(response.getData());
                        // The new cart is only cached; the callback gets just the goToAddress flag
                        // passed in, so the screen decides whether to move on to the address step.
                        mCheckoutCallback.onSpecialOfferAdded(goToAddress);
                    }
                });
    }

    public void applyCouponCode(String code) {
        mCouponCodeCallback.onShowLoading();
        mBootstrapService.getCheckoutService().applyCouponCode(code).enqueue(new Call<ApiShoppingCart>(mCouponCodeCallback) {
            @Override
            void onData(BaseResponse<ApiShoppingCart> response) {
                // The returned cart is only handed to the coupon callback; mUserHelper's cached
                // cart is not updated here.
                mCouponCodeCallback.onCouponCodeApplied(response.getData());
            }
        });
    }

    public void removeCouponCode() {
        mCheckoutCallback.onShowLoading();
        mBootstrapService.getCheckoutService().removeCouponCode().enqueue(new Call<ApiShoppingCart>(mCheckoutCallback) {
            @Override
            void onData(BaseResponse<ApiShoppingCart> response) {
                mUserHelper.setShoppingCart(response.getData());
                mCheckoutCallback.onGetCartRemoveCouponCode(response.getData());
            }
        });
    }

    public void updateProductGift(int cartItemId, int productVariantId, int specialOfferParentId, int combinationId, int specialOfferId, int specialOfferProductVariantId, int requiredQuantity) {
        mCheckoutCallback.onShowLoading();
        mBootstrapService.getCheckoutService().updateProductGift(cartItemId, productVariantId, specialOfferParentId, combinationId, specialOfferId, specialOfferProductVariantId, requiredQuantity)
                .enqueue(new ApiCallback<BaseResponse>(mCheckoutCallback) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            mCheckoutCallback.onUpdateProductGift(response);
                        } else {
                            mCheckoutCallback.onError(new SupError(message(response, "Hediye değiştirilemedi.")));
                        }
                    }
                });
    }

    public void getBasketOfferProducts(Boolean openFromBottomSheet) {
        mBasketOfferCallback.onShowLoading();
        mBootstrapService.getCheckoutService().getBasketOfferProducts().enqueue(new Call<List<BasketOfferProduct>>(mBasketOfferCallback) {
            @Override
            void onData(BaseResponse<List<BasketOfferProduct>> response) {
                // openFromBottomSheet is echoed back unchanged so the screen knows where the
                // request came from.
                mBasketOfferCallback.onBasketOfferProductsLoaded(response.getData(), openFromBottomSheet);
            }
        });
    }

    public void clearBasket() {
        mClearCartCallback.onShowLoading();
        mBootstrapService.getCheckoutService().clearCart().enqueue(new Call<Boolean>(mClearCartCallback) {
            @Override
            void onData(BaseResponse<Boolean> response) {
                // A null or false data field both count as not cleared.
                mClearCartCallback.isCartCleared(Boolean.TRUE.equals(response.getData()));
            }
        });
    }

    /* Address step */

    public void getCustomer() {
        mGetCustomerCallback.onShowLoading();
        mBootstrapService.getMobileUserService().getCustomer().enqueue(new Call<MobileUser>(mGetCustomerCallback) {
            @Override
            void onData(BaseResponse<MobileUser> response) {
                // The loaded customer replaces the current mobile user in mUserHelper before the
                // callback runs.
                mUserHelper.setCurrentMobileUser(response.getData());
                mGetCustomerCallback.onCustomerLoaded(response.getData());
            }
        });
    }

    public void validateAddress(ValidationAddressDto validationAddressDto) {
        mResendAddressCallback.onShowLoading();
        // Asks the server to resend the validation code; on success the screen opens its confirm
        // dialog for the same address id that was sent.
        mBootstrapService.getMobileUserService().resendValidateAddressCode(validationAddressDto).enqueue(new ApiCallback<BaseResponse>(mResendAddressCallback) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    mResendAddressCallback.showConfirmDialog(validationAddressDto.getAddressId());
                } else {
                    mResendAddressCallback.onError(new SupError(message(response, "Kod gönderilemedi.")));
                }
            }
        });
    }

    public void getShippingMethods(String billingAddressId, String shippingAddressId) {
        mAddressCallback.onShowLoading();
        mBootstrapService.getCheckoutService().getShippingMethods(billingAddressId, shippingAddressId).enqueue(new Call<ShippingMethodsWithAgt>(mAddressCallback) {
            @Override
            void onData(BaseResponse<ShippingMethodsWithAgt> response) {
                mAddressCallback.onShippingMethodsLoaded(response.getData());
            }
        });
    }

    /**
     * The chosen option is stored in mUserHelper before the request, so it stays stored even if
     * saving fails.
     */
    public void saveCheckout(SaveCheckoutDto saveCheckoutDto) {
        mUserHelper.setSelectedShippingOption(saveCheckoutDto);
        mAddressCallback.onShowLoading();
        mBootstrapService.getCheckoutService().saveCheckout(saveCheckoutDto).enqueue(new ApiCallback<BaseResponse<String>>(mAddressCallback) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                // Both outcomes reach onCargoSelected with the data and the success flag; a failed
                // envelope never goes to onError here.
                mAddressCallback.onCargoSelected(response.getData(), response.isSuccess());
            }
        });
    }

    /* Payment */

    public void savePaymentOption(String systemName) {
        mPaymentListCallback.onShowLoading();
        // Saving the chosen payment method returns the recalculated order total, which is passed
        // to onResponse.
        mBootstrapService.getCheckoutService().savePaymentOption(systemName).enqueue(new Call<OrderTotalKt>(mPaymentListCallback) {
            @Override
            void onData(BaseResponse<OrderTotalKt> response) {
                mPaymentListCallback.onResponse(response.getData());
            }
        });
    }

    public void getPaymentMethods() {
        mPaymentListCallback.onShowLoading();
        mBootstrapService.getCheckoutService().getPaymentMethods().enqueue(new Call<java.util.ArrayList<PaymentMethod>>(mPaymentListCallback) {
            @Override
            void onData(BaseResponse<java.util.ArrayList<PaymentMethod>> response) {
                mPaymentListCallback.onGetPaymentMethods(response.getData());
            }
        });
    }

    /**
     * The callback comes with each call rather than from a field, so any screen can ask; tag is
     * echoed back to tell apart several terms requested at once.
     */
    public void getTerms(TermsCallback callback, String systemName, String tag) {
        callback.onShowLoading();
        mBootstrapService.getCheckoutService().getTerms(systemName, tag).enqueue(new Call<String>(callback) {
            @Override
            void onData(BaseResponse<String> response) {
                callback.onGetTerms(tag, response.getData());
            }
        });
    }

    /** Records the user's consent; the answer is not shown. */
    public void updateUser(String firstName, String lastName, String gender, String dateOfBirth, boolean sendSms, boolean sendEmail, boolean coldCalling, String email) {
        // Built without a view callback, so neither loading nor any result or error is shown.
        mBootstrapService.getMobileUserService().updateUser(firstName, lastName, gender, dateOfBirth, sendSms, sendEmail, coldCalling, email)
                .enqueue(new ApiCallback<BaseResponse<MobileUser>>() {
                    @Override
                    public void onSuccess(BaseResponse<MobileUser> response) {
                    }
                });
    }

    public void payByTransfer(String systemName, String bankName, String orderNote, boolean useRewardPoints, String storeId, String productId, String salesAssistant) {
        mPaymentByTransferCallback.onShowLoading();
        mBootstrapService.getCheckoutService().payByTransfer(systemName, bankName, orderNote, useRewardPoints, storeId, productId, salesAssistant)
                .enqueue(new Call<List<ApiOrder>>(mPaymentByTransferCallback) {
                    @Override
                    void onData(BaseResponse<List<ApiOrder>> response) {
                        // The created orders are stored as the selected order data before the
                        // screen is told, so a following screen can read them from mUserHelper.
                        mUserHelper.setSelectedOrderData(response.getData());
                        mPaymentByTransferCallback.onPayByTransfer(response.getData());
                    }
                });
    }

    /**
     * The form's keys and values go to the server exactly as the caller built them.
     */
    public void pay3d(HashMap<String, String> form) {
        mPay3DCallback.onShowLoading();
        mBootstrapService.getCheckoutService().pay3d(form).enqueue(new ApiCallback<BaseResponse<Pay3dResponse>>(mPay3DCallback) {
            @Override
            public void onSuccess(BaseResponse<Pay3dResponse> response) {
                if (response.isSuccess()) {
                    mPay3DCallback.onPay3DResponse(response.getData());
                } else {
                    // A failure goes to onPay3DFail with the server message or a fallback, never
                    // to onError, so the screen can treat a failed 3D start differently.
                    mPay3DCallback.onPay3DFail(message(response, "Ödeme başlatılamadı."));
                }
            }
        });
    }

    /**
     * Pays with a stored card through the saved-card request; like the full overload, it stores
     * the orders and calls onPayByCreditCard.
     */
    public void payByCreditCard(String systemName, String orderNote, int savedCardId, boolean saveCard) {
        mCreditCardCallback.onShowLoading();
        mBootstrapService.getCheckoutService().payBySavedCard(systemName, orderNote, savedCardId, saveCard)
                .enqueue(new Call<List<ApiOrder>>(mCreditCardCallback) {
                    @Override
                    void onData(BaseResponse<List<ApiOrder>> response) {
                        mUserHelper.setSelectedOrderData(response.getData());
                        mCreditCardCallback.onPayByCreditCard(response.getData());
                    }
                });
    }

    /**
     * Every card field is forwarded unchanged in this order; the presenter neither validates nor
     * masks any of them.
     */
    public void payByCreditCard(String systemName, String cardType, String holder, String number, String month, String year, String cvv, String installments, String orderNote, boolean useSavedCard, String storeId, String productId, String salesAssistant, int savedCardId, boolean saveCard, boolean requested3d, int userId, boolean apiRequest) {
        mCreditCardCallback.onShowLoading();
        mBootstrapService.getCheckoutService().payByCreditCard(systemName, cardType, holder, number, month, year, cvv, installments, orderNote, useSavedCard, storeId, productId, salesAssistant, savedCardId, saveCard, requested3d, userId, apiRequest)
                .enqueue(new Call<List<ApiOrder>>(mCreditCardCallback) {
                    @Override
                    void onData(BaseResponse<List<ApiOrder>> response) {
                        mUserHelper.setSelectedOrderData(response.getData());
                        mCreditCardCallback.onPayByCreditCard(response.getData());
                    }
                });
    }

    public void getOrderById(String orderId) {
        mCreditCardCallback.onShowLoading();
        // Reuses the credit-card callback, so it may only be called on a presenter built for the
        // card screen; the loaded orders also replace the selected order data.
        mBootstrapService.getCheckoutService().getOrderById(orderId).enqueue(new Call<List<ApiOrder>>(mCreditCardCallback) {
            @Override
            void onData(BaseResponse<List<ApiOrder>> response) {
                mUserHelper.setSelectedOrderData(response.getData());
                mCreditCardCallback.onGetOrderById(response.getData());
            }
        });
    }

    public void getCardInstallments(String bin, Integer savedCardId) {
        // Uses the card screen's own installment progress instead of the general loading state, so
        // the rest of the form stays usable.
        mCreditCardCallback.showInstallmentLoadingProgress();
        // Either the card's bin or a saved card id identifies the card; savedCardId may be null.
        mBootstrapService.getCheckoutService().getInstallments(bin, savedCardId).enqueue(new Call<PaymentInstallmentData>(mCreditCardCallback) {
            @Override
            void onData(BaseResponse<PaymentInstallmentData> response) {
                mCreditCardCallback.onGetCardInstallments(response.getData());
            }
        });
    }

    public void getParameter(String parameterName, String defaultResponse) {
        // Shows no loading; defaultResponse is not sent to the server but passed back with the
        // value so the screen can fall back to it.
        mBootstrapService.getCheckoutService().getParameter(parameterName).enqueue(new Call<String>(mParameterCallback) {
            @Override
            void onData(BaseResponse<String> response) {
                mParameterCallback.onParameterResponse(response.getData(), defaultResponse);
            }
        });
    }

    public void getCreditCards() {
        mSavedCardsCallback.onShowLoading();
        mBootstrapService.getCheckoutService().getCreditCards().enqueue(new Call<java.util.ArrayList<CreditCard>>(mSavedCardsCallback) {
            @Override
            void onData(BaseResponse<java.util.ArrayList<CreditCard>> response) {
                mSavedCardsCallback.onGetCreditCards(response.getData());
            }
        });
    }

    public interface CheckoutCallback extends BaseCallback {
        void onRemovedFromCart(ApiShoppingCart cart);

        /**
         * quantity is the one that was requested; errorMessage is the server's first message, or
         * null when it sent none.
         */
        void onUpdatedCart(int quantity, String errorMessage);

        void onSpecialOfferAdded(boolean gotoAddress);

        void onGetCartRemoveCouponCode(ApiShoppingCart cart);

        /**
         * Receives the whole envelope, not only its data.
         */
        void onUpdateProductGift(BaseResponse response);
    }

    public interface GetCartCallback extends BaseCallback {
        void onGetCart(ApiShoppingCart cart);
    }

    public interface CheckoutBasketOfferCallback extends BaseCallback {
        void onBasketOfferProductsLoaded(List<BasketOfferProduct> offerProducts, Boolean openFromBottomSheet);
    }

    public interface ClearCartCallback extends BaseCallback {
        /**
         * True only when the server returned data equal to true.
         */
        void isCartCleared(boolean isCartCleared);
    }

    public interface CouponCodeCallback extends BaseCallback {
        void onCouponCodeApplied(ApiShoppingCart cart);
    }

    public interface CardItemsCountCallback extends BaseCallback {
        void onGetCartItemsCount(Integer count);
    }

    public interface CheckoutAddressCallback extends BaseCallback {
        void onShippingMethodsLoaded(ShippingMethodsWithAgt data);

        /**
         * Called on success and failure alike; success tells which, and cargoId is whatever data
         * the envelope held.
         */
        void onCargoSelected(String cargoId, Boolean success);
    }

    public interface ResendAddressCallBack extends BaseCallback {
        void showConfirmDialog(Integer addressId);
    }

    public interface GetCustomerCallBack extends BaseCallback {
        void onCustomerLoaded(MobileUser user);
    }

    public interface PaymentByTransferCallback extends BaseCallback {
        void onPayByTransfer(List<ApiOrder> orders);
    }

    public interface TermsCallback extends BaseCallback {
        /**
         * tag is the same value that was passed to getTerms.
         */
        void onGetTerms(String tag, String content);
    }

    public interface CheckoutPaymentListCallback extends BaseCallback {
        void onGetPaymentMethods(List<PaymentMethod> paymentMethods);

        void onResponse(OrderTotalKt orderTotal);

        void onCardDeleted();
    }

    public interface PaymentCreditCardCallback extends BaseCallback {
        void onPayByCreditCard(List<ApiOrder> orders);

        void onGetOrderById(List<ApiOrder> orders);

        void onGetCardInstallments(PaymentInstallmentData installmentData);

        void showInstallmentLoadingProgress();
    }

    public interface GetParameterCallBack extends BaseCallback {
        void onParameterResponse(String parameter, String defaultResponse);
    }

    public interface SavedCardsCallback extends BaseCallback {
        void onGetCreditCards(List<CreditCard> creditCards);
    }

    public interface GetCartAfterCreditCart extends BaseCallback {
        void getOrderTotal(Ordertotal ordertotal);

        void onRecalculate(ApiShoppingCart cart);
    }

    public interface Pay3DCallBack extends BaseCallback {
        void onPay3DResponse(Pay3dResponse response);

        /**
         * Gets the server's first message or a fallback text, never null.
         */
        void onPay3DFail(String errorMessage);
    }
}
