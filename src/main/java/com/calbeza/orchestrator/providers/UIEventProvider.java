package com.calbeza.orchestrator.providers;

import com.calbeza.component.AbstractComponent;
import com.calbeza.component.interfaces.EventBusSubscriber;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.utilities.EventQueueHandler;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.activities.QueueCallbackAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Base for the orchestrator's providers: they take UI events from the app event bus and queue them
 * until the app is in the foreground, then handle them in handleIncomingEvents. When the app comes
 * back to the foreground, onAppForegrounded releases every provider's queue.
 */
public abstract class UIEventProvider extends AbstractComponent implements EventBusSubscriber {
    private static final Set<UIEventProvider> providers = Collections.newSetFromMap(new WeakHashMap<>());

    private final EventQueueHandler eventQueueHandler = new EventQueueHandler(new QueueCallbackAdapter(this, 2), new QueueCallbackAdapter(this, 2), getClass().getName());

    protected UIEventProvider() {
        synchronized (providers) {
            providers.add(this);
        }
    }

    /**
     * Called when an activity resumes, so events queued while the app was in the background are
     * handled now.
     */
    public static void onAppForegrounded() {
        final UIEventProvider[] current;
        synchronized (providers) {
            current = providers.toArray(new UIEventProvider[0]);
        }
        for (UIEventProvider provider : current) {
            provider.eventQueueHandler.setQueueReadyToBeUpdated();
        }
    }

    public void addToUIEventQueue(UIEvent uiEvent) {
        eventQueueHandler.addToEventQueue(uiEvent);
    }

    public UIEvent getUiEvent() {
        return eventQueueHandler.getEvent();
    }

    public boolean hasUIEvents() {
        return eventQueueHandler.hasEvents();
    }

    public List<Long> getHandledEventIds() {
        return eventQueueHandler.getHandledEventIds();
    }

    public boolean isAppInForeground() {
        return !AppDep.getDep().getActivityLifeCycleInfoProvider().isBackgrounded();
    }

    public abstract void handleIncomingEvents();

    /**
     * Subclasses handle their own event types and then call this, which marks the event handled.
     */
    public void handleIncomingEvents(UIEvent uiEvent) {
        eventQueueHandler.addToHandledEvents(null, uiEvent.getUniqueEventId());
    }

    @Override
    public boolean isShutdownRequired() {
        return false;
    }

    @Override
    public void reInitialise() {
        register();
    }

    @Override
    public void shutdownProcess() {
        unregister();
    }

    @Override
    public void register() {
        AppDep.getDep().getEventBus().register(this);
    }

    @Override
    public void unregister() {
        AppDep.getDep().getEventBus().unregister(this);
    }
}
