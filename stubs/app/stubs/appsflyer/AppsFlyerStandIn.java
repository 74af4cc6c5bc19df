/*
 * Stand-in for the AppsFlyer attribution SDK. The SDK is not served to this build, so this plays
 * it: in-app events and the customer user id are kept in memory and in the log, and nothing is
 * sent anywhere.
 */
package stubs.appsflyer;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AppsFlyerStandIn {
    private static final String TAG = "AppsFlyerStandIn";

    private final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<>());
    private volatile String customerUserId;

    public void logEvent(String eventName, Map<String, Object> eventValues) {
        loggedEvents.add(eventName);
        Log.d(TAG, "event " + eventName + " " + eventValues);
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public List<String> getLoggedEvents() {
        return new ArrayList<>(loggedEvents);
    }

    public String getCustomerUserId() {
        return customerUserId;
    }
}
