package com.calbeza.orchestrator.providers;

import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.uiEvents.UIEventMessage;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.uiEvents.OrchestratorUIEvent;
import com.calbeza.orchestrator.uiEvents.PipelineStatusEvent;

import java.util.ArrayList;
import java.util.List;

import app.eventbus.EventSubscriber;

/**
 * Status of the startup pipeline: completed once it has ended successfully, until a restart
 * clears the flag. A caller that needs the pipeline run again asks for it with a callback, which
 * runs when the next run completes. A successful run also validates the user; the first one shows
 * the home screen and takes the splash screen down.
 */
public final class PipelineStatusProvider extends UIEventProvider {
    private final Object lock = new Object();
    private boolean pipelineCompleted = false;
    private final List<CompletionListener> reinitialisationListeners = new ArrayList<>();

    public PipelineStatusProvider() {
        register();
    }

    @Override
    public boolean isShutdownRequired() {
        return true;
    }

    @Override
    public boolean isAppInForeground() {
        return true;
    }

    public boolean hasPipelineCompleted() {
        synchronized (lock) {
            return pipelineCompleted;
        }
    }

    public void setPipelineCompleted(boolean completed) {
        synchronized (lock) {
            pipelineCompleted = completed;
        }
    }

    /**
     * Runs the startup pipeline again; the callback runs when that run has completed.
     */
    public void requestPipelineReinitialisation(CompletionListener completionListener) {
        synchronized (lock) {
            reinitialisationListeners.add(completionListener);
        }
        setPipelineCompleted(false);
        AppDep.getDep().getCommsServiceProvider().startReInitialisationSequence();
    }

    @EventSubscriber
    public void onEventMessage(PipelineStatusEvent<?> event) {
        addToUIEventQueue(event);
    }

    @Override
    public void handleIncomingEvents() {
        while (hasUIEvents()) {
            final UIEvent uiEvent = getUiEvent();
            if (uiEvent.getUIEventType() == UIEventMessageType.APP_STARTUP_PIPELINE_STATUS_SUCCESSFUL_COMPLETION) {
                setPipelineCompleted(true);
                // The first successful run validates the user and takes the splash screen down
                // for the home screen; later runs (restarts) only report the update.
                final UserProfileProvider userProfileProvider = AppDep.getDep().getUserProfileProvider();
                final boolean firstRun = !userProfileProvider.isValidated();
                userProfileProvider.setValidated(true);
                UIEventMessage.Companion.invoke(UIEventMessageType.APP_STARTUP_PIPELINE_STATUS_UPDATE);
                if (firstRun) {
                    OrchestratorUIEvent.Companion.invoke(UIEventMessageType.SHOW_MAIN_SCREEN);
                    UIEventMessage.Companion.invoke(UIEventMessageType.SPLASH_SCREEN_COMPLETED);
                }
                final List<CompletionListener> listeners;
                synchronized (lock) {
                    listeners = new ArrayList<>(reinitialisationListeners);
                    reinitialisationListeners.clear();
                }
                for (CompletionListener listener : listeners) {
                    listener.onComplete();
                }
            }
            super.handleIncomingEvents(uiEvent);
        }
    }
}
