/*
 * Empty final class implementing RedirectionStatus; it declares no members of its own.
 */
package com.calbeza.component.interfaces;

public final class SessionRefreshListener$NoOpHandler implements RedirectionStatus {
}
