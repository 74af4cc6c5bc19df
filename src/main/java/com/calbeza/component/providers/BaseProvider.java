package com.calbeza.component.providers;

import com.calbeza.component.AbstractComponent;
import com.calbeza.component.AppDepComponent;
import com.calbeza.component.interfaces.EventBusRegistrant;
import com.calbeza.component.interfaces.EventBusSubscriber;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.utilities.EventQueueHandler;

import java.util.List;

/**
 * A component that takes UI events from the event bus. Its subscriber methods queue them with
 * addToUIEventQueue, and handleIncomingEvents drains the queue at once.
 */
public abstract class BaseProvider extends AbstractComponent implements EventBusSubscriber, EventBusRegistrant {

    private final EventQueueHandler eventQueueHandler =
            new EventQueueHandler(() -> true, this::handleIncomingEvents, getClass().getName());

    public abstract void handleIncomingEvents();

    /**
     * Subclasses pass each event here once they have handled it. Nothing is left to do for it.
     */
    public void handleIncomingEvents(UIEvent uiEvent) {
    }

    /**
     * The provider's tag in logs and image-load reports: its class name.
     */
    public String getModuleTag() {
        return getClass().getCanonicalName();
    }

    public void addToUIEventQueue(UIEvent uiEvent) {
        eventQueueHandler.addToEventQueue(uiEvent);
    }

    public boolean hasUIEvents() {
        return eventQueueHandler.hasEvents();
    }

    public UIEvent getUiEvent() {
        return eventQueueHandler.getEvent();
    }

    @Override
    public List<Long> getHandledEventIds() {
        return eventQueueHandler.getHandledEventIds();
    }

    @Override
    public boolean reKickEvent(long eventId) {
        return eventQueueHandler.reKickEvent(eventId);
    }

    @Override
    public void register() {
        AppDepComponent.getComponentDep().getEventBus().register(this);
    }

    @Override
    public void unregister() {
        AppDepComponent.getComponentDep().getEventBus().unregister(this);
    }

    @Override
    public boolean isShutdownRequired() {
        return false;
    }

    @Override
    public void shutdownProcess() {
        unregister();
    }

    @Override
    public void reInitialise() {
        register();
    }
}
