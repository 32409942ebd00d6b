/*
 * Subclasses implement only onSuccess. The optional BaseCallback view, such as a BaseActivity or
 * BaseFragment, gets the loading and error calls. The no-argument constructor leaves the view
 * null, so failures pass silently.
 */
package com.velberio.supplementler.base;

import com.velberio.supplementler.droidlib.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a parsed envelope to onSuccess, whether or not it reports success; hides the view's
 * loading and reports HTTP and network failures to it.
 */
public abstract class ApiCallback<T extends BaseResponse> implements Callback<T> {
    private final BaseCallback view;

    public ApiCallback(BaseCallback view) {
        this.view = view;
    }

    public ApiCallback() {
        this(null);
    }

    public abstract void onSuccess(T body);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (view != null) {
            view.onHideLoading();
        }
        // A 2xx reply without a body counts as an error; e.g. a 204 reaches onError with code 204.
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else if (view != null) {
            view.onError(new SupError(response.code(), response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (view != null) {
            view.onHideLoading();
            // A network failure has no HTTP status, so its SupError keeps code 0.
            view.onError(new SupError(t.getMessage()));
        }
    }
}
