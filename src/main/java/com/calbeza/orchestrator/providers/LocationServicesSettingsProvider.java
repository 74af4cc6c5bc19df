package com.calbeza.orchestrator.providers;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.uiEvents.LocationServicesUIEvent;
import com.calbeza.orchestrator.uiEvents.LocationServicesUpdateEvent;

/**
 * Turns the device's location services on when a check needs them. The system's resolution
 * dialog answers through the activity, which hands the result back here as a bundle.
 */
public final class LocationServicesSettingsProvider {
    public static final String LOCATION_SERVICES_ENABLED_KEY = "LOCATION_SERVICES_ENABLED";

    private boolean autoEnableLocationServices = false;

    public void setAutoEnableLocationServices(boolean autoEnableLocationServices) {
        this.autoEnableLocationServices = autoEnableLocationServices;
    }

    public Bundle createLocationServicesEnabledBundle(int resultCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(LOCATION_SERVICES_ENABLED_KEY, resultCode == Activity.RESULT_OK);
        return bundle;
    }

    /**
     * Returns the receiver the activity passes the resolution result to. The result goes out as a
     * LOCATION_SERVICES_UPDATED event, on which the splash screen runs its checks again.
     */
    public ResultReceiver requestPermissions(Activity activity, LocationServicesUpdateEvent locationServicesUpdateEvent) {
        return new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                LocationServicesUIEvent.Companion.invoke(UIEventMessageType.LOCATION_SERVICES_UPDATED, resultData);
            }
        };
    }
}
