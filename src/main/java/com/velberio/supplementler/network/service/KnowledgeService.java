/*
 * An empty Retrofit service interface with no request methods.
 */
package com.velberio.supplementler.network.service;

public interface KnowledgeService {
}
