package com.velberio.supplementler.network.coreapi;

public class GenericKeyValue {
    private String Id;
    private String Key;
    private String Value;

    public String getId() {
        return Id;
    }

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
