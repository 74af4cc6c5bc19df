/*
 * Single-method callback for a connectivity error that carries no error details.
 */
package com.calbeza.component.interfaces;

public interface ConnectivityErrorHandler {
    void handleConnectivityError();
}
