package com.calbeza.component.interfaces;

/**
 * Told when a task has finished.
 */
public interface CompletionListener {
    void onComplete();
}
