/*
 * A read-only topic with id, title and content; Content is raw HTML, so it needs rendering to show
 * as formatted text.
 */
package com.velberio.supplementler.network.coreapi;

/** An about-us topic: its title and its text (HTML). */
public class ApiTopic {
    private int Id;
    private String Title;
    private String Content;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }
}
