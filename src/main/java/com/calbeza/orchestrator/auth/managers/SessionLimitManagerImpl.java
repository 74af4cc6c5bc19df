package com.calbeza.orchestrator.auth.managers;

import authapi.AuthenticationManagementInterface;

public final class SessionLimitManagerImpl extends BaseAuthenticationManager implements SessionLimitManager {
    public static final String TAG = "com.calbeza.orchestrator.auth.managers.SessionLimitManagerImpl";

    public SessionLimitManagerImpl(AuthenticationManagementInterface managementInterface) {
        super(managementInterface);
    }

    @Override
    public String getModuleTag() {
        return TAG;
    }
}
