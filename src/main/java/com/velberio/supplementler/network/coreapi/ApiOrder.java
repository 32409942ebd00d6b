package com.velberio.supplementler.network.coreapi;

public class ApiOrder {
}
