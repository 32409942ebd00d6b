/*
 * Gson fills every field by its Java name from the push JSON, so renaming a field changes the key
 * it reads. The list getters return an empty list instead of null when the JSON lacks the array,
 * so NMCarouselManager and ObsalioPushManager use them without null checks.
 */
package com.obsalio;

import java.util.Collections;
import java.util.List;

/**
 * A push message as its intents carry it (JSON, see {@link ObsalioPushObjectFactory}): its text,
 * the deep link it opens ("key=value"), its buttons and, for a carousel, its items.
 */
public class ObsalioPushObject {
    private String pushId;
    private String title;
    private String message;
    private String deepLink;
    private String customJson;
    private String actionId;
    private List<ObsalioInteractiveAction> interactiveActions;
    private List<CarouselItem> carouselItems;

    /** One page of a carousel push. */
    public static class CarouselItem {
        /**
         * A null title makes NMCarouselManager fall back to the push's own title.
         */
        private String title;
        private String message;
        private String deepLink;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getDeepLink() {
            return deepLink;
        }
    }

    public String getPushId() {
        return pushId;
    }

    public String getTitle() {
        return title;
    }

    public String getDeepLink() {
        return deepLink;
    }

    /**
     * ObsalioPushManager calls this when a carousel item is opened, putting that item's link in
     * place of the push's own.
     */
    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getCustomJson() {
        return customJson;
    }

    public void setCustomJson(String customJson) {
        this.customJson = customJson;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public List<ObsalioInteractiveAction> getInteractiveActions() {
        return interactiveActions == null ? Collections.emptyList() : interactiveActions;
    }

    public List<CarouselItem> getCarouselItems() {
        return carouselItems == null ? Collections.emptyList() : carouselItems;
    }
}
