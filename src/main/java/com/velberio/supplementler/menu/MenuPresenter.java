package com.velberio.supplementler.menu;

import com.velberio.supplementler.base.ApiCallback;
import com.velberio.supplementler.base.BaseCallback;
import com.velberio.supplementler.base.BasePresenter;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.network.coreapi.ProductSpecification;

import java.util.List;

/** The menu's calls: the filter specifications of a category (and brand). */
public class MenuPresenter extends BasePresenter {
    private MenuCallback mMenuCallback;

    public MenuPresenter(MenuCallback callback) {
        super(callback);
        mMenuCallback = callback;
    }

    /** The specifications to filter a category's (or, with 1, every) product by, group by group. */
    public void loadSpecifications(int categoryId, int brandId) {
        mMenuCallback.onShowLoading();
        mBootstrapService.getCategoryService().getFilters(categoryId, brandId)
                .enqueue(new ApiCallback<BaseResponse<List<ProductSpecification>>>(mMenuCallback) {
                    @Override
                    public void onSuccess(BaseResponse<List<ProductSpecification>> response) {
                        if (response.isSuccess()) {
                            mMenuCallback.onSpecificationsLoaded(response.getData());
                        } else {
                            mMenuCallback.onError(new SupError(response.getMessages().isEmpty() ? "" : response.getMessages().get(0)));
                        }
                    }
                });
    }

    public interface MenuCallback extends BaseCallback {
        void onSpecificationsLoaded(List<ProductSpecification> productSpecificationList);
    }
}
