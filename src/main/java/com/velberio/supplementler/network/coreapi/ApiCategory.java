/*
 * A category id and name with getters and setters; being Serializable, it can travel in an Intent
 * or a Bundle.
 */
package com.velberio.supplementler.network.coreapi;

import java.io.Serializable;

public class ApiCategory implements Serializable {
    int Id;
    String Name;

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
}
