package com.calbeza.orchestrator.auth.managers;

import com.calbeza.orchestrator.auth.PresentationLayer2;
import com.calbeza.orchestrator.auth.login.standard.StandardLoginView;
import com.calbeza.orchestrator.auth.providers.UiEventProvider;
import com.calbeza.orchestrator.auth.providers.UserObjectProvider;
import com.calbeza.orchestrator.auth.user.AuthUser;
import com.calbeza.orchestrator.auth.user.UserAuthenticationData;

import keepmeloggedin.KeepMeLoggedInProvider;
import authapi.AuthenticationManagementInterface;
import authapi.ExternalAppConfiguration;
import membersconfig.MembersConfiguration;

/**
 * Base class for authentication managers, exposing the components of the management interface
 */
public abstract class BaseAuthenticationManager extends UiEventProvider {

    /**
     * Set once in the constructor and never null-checked. Every getter asks this interface on each
     * call, so results are not cached here.
     */
    private final AuthenticationManagementInterface authenticationManagementInterface;

    /**
     * A null interface passed here only surfaces later, as a NullPointerException from the first
     * getter that delegates to it.
     */
    public BaseAuthenticationManager(AuthenticationManagementInterface authenticationManagementInterface) {
        this.authenticationManagementInterface = authenticationManagementInterface;
    }

    /**
     * Always reports foreground, whatever the real app state.
     */
    @Override
    public boolean isAppInForeground() {
        return true;
    }

    @Override
    public void handleIncomingEvents() {
        // no incoming events to handle
    }

    /**
     * @return an object responsible for managing the external app configuration ...
     */
    public ExternalAppConfiguration getExternalAppConfiguration() {
        return authenticationManagementInterface.getExternalAppConfiguration();
    }

    /**
     * @return the current provider used for identifying whether keep me logged in is enabled ...
     */
    public KeepMeLoggedInProvider getKeepMeLoggedInProvider() {
        return authenticationManagementInterface.getKeepMeLoggedInProvider();
    }

    /**
     * Exposes the whole interface for callers that need members the getters below do not cover.
     */
    public AuthenticationManagementInterface getManagementInterface() {
        return authenticationManagementInterface;
    }

    public MembersConfiguration getMembersConfiguration() {
        return authenticationManagementInterface.getMembersConfiguration();
    }

    /**
     * @return the logout manager
     */
    public LogoutInterface getLogoutManager() {
        return authenticationManagementInterface.getLogoutManager();
    }

    /**
     * @return The manager responsible for managing members service ...
     */
    public MembersServiceManager getMembersServiceManager() {
        return authenticationManagementInterface.getMembersServiceManager();
    }

    /**
     * @return the network request manager
     */
    public NetworkRequestManager getNetworkRequestManager() {
        return authenticationManagementInterface.getNetworkRequestManager();
    }

    /**
     * @return the presentation layer
     */
    public PresentationLayer2 getPresentationLayer() {
        return authenticationManagementInterface.getPresentationLayer();
    }

    /**
     * @return the class behind session expiry notifications ...
     */
    public SessionExpiryManager getSessionExpiryManager() {
        return authenticationManagementInterface.getSessionExpiryManager();
    }

    /**
     * @return the manager responsible for managing session limits
     */
    public SessionLimitManager getSessionLimitManager() {
        return authenticationManagementInterface.getSessionLimitManager();
    }

    public SessionRequestManager getSessionRequestManager() {
        return authenticationManagementInterface.getSessionRequestManager();
    }

    /**
     * @return standard login object
     */
    public StandardLoginView getStandardLoginProvider() {
        return authenticationManagementInterface.getStandardLoginProvider();
    }

    public AuthUser getUser() {
        return authenticationManagementInterface.getUser();
    }

    /**
     * Calls through the user directly, so this must only be used once getUser() returns a non-null
     * user.
     */
    public UserAuthenticationData getUserAuthenticationData() {
        return getUser().getUserAuthenticationData();
    }

    /**
     * @return the user object provider
     */
    public UserObjectProvider getUserObjectProvider() {
        return authenticationManagementInterface.getUserObjectProvider();
    }

}
