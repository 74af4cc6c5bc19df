/*
 * Adds no behaviour of its own to the base manager; it only names itself with its fully qualified
 * class name as the module tag.
 */
package com.calbeza.orchestrator.auth.managers;

import authapi.AuthenticationManagementInterface;

public final class SessionExpiryManagerImpl extends BaseAuthenticationManager implements SessionExpiryManager {
    /**
     * The tag is the class's full name, so it stays unique among modules.
     */
    public static final String TAG = "com.calbeza.orchestrator.auth.managers.SessionExpiryManagerImpl";

    public SessionExpiryManagerImpl(AuthenticationManagementInterface managementInterface) {
        super(managementInterface);
    }

    @Override
    public String getModuleTag() {
        return TAG;
    }
}
