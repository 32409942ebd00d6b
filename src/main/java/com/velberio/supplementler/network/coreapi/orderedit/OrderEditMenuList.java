/*
 * One entry of the order-edit menu as delivered by the server: an id, a type name, display text,
 * and two endpoint strings, one under UrlGet and one under UrlUpdate, each with plain getters and
 * setters.
 */
package com.velberio.supplementler.network.coreapi.orderedit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderEditMenuList {

    /**
     * Boxed Integer, so a missing or null Id stays null, and unboxing it into an int would throw.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("MenuTypeName")
    @Expose
    private String menuTypeName;
    @SerializedName("MenuText")
    @Expose
    private String menuText;
    /**
     * Both URL fields arrive as raw strings from the response; nothing here checks or normalises
     * them.
     */
    @SerializedName("UrlGet")
    @Expose
    private String urlGet;
    @SerializedName("UrlUpdate")
    @Expose
    private String urlUpdate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMenuTypeName() {
        return menuTypeName;
    }

    public void setMenuTypeName(String menuTypeName) {
        this.menuTypeName = menuTypeName;
    }

    public String getMenuText() {
        return menuText;
    }

    public void setMenuText(String menuText) {
        this.menuText = menuText;
    }

    public String getUrlGet() {
        return urlGet;
    }

    public void setUrlGet(String urlGet) {
        this.urlGet = urlGet;
    }

    public String getUrlUpdate() {
        return urlUpdate;
    }

    public void setUrlUpdate(String urlUpdate) {
        this.urlUpdate = urlUpdate;
    }

}
