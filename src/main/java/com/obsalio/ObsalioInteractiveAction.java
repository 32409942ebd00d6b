/*
 * With no setters or constructor, its fields are filled by Gson when ObsalioPushObjectFactory
 * parses a push whose interactiveActions list holds it.
 */
package com.obsalio;

/** A button of a push: its id, its title and the custom JSON handed on when it is tapped. */
public class ObsalioInteractiveAction {
    private String id;
    private String title;
    private String customJson;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCustomJson() {
        return customJson;
    }
}
