package com.velberio.supplementler.droidlib.security;

public class User {
}
