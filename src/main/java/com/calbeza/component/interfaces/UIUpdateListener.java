package com.calbeza.component.interfaces;

/**
 * A screen that drains its queued UI events when it is ready.
 */
public interface UIUpdateListener {
    String getTag();

    void uiReadyToBeUpdated();
}
