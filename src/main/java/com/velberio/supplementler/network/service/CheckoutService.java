/*
 * Declares the cart, checkout, payment and order endpoints of the core API as a Retrofit
 * interface. Each method returns an unstarted Call, so nothing reaches the server until execute or
 * enqueue is called. Each relative path resolves against the base URL of the Retrofit instance
 * that creates the service. Every reply comes wrapped in BaseResponse, and most cart calls return
 * the whole ApiShoppingCart, so the caller can take the new cart from the reply.
 */
package com.velberio.supplementler.network.service;

import com.velberio.supplementler.checkout.OrderTotalKt;
import com.velberio.supplementler.checkout.checkout.model.ProductLight;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.network.coreapi.ApiOrder;
import com.velberio.supplementler.network.coreapi.ApiShoppingCart;
import com.velberio.supplementler.network.coreapi.CreditCard;
import com.velberio.supplementler.network.coreapi.Pay3dResponse;
import com.velberio.supplementler.network.coreapi.PaymentInstallmentData;
import com.velberio.supplementler.network.coreapi.PaymentMethod;
import com.velberio.supplementler.network.coreapi.SaveCheckoutDto;
import com.velberio.supplementler.network.coreapi.ShippingMethodsWithAgt;
import com.velberio.supplementler.network.coreapi.checkout.BasketOfferProduct;
import com.velberio.supplementler.network.order.Order;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CheckoutService {

    @GET("ShoppingCart/GetCart")
    Call<BaseResponse<ApiShoppingCart>> getCart();

    @GET("ShoppingCart/GetCartItemsCount")
    Call<BaseResponse<Integer>> getCartItemsCount();

    @POST("ShoppingCart/RemoveFromCart")
    Call<BaseResponse<ApiShoppingCart>> removeFromCart(@Query("cartItemId") int cartItemId);

    /**
     * Primitive int parameters are always sent, so passing 0 still puts cartItemId=0 or qty=0 in
     * the URL.
     */
    @POST("ShoppingCart/UpdateCart")
    Call<BaseResponse<ApiShoppingCart>> updateCart(@Query("cartItemId") int cartItemId,
                                                   @Query("qty") int quantity);

    @POST("ShoppingCart/AddBasketSpecialOffer")
    Call<BaseResponse<ApiShoppingCart>> addToCartBasketSpecialOffer(@Query("productVariantAttributeCombinationId") int combinationId,
                                                                    @Query("quantity") int quantity,
                                                                    @Query("specialOfferId") int specialOfferId,
                                                                    @Query("specialOfferProductVariantId") int specialOfferProductVariantId);

    @POST("ShoppingCart/ApplyDiscountCode")
    Call<BaseResponse<ApiShoppingCart>> applyCouponCode(@Query("code") String code);

    @POST("ShoppingCart/RemoveDiscountCode")
    Call<BaseResponse<ApiShoppingCart>> removeCouponCode();

    /**
     * Declared with the raw BaseResponse type, so the envelope is parsed without a typed payload
     * and no cart comes back from this call.
     */
    @POST("ShoppingCart/UpdateProductGift")
    Call<BaseResponse> updateProductGift(@Query("cartItemId") int cartItemId,
                                         @Query("productVariantId") int productVariantId,
                                         @Query("specialOfferParentId") int specialOfferParentId,
                                         @Query("productVariantAttributeCombinationId") int combinationId,
                                         @Query("specialOfferId") int specialOfferId,
                                         @Query("specialOfferProductVariantId") int specialOfferProductVariantId,
                                         @Query("requiredQuantity") int requiredQuantity);

    @GET("ShoppingCart/GetBasketOfferProducts")
    Call<BaseResponse<List<BasketOfferProduct>>> getBasketOfferProducts();

    @POST("ShoppingCart/ClearCart")
    Call<BaseResponse<Boolean>> clearCart();

    @GET("ShoppingCart/GetBestSellers")
    Call<BaseResponse<ArrayList<ProductLight>>> getBestSellerProducts();

    /**
     * The address ids are sent as strings; a null one is left out of the URL, since Retrofit skips
     * null query values.
     */
    @GET("Checkout/GetShippingMethods")
    Call<BaseResponse<ShippingMethodsWithAgt>> getShippingMethods(@Query("billingAddressId") String billingAddressId,
                                                                  @Query("shippingAddressId") String shippingAddressId);

    @POST("Checkout/SaveCheckout")
    Call<BaseResponse<String>> saveCheckout(@Body SaveCheckoutDto saveCheckoutDto);

    /**
     * Returns OrderTotalKt rather than a cart, so the caller gets totals from this step.
     */
    @POST("Checkout/SavePaymentOption")
    Call<BaseResponse<OrderTotalKt>> savePaymentOption(@Query("systemName") String systemName);

    @GET("Checkout/GetPaymentMethods")
    Call<BaseResponse<ArrayList<PaymentMethod>>> getPaymentMethods();

    @GET("Checkout/GetCreditCards")
    Call<BaseResponse<ArrayList<CreditCard>>> getCreditCards();

    /**
     * savedCardId is boxed, so passing null omits it and the installments can be requested by bin
     * alone; an int would always be sent.
     */
    @GET("Checkout/GetInstallments")
    Call<BaseResponse<PaymentInstallmentData>> getInstallments(@Query("bin") String bin,
                                                               @Query("savedCardId") Integer savedCardId);

    @GET("parameter/get")
    Call<BaseResponse<String>> getParameter(@Query("parameterName") String parameterName);

    @FormUrlEncoded
    @POST("Checkout/Pay3d")
    Call<BaseResponse<Pay3dResponse>> pay3d(@FieldMap Map<String, String> form);

    /**
     * The pay calls answer with a List of ApiOrder, the same type that getOrderById returns.
     */
    @POST("Checkout/PayBySavedCard")
    Call<BaseResponse<List<ApiOrder>>> payBySavedCard(@Query("systemName") String systemName,
                                                      @Query("orderNote") String orderNote,
                                                      @Query("savedCardId") int savedCardId,
                                                      @Query("saveCard") boolean saveCard);

    /**
     * Query names here are capitalised keys such as PaymentMethodSystemName, while payBySavedCard
     * uses systemName. Each method's names must stay exactly as written, because they are the
     * names the server reads. Every boolean is sent as true or false and every int id always
     * appears, so 0 is sent rather than left out; null String arguments are omitted.
     */
    @POST("Checkout/PayByCreditCard")
    Call<BaseResponse<List<ApiOrder>>> payByCreditCard(@Query("PaymentMethodSystemName") String systemName,
                                                       @Query("CardType") String cardType,
                                                       @Query("CardholderName") String holder,
                                                       @Query("CardNumber") String number,
                                                       @Query("ExpireMonth") String month,
                                                       @Query("ExpireYear") String year,
                                                       @Query("CardCode") String cvv,
                                                       @Query("NumberOfInstallments") String installments,
                                                       @Query("OrderNote") String orderNote,
                                                       @Query("UseOcpCreditCard") boolean useSavedCard,
                                                       @Query("VirtualStoreId") String storeId,
                                                       @Query("VirtualStoreProductId") String productId,
                                                       @Query("SalesAssistant") String salesAssistant,
                                                       @Query("SelectedOcpCardId") int savedCardId,
                                                       @Query("SaveOcpCreditCard") boolean saveCard,
                                                       @Query("UserHasRequested3D") boolean requested3d,
                                                       @Query("customerId") int userId,
                                                       @Query("isApiRequest") boolean apiRequest);

    @GET("Checkout/GetOrders")
    Call<BaseResponse<List<Order>>> getOrders();

    /**
     * reOrder takes a long, so a Long such as Order.getOrderCode must be non-null when unboxed
     * into it.
     */
    @POST("Checkout/ReOrder")
    Call<BaseResponse<ApiShoppingCart>> reOrder(@Query("orderId") long orderId);

    @GET("Checkout/GetOrderById")
    Call<BaseResponse<List<ApiOrder>>> getOrderById(@Query("orderId") String orderId);

    /**
     * Like the card payment, the transfer is sent entirely as query parameters on a POST with an
     * empty body; null strings among them are left out.
     */
    @POST("Checkout/PayByTransfer")
    Call<BaseResponse<List<ApiOrder>>> payByTransfer(@Query("PaymentMethodSystemName") String systemName,
                                                     @Query("BankName") String bankName,
                                                     @Query("OrderNote") String orderNote,
                                                     @Query("UseRewardPoints") boolean useRewardPoints,
                                                     @Query("VirtualStoreId") String storeId,
                                                     @Query("VirtualStoreProductId") String productId,
                                                     @Query("SalesAssistant") String salesAssistant);

    /**
     * Both parameters are strings, so passing null drops that parameter from the request.
     */
    @GET("Checkout/GetTerms")
    Call<BaseResponse<String>> getTerms(@Query("systemName") String systemName, @Query("tag") String tag);
}
