/*
 * Turns the app's analytics calls into calls on one firebaseAnalytics object. Event details become
 * string entries of a Bundle for logEvent, screen names go to setCurrentScreen and customer ids go
 * to setUserId.
 */
package com.calbeza.orchestrator.analytics;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

import analyticsprovider.AnalyticsProvider;
import stubs.firebase.FirebaseAnalyticsStandIn;

/**
 * Firebase analytics, through the Firebase stand-in under stubs/firebase.
 */
public final class FirebaseAnalyticsProvider implements AnalyticsProvider {
    private final FirebaseAnalyticsStandIn firebaseAnalytics = new FirebaseAnalyticsStandIn();

    public FirebaseAnalyticsStandIn getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    @Override
    public void tagEvent(String event, Map<String, String> details) {
        Bundle parameters = new Bundle();
        // A null map yields an empty Bundle, so the event is still logged, just without
        // parameters.
        if (details != null) {
            for (Map.Entry<String, String> entry : details.entrySet()) {
                parameters.putString(entry.getKey(), entry.getValue());
            }
        }
        firebaseAnalytics.logEvent(event, parameters);
    }

    @Override
    public void tagScreen(Activity activity, String screenName) {
        // Only the screen name is used, so the activity may be null.
        firebaseAnalytics.setCurrentScreen(screenName);
    }

    @Override
    public void setCustomerID(String customerID) {
        firebaseAnalytics.setUserId(customerID);
    }
}
