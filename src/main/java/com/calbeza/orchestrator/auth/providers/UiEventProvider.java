/*
 * Base for providers that receive events from the shared event bus and buffer them in an
 * EventQueueHandler. register and unregister attach this object to the bus, so subscriber methods
 * here and in subclasses get events only between those calls. An AuthStateEvent marks the queue
 * ready. Subclasses add events with addToUIEventQueue and read them back with hasUIEvents and
 * getUiEvent.
 */
package com.calbeza.orchestrator.auth.providers;

import app.eventbus.EventSubscriber;

import com.calbeza.component.interfaces.EventBusSubscriber;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.utilities.EventQueueHandler;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.auth.AuthQueueCallback;
import com.calbeza.orchestrator.auth.Authentication;
import com.calbeza.orchestrator.auth.uiEvents.AuthStateEvent;

public abstract class UiEventProvider implements EventBusSubscriber {

    /**
     * Both queue callbacks wrap this provider, and the subclass's module tag names the queue.
     */
    private EventQueueHandler eventQueueHandler = new EventQueueHandler(new AuthQueueCallback(this, 1), new AuthQueueCallback(this, 1), getModuleTag());

    public void addToHandledEvents(long eventId){
        // Records only the id as handled, with no event object attached.
        eventQueueHandler.addToHandledEvents(null, eventId);
    }

    public void addToUIEventQueue(UIEvent uiEvent) {
        eventQueueHandler.addToEventQueue(uiEvent);
    }

    public abstract String getModuleTag();

    public UIEvent getUiEvent() {
        return eventQueueHandler.getEvent();
    }

    public abstract void handleIncomingEvents();

    public boolean hasUIEvents() {
        return eventQueueHandler.hasEvents();
    }

    public boolean isAppInForeground() {
        return Authentication.getDep().getPresentationLayer().isAppInForeground();
    }

    /**
     * Base dispatch has no cases; overrides handle their own types and then call super.
     */
    public void handleIncomingEvents(UIEvent uiEvent) {
        switch (uiEvent.getUIEventType()) {}
    }

    @EventSubscriber
    public void onEventMessage(AuthStateEvent authStateEvent) {
        setQueueReadyToBeUpdated();
    }

    @Override
    public void register() {
        AppDep.getDep().getEventBus().register(this);
    }

    public void setQueueReadyToBeUpdated() {
        eventQueueHandler.setQueueReadyToBeUpdated();
    }

    @Override
    public void unregister() {
        AppDep.getDep().getEventBus().unregister(this);
    }
}
