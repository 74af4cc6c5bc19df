/*
 * Tracks which alternative login methods the auth service allows for a country.
 * updateAuthenticationMethods records the country, queues the listener and sends the request. The
 * reply arrives as an AuthUIEvent, which onEventMessage queues and handleIncomingEvents later
 * processes. methodsReceived then rebuilds allowedMethods, sets valid and calls the waiting
 * listeners.
 */
package com.calbeza.orchestrator.auth.managers;

import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.orchestrator.auth.AuthenticationConstants;
import com.calbeza.orchestrator.feeds.AuthenticationMethodsFeed;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import app.eventbus.EventSubscriber;
import authapi.AuthenticationManagementInterface;
import authevents.AuthUIEvent;

/**
 * Asks the auth service for the login methods of a country (AuthenticationMethodsFeed) and
 * answers from the last reply. A reply, success or failure, makes the service valid; the
 * alternative logins it lists are allowed, and a failure allows the standard login only.
 */
public final class MembersServiceManagerImpl extends BaseAuthenticationManager implements MembersServiceManager {
    public static final String TAG = "com.calbeza.orchestrator.auth.managers.MembersServiceManagerImpl";

    /**
     * Hears that the methods of the requested country arrived.
     */
    public interface Listener {
        void completion(MembersServiceManagerImpl membersServiceManager);
    }

    /**
     * Listeners waiting for the next reply; each one is called once and then dropped.
     */
    private final List<Listener> pendingListeners = new ArrayList<>();
    private NetworkRequestManager networkRequestManager;
    private String countryCode;
    private boolean valid;
    /**
     * Rebuilt on every reply and empty until the first one arrives.
     */
    private final Set<AuthenticationConstants.AuthMethods> allowedMethods = EnumSet.noneOf(AuthenticationConstants.AuthMethods.class);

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
        // Only queues the event; the work happens when handleIncomingEvents drains the queue.
        addToUIEventQueue(event);
    }

    @Override
    public void handleIncomingEvents() {
        // Drains every queued event in one call. Event types other than the two methods replies go
        // straight to the base handler.
        while (hasUIEvents()) {
            UIEvent event = getUiEvent();
            switch (event.getUIEventType()) {
                case AUTHENTICATION_METHODS_API:
                    // A payload that is not an AuthenticationMethodsFeed is treated like a
                    // failure: no methods are allowed, but the manager still becomes valid.
                    methodsReceived(event.getDataObject() instanceof AuthenticationMethodsFeed
                            ? ((AuthenticationMethodsFeed) event.getDataObject()).getMethods() : null);
                    break;
                case AUTHENTICATION_METHODS_FAIL:
                    methodsReceived(null);
                    break;
                default:
                    break;
            }
            // Every event, whether handled above or not, is also passed to the base class.
            super.handleIncomingEvents(event);
        }
    }

    private void methodsReceived(List<String> methods) {
        // The set is replaced, not merged. For example, a reply listing only the type that maps to
        // Pin allows passcode and refuses fingerprint and keep-me-logged-in, even if the previous
        // reply allowed them.
        allowedMethods.clear();
        if (methods != null) {
            for (String method : methods) {
                allowedMethods.add(AuthenticationConstants.AuthMethods.getAuthMethodByAuthType(method));
            }
        }
        this.valid = true;
        // The list is copied and cleared first, so a listener that calls
        // updateAuthenticationMethods again joins the next round instead of being called again in
        // this loop.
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
        // Both conditions are needed: after invalidate the old set is kept, but every check
        // answers false until a new reply arrives.
        return valid && allowedMethods.contains(AuthenticationConstants.AuthMethods.Fingerprint);
    }

    @Override
    public boolean isPasscodeAuthenticationAllowed() {
        return valid && allowedMethods.contains(AuthenticationConstants.AuthMethods.Pin);
    }

    @Override
    public boolean isKeepMeLoggedInAuthenticationAllowed() {
        return valid && allowedMethods.contains(AuthenticationConstants.AuthMethods.AutoLogin);
    }

    @Override
    public void updateAuthenticationMethods(String countryCode, Listener listener) {
        this.countryCode = countryCode;
        if (listener != null) {
            pendingListeners.add(listener);
        }
        // A null country is sent as an empty string.
        AuthenticationMethodsFeed.Companion.sendRequestMessage(countryCode != null ? countryCode : "");
    }
}
