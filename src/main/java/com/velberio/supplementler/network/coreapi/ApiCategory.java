package com.velberio.supplementler.network.coreapi;

import java.io.Serializable;

public class ApiCategory implements Serializable {
    int Id;

    public int getId() {
        return Id;
    }
}
