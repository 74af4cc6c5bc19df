package com.calbeza.orchestrator.providers;

import android.location.Address;

import com.calbeza.component.components.casinonj.GeocoderAddressManagerInterface;

import java.util.List;

/**
 * Geolocation state for the markets that check the player's position in the background. No device
 * location service is served (see v2.GeoLocationApiImpl), so no address is known, the last state
 * counts as valid and there is no background check to run.
 */
public final class GeoLocationConfigurationProvider implements GeocoderAddressManagerInterface {
    private final GeoLocationBackgroundCheckTrigger geoLocationBackgroundCheckTrigger = new GeoLocationBackgroundCheckTrigger();

    public GeoLocationBackgroundCheckTrigger getGeoLocationBackgroundCheckTrigger() {
        return geoLocationBackgroundCheckTrigger;
    }

    public boolean isLastGeolocationStateValid() {
        return true;
    }

    public void onActivityStop() {
        geoLocationBackgroundCheckTrigger.stop();
    }

    @Override
    public List<Address> getAddresses() {
        return null;
    }

    /**
     * Starts and stops the background geolocation check around the user's session.
     */
    public static final class GeoLocationBackgroundCheckTrigger {
        private boolean running = false;

        public void onLogout() {
            stop();
        }

        void stop() {
            running = false;
        }
    }
}
