/*
 * Callback telling the listener that the logout flow may now continue.
 */
package com.calbeza.component.interfaces;

public interface LogoutFlowListener {
    void loggingOutFlowCanProceed();
}
