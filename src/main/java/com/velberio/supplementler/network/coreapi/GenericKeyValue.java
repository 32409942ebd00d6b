/*
 * A read-only id, key and value; with private fields and no setters, its values are filled only
 * reflectively.
 */
package com.velberio.supplementler.network.coreapi;

public class GenericKeyValue {
    private int Id;
    private String Key;
    private String Value;

    public int getId() {
        return Id;
    }

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
