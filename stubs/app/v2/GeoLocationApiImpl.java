/*
 * STAND-IN: the device geolocation API. Google Play services location is not served, so this
 * holds no location service; the startup pipeline takes the country from the server and from
 * the telephony and location-mock operations instead.
 */
package v2;

import com.calbeza.orchestrator.geolocation.GeoLocationApi;

public final class GeoLocationApiImpl implements GeoLocationApi {
}
