/*
 * Fetches collection lists from the server and hands them to the callback given at construction.
 * Each constructor fills one callback field and leaves the other null, so an instance built for
 * topics should only call getTopics, and one built for the fit test only getFitTestMenu. Responses
 * are unwrapped from BaseResponse: success passes the data on, and failure reports the first
 * server message as a SupError.
 */
package com.velberio.supplementler.user;

import com.velberio.supplementler.base.ApiCallback;
import com.velberio.supplementler.base.BaseCallback;
import com.velberio.supplementler.base.BasePresenter;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.network.coreapi.ApiTopic;
import com.velberio.supplementler.network.coreapi.FitTestMenu;

import java.util.List;

/** The collection calls: the fit test's questions and the about-us topics. */
public class CollectionPresenter extends BasePresenter {
    /**
     * Set only by the FitTestMenuCallback constructor and null otherwise.
     */
    private FitTestMenuCallback mFitTestMenuCallback;
    /**
     * Set only by the TopicsCallback constructor and null otherwise.
     */
    private TopicsCallback mTopicsCallback;

    public CollectionPresenter(FitTestMenuCallback callback) {
        super(callback);
        mFitTestMenuCallback = callback;
    }

    public CollectionPresenter(TopicsCallback callback) {
        super(callback);
        mTopicsCallback = callback;
    }

    public void getTopics(int topicGroupId) {
        mBootstrapService.getCollectionService().getTopics(topicGroupId).enqueue(new ApiCallback<BaseResponse<List<ApiTopic>>>(mTopicsCallback) {
            @Override
            public void onSuccess(BaseResponse<List<ApiTopic>> response) {
                if (response.isSuccess()) {
                    mTopicsCallback.onGetTopics(response.getData());
                } else {
                    // With no messages, the error carries an empty string rather than a default
                    // text.
                    mTopicsCallback.onError(new SupError(response.getMessages().isEmpty() ? "" : response.getMessages().get(0)));
                }
            }
        });
    }

    public void getFitTestMenu() {
        // Follows the same unwrap-and-report steps as getTopics, against the fit test endpoint.
        mBootstrapService.getCollectionService().getFitTestMenu().enqueue(new ApiCallback<BaseResponse<List<FitTestMenu>>>(mFitTestMenuCallback) {
            @Override
            public void onSuccess(BaseResponse<List<FitTestMenu>> response) {
                if (response.isSuccess()) {
                    mFitTestMenuCallback.onGetFitTestMenu(response.getData());
                } else {
                    mFitTestMenuCallback.onError(new SupError(response.getMessages().isEmpty() ? "" : response.getMessages().get(0)));
                }
            }
        });
    }

    public interface TopicsCallback extends BaseCallback {
        void onGetTopics(List<ApiTopic> topics);
    }

    public interface FitTestMenuCallback extends BaseCallback {
        void onGetFitTestMenu(List<FitTestMenu> list);
    }
}
