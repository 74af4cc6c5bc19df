/*
 * Keeps the event cache's listeners in a copy-on-write list and calls each one synchronously for
 * every event.
 */
package observers;

import com.calbeza.component.uiEvents.UIEventMessageType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the event cache, told of each event in the order they registered.
 */
public final class EventObserver {
    /**
     * Copy-on-write lets a listener unregister, or register another, while notifyListeners is
     * looping, without a ConcurrentModificationException. The loop sees the list as it was when
     * the loop began.
     */
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void registerListener(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners(UIEventMessageType eventType, long uniqueEventId) {
        for (EventListener listener : listeners) {
            listener.onEvent(eventType, uniqueEventId);
        }
    }
}
