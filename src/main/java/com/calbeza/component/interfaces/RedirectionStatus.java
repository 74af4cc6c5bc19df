package com.calbeza.component.interfaces;

/**
 * Whether a login should check for a redirection, and to where. By default it does not.
 */
public interface RedirectionStatus {
    default boolean shouldCheckRedirection() {
        return false;
    }

    default String potentialRedirectionUrl() {
        return null;
    }
}
