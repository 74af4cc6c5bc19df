/*
 * Keeps one named int in a non-instantiable holder; it is not final, so it can be reassigned.
 */
package com.calbeza.component;

public final class SessionExpiryWarning {
    private SessionExpiryWarning() {
    }

    public static int slots_session_session_expiry_warning = 2131755009;
}
