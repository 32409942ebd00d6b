/*
 * The setters let a group entry be built in code as well as read from the API. The two transient
 * fields carry state that the JSON never supplies.
 */
package com.velberio.supplementler.network.coreapi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A specification; as a filter group it holds its items, and an item knows whether it is checked. */
public class ProductSpecification implements Serializable {
    int Id;
    String Name;
    int GroupId;
    String GroupName;
    String LinkedValue;
    /**
     * Being transient, itemList and itemChecked are skipped by Gson and by Java serialization.
     * After a Serializable round trip, itemList comes back null rather than the empty list the
     * initializer gives, and itemChecked comes back false.
     */
    transient List<ProductSpecification> itemList = new ArrayList<>();
    transient boolean itemChecked;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public List<ProductSpecification> getItemList() {
        return itemList;
    }

    public boolean isItemChecked() {
        return itemChecked;
    }

    public void setItemChecked(boolean itemChecked) {
        this.itemChecked = itemChecked;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getLinkedValue() {
        return LinkedValue;
    }
}
