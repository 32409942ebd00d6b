/*
 * An empty Retrofit service interface that declares no requests.
 */
package com.velberio.supplementler.network.service;

public interface ConfigService {
}
