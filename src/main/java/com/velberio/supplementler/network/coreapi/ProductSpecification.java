package com.velberio.supplementler.network.coreapi;

import java.io.Serializable;

public class ProductSpecification implements Serializable {
    int Id;
    String Name;
    String GroupName;
    String LinkedValue;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getLinkedValue() {
        return LinkedValue;
    }
}
