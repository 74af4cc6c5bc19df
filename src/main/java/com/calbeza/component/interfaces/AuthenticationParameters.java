/*
 * Answers whether an authentication type, given as an int code, is enabled.
 */
package com.calbeza.component.interfaces;

public interface AuthenticationParameters {
    boolean isEnabled(int type);
}
