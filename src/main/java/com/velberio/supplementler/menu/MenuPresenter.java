/*
 * Wraps the category service's calls. Each call is enqueued with an ApiCallback tied to the same
 * MenuCallback, and a successful response's data is routed to the matching callback method.
 * loadSpecifications and getFilters make the same request, but they report to
 * onSpecificationsLoaded and onFiltersLoaded respectively. loadMenu reports to onMenuLoaded, and
 * loadSports also reports to onSpecificationsLoaded, so a callback that uses both cannot tell
 * those two results apart by method.
 */
package com.velberio.supplementler.menu;

import com.velberio.supplementler.base.ApiCallback;
import com.velberio.supplementler.base.BaseCallback;
import com.velberio.supplementler.base.BasePresenter;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.menu.fitmoda.MenuModel;
import com.velberio.supplementler.network.coreapi.ProductSpecification;

import java.util.ArrayList;
import java.util.List;

/** The menu's calls: the menu, the filter specifications of a category (and brand), the sports list. */
public class MenuPresenter extends BasePresenter {
    /**
     * Typed as MenuCallback so the menu-specific methods can be called on it.
     */
    private MenuCallback mMenuCallback;

    public MenuPresenter(MenuCallback callback) {
        super(callback);
        mMenuCallback = callback;
    }

    /** The specifications to filter a category's (or, with 1, every) product by, group by group. */
    public void loadSpecifications(int categoryId, int brandId) {
        // None of the success handlers in this class hides the loading indicator themselves.
        mMenuCallback.onShowLoading();
        mBootstrapService.getCategoryService().getFilters(categoryId, brandId)
                .enqueue(new ApiCallback<BaseResponse<List<ProductSpecification>>>(mMenuCallback) {
                    @Override
                    public void onSuccess(BaseResponse<List<ProductSpecification>> response) {
                        if (response.isSuccess()) {
                            mMenuCallback.onSpecificationsLoaded(response.getData());
                        } else {
                            // Only this call reports a failed response. The first message becomes
                            // the error, or an empty one when there are no messages.
                            mMenuCallback.onError(new SupError(response.getMessages().isEmpty() ? "" : response.getMessages().get(0)));
                        }
                    }
                });
    }

    /** The menu: the top categories with their sub-categories. */
    public void loadMenu() {
        mMenuCallback.onShowLoading();
        mBootstrapService.getCategoryService().getMenu().enqueue(new ApiCallback<BaseResponse<ArrayList<MenuModel>>>(mMenuCallback) {
            @Override
            public void onSuccess(BaseResponse<ArrayList<MenuModel>> response) {
                // A response whose isSuccess is false is dropped here without any callback.
                if (response.isSuccess()) {
                    mMenuCallback.onMenuLoaded(response.getData());
                }
            }
        });
    }

    /** The sports specifications (the sports entry of the menu). */
    public void loadSports() {
        // Unlike the other calls, this one shows no loading indicator.
        mBootstrapService.getCategoryService().getSpecs().enqueue(new ApiCallback<BaseResponse<ArrayList<ProductSpecification>>>(mMenuCallback) {
            @Override
            public void onSuccess(BaseResponse<ArrayList<ProductSpecification>> response) {
                if (response.isSuccess()) {
                    mMenuCallback.onSpecificationsLoaded(response.getData());
                }
            }
        });
    }

    /** A product list's filters (by category and brand), for its filter picker. */
    public void getFilters(int categoryId, int brandId) {
        mMenuCallback.onShowLoading();
        mBootstrapService.getCategoryService().getFilters(categoryId, brandId)
                .enqueue(new ApiCallback<BaseResponse<List<ProductSpecification>>>(mMenuCallback) {
                    @Override
                    public void onSuccess(BaseResponse<List<ProductSpecification>> response) {
                        if (response.isSuccess()) {
                            // This is the same request as loadSpecifications, but the result goes
                            // to onFiltersLoaded and a failed response reports nothing.
                            mMenuCallback.onFiltersLoaded(response.getData());
                        }
                    }
                });
    }

    public interface MenuCallback extends BaseCallback {
        /**
         * This is the only required method. The other two do nothing by default, so a screen that
         * loads only the menu or only the filters must still implement this one.
         */
        void onSpecificationsLoaded(List<ProductSpecification> productSpecificationList);

        default void onMenuLoaded(List<MenuModel> menu) {
        }

        default void onFiltersLoaded(List<ProductSpecification> filters) {
        }
    }
}
