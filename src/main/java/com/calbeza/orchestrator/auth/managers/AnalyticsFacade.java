/*
 * Forwards analytics calls from one shared instance to an AnalyticsManager that callers install at
 * runtime. These calls are events, screens and the customer ID. Each forwarding method first
 * checks that a manager is set. Calls made before setAnalyticsManager, or after it is set to null,
 * are dropped rather than queued.
 */
package com.calbeza.orchestrator.auth.managers;

import java.util.Map;

import analyticsmanager.AnalyticsManager;

/**
 * Access to the application's internal analytics layer...
 */
public final class AnalyticsFacade {

    /**
     * Created eagerly when the class loads, and the constructor is private, so get() always
     * returns this same object.
     */
    private static AnalyticsFacade instance = new AnalyticsFacade();
    private AnalyticsManager analyticsManager;

    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    /**
     * Returns this so installation can be chained, e.g.
     * AnalyticsFacade.get().setAnalyticsManager(m). Passing null turns all forwarding off again.
     */
    public AnalyticsFacade setAnalyticsManager(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
        return this;
    }

    public void tagEvent(String event) {
        if (analyticsManager != null) {
            analyticsManager.tagEvent(event);
        }
    }

    public void tagEvent(String event, Map<String, String> data) {
        if (analyticsManager != null) {
            analyticsManager.tagEvent(event, data);
        }
    }

    public void tagEvent(String event, Map<String, String> data, int progressType) {
        if (analyticsManager != null) {
            analyticsManager.tagEvent(event, data, progressType);
        }

    }

    private AnalyticsFacade() {

    }

    public static AnalyticsFacade get() {
        return instance;
    }

    public void setCustomerID(String customerId) {
        if (analyticsManager != null) {
            analyticsManager.setCustomerID(customerId);
        }
    }

    public void tagScreen(String screen, Map<String, String> extraData) {
        if (analyticsManager != null) {
            analyticsManager.tagScreen(screen, extraData);
        }
    }
}
