/*
 * Declares logout by type, implemented by LogoutManager.
 */
package com.calbeza.orchestrator.auth.managers;

import com.calbeza.orchestrator.enums.LogoutType;

public interface LogoutInterface {
    void logout(LogoutType logoutType);
}
