/*
 * Checks that the services a presenter gets from the app reach the StandInApi server with the
 * expected path and headers. It also checks how ApiCallback reports a good answer and an HTTP
 * error. Calls are made synchronously with execute or asynchronously with enqueue. Enqueued
 * answers come back through the main looper, which the test runs by hand until a recording list
 * fills.
 */
package com.velberio.supplementler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velberio.supplementler.base.ApiCallback;
import com.velberio.supplementler.base.BaseCallback;
import com.velberio.supplementler.base.BasePresenter;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.droidlib.security.UserHelper;
import com.velberio.supplementler.menu.fitmoda.MenuModel;
import com.velberio.supplementler.network.coreapi.LoyaltyProgram;
import com.velberio.supplementler.network.service.BootstrapService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import standin.StandInApi;

/** The network spine as the app joins it: Dagger, Retrofit, the request interceptor, ApiCallback. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** A presenter as the screens build them: its services come from the app's component. */
    private static class Presenter extends BasePresenter {
        /**
         * No view is handed over; only the injected services and session are used.
         */
        Presenter() {
            super(null);
        }

        BootstrapService services() {
            return mBootstrapService;
        }

        UserHelper session() {
            return mUserHelper;
        }
    }

    /**
     * Records callback events in call order, so a test can compare the whole sequence.
     */
    private static class RecordingView implements BaseCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onShowLoading() {
            events.add("show");
        }

        @Override
        public void onHideLoading() {
            events.add("hide");
        }

        @Override
        public void onError(SupError error) {
            events.add("error " + error.getCode());
        }
    }

    /**
     * The shared server keeps every request of the process, with the newest last. This throws if
     * no request was made.
     */
    private static StandInApi.Request lastRequest() throws Exception {
        List<StandInApi.Request> requests = StandInApi.shared().requests;
        return requests.get(requests.size() - 1);
    }

    @Test
    public void requestsReachTheBaseUrlWithSessionAndDeviceHeaders() throws Exception {
        Presenter presenter = new Presenter();
        // execute() runs on the test thread, so the answer needs no looper work.
        Response<BaseResponse<ArrayList<MenuModel>>> response =
                presenter.services().getCategoryService().getMenu().execute();

        assertTrue(response.body().isSuccess());
        assertEquals(3, response.body().getData().size());
        StandInApi.Request request = lastRequest();
        assertEquals("Category/GetList", request.path);
        assertEquals("1.0", request.header("AppVersion"));
        // No token is set yet, so the header is absent.
        assertNull(request.header("authorization-token"));

        // The token set on the session reaches the very next request. The header is therefore read
        // per request, not fixed when the client is built.
        presenter.session().setToken("oturum-123");
        presenter.services().getCategoryService().getMenu().execute();
        assertEquals("oturum-123", lastRequest().header("authorization-token"));
    }

    /**
     * Up to 100 rounds of 20 ms. It gives up silently and leaves any failure to the asserts that
     * follow.
     */
    private static void awaitMainLooper(List<?> until) throws InterruptedException {
        for (int i = 0; i < 100 && until.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void apiCallbackHandsOnTheEnvelopeOrReportsTheHttpError() throws InterruptedException {
        Presenter presenter = new Presenter();
        RecordingView view = new RecordingView();
        List<BaseResponse<?>> bodies = new ArrayList<>();
        presenter.services().getCategoryService().getMenu()
                .enqueue(new ApiCallback<BaseResponse<ArrayList<MenuModel>>>(view) {
                    @Override
                    public void onSuccess(BaseResponse<ArrayList<MenuModel>> body) {
                        bodies.add(body);
                    }
                });
        // The answer comes on an OkHttp thread and is handed to the main looper, so the looper
        // must be run.
        awaitMainLooper(bodies);
        assertEquals(1, bodies.size());
        // ApiCallback only hides the loading. Showing it is the caller's job, as UpdateCart does.
        assertEquals(List.of("hide"), view.events);

        view.events.clear();
        presenter.services().getMobileUserService().getLoyaltyProgram()
                .enqueue(new ApiCallback<BaseResponse<LoyaltyProgram>>(view) {
                    @Override
                    public void onSuccess(BaseResponse<LoyaltyProgram> body) {
                        bodies.add(body);
                    }
                });
        // A failed call adds nothing to bodies, so the wait is on the view's events instead.
        awaitMainLooper(view.events);
        // The error code is the HTTP status, and onSuccess is never reached.
        assertEquals(List.of("hide", "error 404"), view.events);
        assertEquals(1, bodies.size());
    }
}
