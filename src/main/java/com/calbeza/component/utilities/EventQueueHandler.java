package com.calbeza.component.utilities;

import android.os.Bundle;
import android.os.Parcelable;

import com.calbeza.component.interfaces.UIEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Queues the UI events a screen or provider receives and hands them on when its owner says it is
 * ready. Each event is queued once: one whose id is already queued or handled is dropped.
 */
public final class EventQueueHandler {

    public interface QueueReadinessChecker {
        boolean isReadyToUpdateQueue();
    }

    public interface QueueUpdater {
        void update();
    }

    private final QueueReadinessChecker readinessChecker;
    private final QueueUpdater updater;
    private final String tag;
    private final LinkedList<UIEvent> queue = new LinkedList<>();
    private final List<Long> handledEventIds = new ArrayList<>();

    public EventQueueHandler(QueueReadinessChecker readinessChecker, QueueUpdater updater, String tag) {
        this.readinessChecker = readinessChecker;
        this.updater = updater;
        this.tag = tag;
    }

    /**
     * Queues the event and, when the owner is ready, has it drain the queue at once.
     */
    public void addToEventQueue(UIEvent uiEvent) {
        if (uiEvent == null || isKnown(uiEvent.getUniqueEventId())) {
            return;
        }
        queue.add(uiEvent);
        setQueueReadyToBeUpdated();
    }

    /**
     * Has the owner drain the queue if it holds events and the owner is ready.
     */
    public void setQueueReadyToBeUpdated() {
        if (!queue.isEmpty() && readinessChecker.isReadyToUpdateQueue()) {
            updater.update();
        }
    }

    public boolean hasEvents() {
        return !queue.isEmpty();
    }

    /**
     * Takes the next event off the queue and records it as handled.
     */
    public UIEvent getEvent() {
        UIEvent uiEvent = queue.poll();
        if (uiEvent != null) {
            addToHandledEvents(null, uiEvent.getUniqueEventId());
        }
        return uiEvent;
    }

    public List<Long> getHandledEventIds() {
        return new ArrayList<>(handledEventIds);
    }

    /**
     * The source is not used; only the id is recorded.
     */
    public void addToHandledEvents(Object source, long eventId) {
        if (!handledEventIds.contains(eventId)) {
            handledEventIds.add(eventId);
        }
    }

    /**
     * Asked when an event with this id was already handled: the owner drains whatever is queued.
     * Returns whether the id was handled here.
     */
    public boolean reKickEvent(long eventId) {
        boolean handled = handledEventIds.contains(eventId);
        setQueueReadyToBeUpdated();
        return handled;
    }

    /**
     * Stores the queued events that allow it, so addSavedUIEvents can restore them.
     */
    public void onSaveInstanceState(Bundle bundle) {
        ArrayList<Parcelable> saved = new ArrayList<>();
        for (UIEvent uiEvent : queue) {
            if (uiEvent instanceof Parcelable && uiEvent.isAllowedToBeStoredInOnSavedInstanceState()) {
                saved.add((Parcelable) uiEvent);
            }
        }
        bundle.putParcelableArrayList(tag, saved);
    }

    public void addSavedUIEvents(Bundle bundle) {
        ArrayList<Parcelable> saved = bundle.getParcelableArrayList(tag);
        if (saved == null) {
            return;
        }
        for (Parcelable parcelable : saved) {
            if (parcelable instanceof UIEvent && !isKnown(((UIEvent) parcelable).getUniqueEventId())) {
                queue.add((UIEvent) parcelable);
            }
        }
    }

    private boolean isKnown(long eventId) {
        if (handledEventIds.contains(eventId)) {
            return true;
        }
        for (UIEvent queued : queue) {
            if (queued.getUniqueEventId() == eventId) {
                return true;
            }
        }
        return false;
    }
}
