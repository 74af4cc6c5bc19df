package com.calbeza.orchestrator.interfaces;

import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.geolocation.GeoLocationApi;

/**
 * The application as AppDep sees it: it supplies the dynamic constants, the geolocation API and
 * the module list.
 */
public interface AppHost {
    GeoLocationApi getGeoLocationApi();

    AppDep.Modules[] getModules();

    DynamicConstants initDynamicConstants();
}
