/*
 * Wraps the app's comms layer and tracks whether its service is started. Start requests run only
 * while the app is in the foreground, and only when that status allows them. Service
 * started/stopped bus events are handled immediately in the subscriber instead of being queued.
 * Each one updates status and broadcasts a status-updated event, which is why the no-argument
 * handleIncomingEvents is empty. The initialisation calls start the service first when status is
 * STOPPED, then run their sequence.
 */
package com.calbeza.orchestrator.providers;

import android.os.Bundle;

import app.eventbus.EventSubscriber;

import com.calbeza.component.interfaces.CommsLayerInterface;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.uiEvents.CommsStatusEvent;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.uiEvents.CommsServiceEvent;

public final class CommsLayerProvider extends UIEventProvider implements CommsLayerInterface {

    /**
     * Starts as STOPPED and changes only through COMMS_SERVICE_STARTED/STOPPED events, not through
     * the start and stop calls below. It therefore lags until the service reports back.
     */
    private CommsLayerInterface.STATUS status = CommsLayerInterface.STATUS.STOPPED;

    public CommsLayerProvider() {
        register();
    }

    @Override
    public boolean isShutdownRequired() {
        return true;
    }

    @EventSubscriber
    public void onEventMessage(CommsServiceEvent event) {
        // Handled synchronously on the posting thread rather than queued.
        handleIncomingEvents(event);
    }

    private void updateStatus(CommsLayerInterface.STATUS status) {
        // Status is written before the event fires, so listeners calling getStatus see the new
        // value.
        this.status = status;
        CommsStatusEvent.Companion.invoke(UIEventMessageType.COMMS_STATUS_UPDATED);
    }

    @Override
    public void handleIncomingEvents() {
    }

    @Override
    public void handleIncomingEvents(UIEvent t_uiEvent) {
        // An event whose id is already in the handled set skips the status change, but it is still
        // passed to super.
        if (!getHandledEventIds().contains(t_uiEvent.getUniqueEventId())) {
            switch (t_uiEvent.getUIEventType()) {
                case COMMS_SERVICE_STARTED:
                    updateStatus(CommsLayerInterface.STATUS.STARTED);
                    break;
                case COMMS_SERVICE_STOPPED:
                    updateStatus(CommsLayerInterface.STATUS.STOPPED);
                    break;
            }
        }
        super.handleIncomingEvents(t_uiEvent);
    }

    @Override
    public void sendRequestMessage(int requestType, Bundle bundle, long id) {
        AppDep.getDep().getCommsLayer().sendRequestMessage(requestType, bundle, id);
    }

    @Override
    public void startInitialisationSequence() {
        if (AppDep.getDep().getUtility().isAppInForeground()) {
            // The service is started only from STOPPED, while the sequence runs in either state.
            // For example, when STARTED, only the sequence call is made.
            if (status == CommsLayerInterface.STATUS.STOPPED) {
                AppDep.getDep().getCommsLayer().startCommsService();
            }
            AppDep.getDep().getCommsLayer().startInitialisationSequence();
        }
    }

    @Override
    public void startReInitialisationSequence() {
        if (AppDep.getDep().getUtility().isAppInForeground()) {
            if (status == CommsLayerInterface.STATUS.STOPPED) {
                AppDep.getDep().getCommsLayer().startCommsService();
            }
            AppDep.getDep().getCommsLayer().startReInitialisationSequence();
        }
    }

    @Override
    public void startCommsService() {
        if (AppDep.getDep().getUtility().isAppInForeground()) {
            if (status == CommsLayerInterface.STATUS.STOPPED) {
                AppDep.getDep().getCommsLayer().startCommsService();
            }
        }
    }

    @Override
    public void stopCommsService() {
        // Stopping has no foreground check and happens only from STARTED.
        if (status == CommsLayerInterface.STATUS.STARTED) {
            AppDep.getDep().getCommsLayer().stopCommsService();
        }
    }

    @Override
    public STATUS getStatus() {
        return status;
    }
}
