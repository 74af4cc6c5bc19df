package com.calbeza.orchestrator.providers;

import android.os.Bundle;

import com.calbeza.component.components.permissions.PermissionsEventMessage;
import com.calbeza.component.uiEvents.UIEventMessageType;

/**
 * Asks for the location permissions the single-account US markets need to switch state. The
 * request goes to the activity as a permissions event.
 */
public final class SwitchStateProvider {
    private static final int SWITCH_STATE_PERMISSIONS_REQUEST = 2001;
    private static final String[] PERMISSIONS = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };

    public void requestPermissions() {
        Bundle bundle = new Bundle();
        bundle.putStringArray("permissionsArray", PERMISSIONS);
        bundle.putInt("requestCode", SWITCH_STATE_PERMISSIONS_REQUEST);
        PermissionsEventMessage.Companion.invoke(UIEventMessageType.PERMISSIONS_REQUEST, bundle);
    }
}
