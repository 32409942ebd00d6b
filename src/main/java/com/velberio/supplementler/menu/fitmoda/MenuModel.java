/*
 * Exposes a top menu category's id, name and sub-category list through getters only, and toString
 * returns the name, so a list that prints the object shows that name.
 */
package com.velberio.supplementler.menu.fitmoda;

import com.velberio.supplementler.network.coreapi.ApiCategory;

import java.util.ArrayList;

/** A top category of the menu with its sub-categories. */
public class MenuModel {
    int Id;
    String Name;
    ArrayList<ApiCategory> SubCategories;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public ArrayList<ApiCategory> getSubCategories() {
        return SubCategories;
    }

    @Override
    public String toString() {
        return Name;
    }
}
