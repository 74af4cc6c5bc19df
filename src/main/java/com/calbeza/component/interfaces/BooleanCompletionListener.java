package com.calbeza.component.interfaces;

/**
 * Told when a task has finished, and whether it succeeded.
 */
public interface BooleanCompletionListener {
    void onComplete(boolean success);
}
