package com.calbeza.orchestrator.auth.managers;

import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.orchestrator.feeds.AuthenticationMethodsFeed;

import java.util.ArrayList;
import java.util.List;

import app.eventbus.EventSubscriber;
import authapi.AuthenticationManagementInterface;
import authevents.AuthUIEvent;

/**
 * Asks the auth service for the login methods of a country (AuthenticationMethodsFeed) and
 * answers from the last reply. A reply, success or failure, makes the service valid; a failure
 * allows the standard login only.
 */
public final class MembersServiceManagerImpl extends BaseAuthenticationManager implements MembersServiceManager {
    public static final String TAG = "com.calbeza.orchestrator.auth.managers.MembersServiceManagerImpl";

    /**
     * Hears that the methods of the requested country arrived.
     */
    public interface Listener {
        void completion(MembersServiceManagerImpl membersServiceManager);
    }

    private final List<Listener> pendingListeners = new ArrayList<>();
    private NetworkRequestManager networkRequestManager;
    private String countryCode;
    private boolean valid;
    private boolean alternativeMethodsAllowed;

    public MembersServiceManagerImpl(AuthenticationManagementInterface managementInterface) {
        super(managementInterface);
        register();
    }

    @Override
    public MembersServiceManager init(NetworkRequestManager networkRequestManager) {
        this.networkRequestManager = networkRequestManager;
        return this;
    }

    @Override
    public String getModuleTag() {
        return TAG;
    }

    @EventSubscriber
    public void onEventMessage(AuthUIEvent<?> event) {
        addToUIEventQueue(event);
    }

    @Override
    public void handleIncomingEvents() {
        while (hasUIEvents()) {
            UIEvent event = getUiEvent();
            switch (event.getUIEventType()) {
                case AUTHENTICATION_METHODS_API:
                    methodsReceived(true);
                    break;
                case AUTHENTICATION_METHODS_FAIL:
                    methodsReceived(false);
                    break;
                default:
                    break;
            }
            super.handleIncomingEvents(event);
        }
    }

    private void methodsReceived(boolean alternativeMethodsAllowed) {
        this.alternativeMethodsAllowed = alternativeMethodsAllowed;
        this.valid = true;
        List<Listener> listeners = new ArrayList<>(pendingListeners);
        pendingListeners.clear();
        for (Listener listener : listeners) {
            listener.completion(this);
        }
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public void invalidate() {
        valid = false;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public boolean isFingerprintAuthenticationAllowed() {
        return valid && alternativeMethodsAllowed;
    }

    @Override
    public boolean isPasscodeAuthenticationAllowed() {
        return valid && alternativeMethodsAllowed;
    }

    @Override
    public boolean isKeepMeLoggedInAuthenticationAllowed() {
        return valid && alternativeMethodsAllowed;
    }

    @Override
    public void updateAuthenticationMethods(String countryCode, Listener listener) {
        this.countryCode = countryCode;
        if (listener != null) {
            pendingListeners.add(listener);
        }
        AuthenticationMethodsFeed.Companion.sendRequestMessage(countryCode != null ? countryCode : "");
    }
}
