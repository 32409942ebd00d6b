/*
 * Gson-mapped wrapper around the list of order-edit menu entries returned by the server.
 */
package com.velberio.supplementler.network.coreapi.orderedit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderEditMenu {

    /**
     * Starts null and stays null if the response lacks MenuList, so callers must check before
     * iterating.
     */
    @SerializedName("MenuList")
    @Expose
    private List<OrderEditMenuList> menuList = null;

    public List<OrderEditMenuList> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<OrderEditMenuList> menuList) {
        this.menuList = menuList;
    }

}
