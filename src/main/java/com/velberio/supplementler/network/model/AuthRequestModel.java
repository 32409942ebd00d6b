package com.velberio.supplementler.network.model;

public class AuthRequestModel {
}
