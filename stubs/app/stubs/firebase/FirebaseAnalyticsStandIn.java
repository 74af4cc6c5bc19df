/*
 * Stand-in for Firebase Analytics. The Firebase SDK is not served to this build, so this plays its
 * analytics client: it keeps what the app logs (events, the current screen, the user id) in memory
 * and in the log, and sends nothing anywhere.
 */
package stubs.firebase;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalyticsStandIn {
    private static final String TAG = "FirebaseAnalyticsStandIn";

    private final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<>());
    private volatile String currentScreen;
    private volatile String userId;

    public void logEvent(String name, Bundle parameters) {
        loggedEvents.add(name);
        Log.d(TAG, "event " + name + " " + parameters);
    }

    public void setCurrentScreen(String screenName) {
        currentScreen = screenName;
        Log.d(TAG, "screen " + screenName);
    }

    public void setUserId(String id) {
        userId = id;
    }

    public List<String> getLoggedEvents() {
        return new ArrayList<>(loggedEvents);
    }

    public String getCurrentScreen() {
        return currentScreen;
    }

    public String getUserId() {
        return userId;
    }
}
