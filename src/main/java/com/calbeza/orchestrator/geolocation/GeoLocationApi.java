package com.calbeza.orchestrator.geolocation;

/**
 * The device geolocation service the application sets up before the modules are built.
 */
public interface GeoLocationApi {
}
