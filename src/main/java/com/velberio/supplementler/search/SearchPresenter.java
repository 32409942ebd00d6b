/*
 * Runs product searches by text and by barcode and reports each outcome to a single
 * SearchCallback. Both requests show loading first and then pass through a shared response handler
 * that unwraps BaseResponse. A successful response hands its data to the matching callback method,
 * and a failed one becomes a SupError through onError.
 */
package com.velberio.supplementler.search;

import com.velberio.supplementler.base.ApiCallback;
import com.velberio.supplementler.base.BasePresenter;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.network.coreapi.ApiProductLight;
import com.velberio.supplementler.network.coreapi.Product;

import java.util.List;

/** The search calls: a page of products for a text, and the products of a barcode. */
public class SearchPresenter extends BasePresenter {
    private final SearchCallback mCallback;

    public SearchPresenter(SearchCallback callback) {
        super(callback);
        mCallback = callback;
    }

    /**
     * Subclasses supply only onData, so both requests share the same failure path.
     */
    private abstract class Call<T> extends ApiCallback<BaseResponse<T>> {
        Call() {
            super(mCallback);
        }

        abstract void onData(T data);

        @Override
        public void onSuccess(BaseResponse<T> response) {
            if (response.isSuccess()) {
                onData(response.getData());
            } else {
                // The first server message becomes the error. If the list is null or empty, a
                // fixed fallback message is used instead.
                List<String> messages = response.getMessages();
                mCallback.onError(new SupError(messages != null && !messages.isEmpty() ? messages.get(0) : "İşlem gerçekleştirilemedi."));
            }
        }
    }

    /**
     * A page of the products that match the text and the checked specification ids (",4,9"),
     * in the given sort.
     */
    public void search(String text, String selectedSpecIds, int sortId, int page, int pageSize, boolean inStockFirst) {
        mCallback.onShowLoading();
        mBootstrapService.getProductService().search(text, selectedSpecIds, sortId, page, pageSize, inStockFirst)
                .enqueue(new Call<List<ApiProductLight>>() {
                    @Override
                    void onData(List<ApiProductLight> products) {
                        mCallback.onProductsLoaded(products);
                    }
                });
    }

    /**
     * The searched code is passed back with the result, so the callback knows which barcode the
     * list belongs to, even when the list is empty.
     */
    public void searchByBarcode(String barcode) {
        mCallback.onShowLoading();
        mBootstrapService.getProductService().searchByBarcode(barcode).enqueue(new Call<List<Product>>() {
            @Override
            void onData(List<Product> products) {
                mCallback.onBarcodeProductsFound(products, barcode);
            }
        });
    }

    public interface SearchCallback extends com.velberio.supplementler.base.BaseCallback {
        void onProductsLoaded(List<ApiProductLight> products);

        void onBarcodeProductsFound(List<Product> products, String barcode);
    }
}
