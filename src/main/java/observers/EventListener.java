package observers;

import com.calbeza.component.uiEvents.UIEventMessageType;

/**
 * Told when the event cache has taken in an event.
 */
public interface EventListener {
    void onEvent(UIEventMessageType eventType, long uniqueEventId);
}
