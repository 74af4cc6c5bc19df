package com.calbeza.orchestrator.auth.user;

import android.webkit.CookieManager;

import com.calbeza.orchestrator.auth.AuthenticationConstants;
import com.calbeza.orchestrator.auth.SharedPreferencesStore;

import java.security.SecureRandom;

import okhttp3.HttpUrl;

/**
 * What the library keeps about how the user authenticates: the authenticated flag, the remembered
 * username, the keep-me-logged-in / passcode / fingerprint settings with their token and device
 * id, and the session cookies. Everything but the authenticated flag survives a restart.
 */
public final class UserAuthenticationData {
    private static final String USERNAME = "USERNAME";
    private static final String REMEMBER_USERNAME = "REMEMBER_USERNAME";
    private static final String AUTH_TOKEN = "AUTH_TOKEN";
    private static final String DEVICE_ID = "DEVICE_ID";
    private static final String AUTH_METHOD = "AUTH_METHOD";
    private static final String TIMES_TOUCH_OFFERED = "TIMES_TOUCH_OFFERED";
    private static final String TIMES_PIN_OFFERED = "TIMES_PIN_OFFERED";
    private static final String GENERATED_PIN = "GENERATED_PIN";
    private static final int MAX_TIMES_OFFERED = 3;
    private static final int GENERATED_PIN_LENGTH = 32;

    private final SharedPreferencesStore store;
    private boolean authenticated;
    private String currency;
    private StringBuffer generatedPin;

    public UserAuthenticationData(SharedPreferencesStore store) {
        this.store = store;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public String getUsername() {
        return store.loadString(USERNAME);
    }

    public void setUsername(String username) {
        store.persistString(USERNAME, username);
    }

    public boolean shouldRememberUsername() {
        return store.loadBoolean(REMEMBER_USERNAME, true);
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAuthToken() {
        return store.loadString(AUTH_TOKEN);
    }

    public void setAuthToken(String authToken) {
        store.persistString(AUTH_TOKEN, authToken);
    }

    /**
     * Created once per installation.
     */
    public String getDeviceID() {
        String deviceId = store.loadString(DEVICE_ID);
        if (deviceId == null) {
            deviceId = java.util.UUID.randomUUID().toString();
            store.persistString(DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    private AuthenticationConstants.AuthMethods getAuthMethod() {
        return AuthenticationConstants.AuthMethods.getAuthMethodByLoginType(store.loadString(AUTH_METHOD));
    }

    /**
     * Records the alternative login now in use; Standard switches the alternatives off.
     */
    public void setAuthMethod(AuthenticationConstants.AuthMethods authMethod) {
        store.persistString(AUTH_METHOD, authMethod.getLoginType());
    }

    public boolean isKeepMeLoggedInEnabled() {
        return getAuthMethod() == AuthenticationConstants.AuthMethods.AutoLogin && getAuthToken() != null;
    }

    public boolean passcodeIsEnabled() {
        return getAuthMethod() == AuthenticationConstants.AuthMethods.Pin && getAuthToken() != null;
    }

    public boolean fingerprintIsEnabled() {
        return getAuthMethod() == AuthenticationConstants.AuthMethods.Fingerprint && getAuthToken() != null;
    }

    public boolean userPrefersPin() {
        return passcodeIsEnabled();
    }

    public boolean userPrefersTouch() {
        return fingerprintIsEnabled();
    }

    public boolean shouldOfferPinAuth() {
        return store.loadInt(TIMES_PIN_OFFERED, 0) < MAX_TIMES_OFFERED;
    }

    public boolean shouldOfferTouchAuth() {
        return store.loadInt(TIMES_TOUCH_OFFERED, 0) < MAX_TIMES_OFFERED;
    }

    public void incrementTimesPinOffered() {
        store.persistInt(TIMES_PIN_OFFERED, store.loadInt(TIMES_PIN_OFFERED, 0) + 1);
    }

    public void incrementTimesTouchOffered() {
        store.persistInt(TIMES_TOUCH_OFFERED, store.loadInt(TIMES_TOUCH_OFFERED, 0) + 1);
    }

    /**
     * The secret a new passcode or fingerprint setup registers with the server; kept with the
     * token, so it survives a restart.
     */
    public StringBuffer getGeneratedPin() {
        if (generatedPin == null) {
            String stored = store.loadString(GENERATED_PIN);
            if (stored != null) {
                generatedPin = new StringBuffer(stored);
            } else {
                SecureRandom random = new SecureRandom();
                generatedPin = new StringBuffer();
                for (int i = 0; i < GENERATED_PIN_LENGTH; i++) {
                    generatedPin.append(Character.forDigit(random.nextInt(16), 16));
                }
                store.persistString(GENERATED_PIN, generatedPin.toString());
            }
        }
        return generatedPin;
    }

    /**
     * Forgets the alternative login: method, token and generated secret.
     */
    public void resetAuthenticationData() {
        store.persistString(AUTH_METHOD, null);
        store.persistString(AUTH_TOKEN, null);
        store.persistString(GENERATED_PIN, null);
        generatedPin = null;
    }

    /**
     * Forgets the alternative login only when it is the given method (a login type code).
     */
    public void resetAuthenticationData(int method) {
        if (getAuthMethod() == AuthenticationConstants.AuthMethods.getAuthMethodByLoginType(String.valueOf(method))) {
            resetAuthenticationData();
        }
    }

    public void removeAllAuthCookies() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    public void syncCookies() {
        CookieManager.getInstance().flush();
    }

    /**
     * Copies the cookies of the old domain to the new one, then writes them to storage.
     */
    public void syncCookies(String oldDomain, String newDomain) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = oldDomain != null ? cookieManager.getCookie(oldDomain) : null;
        if (cookies != null && newDomain != null) {
            for (String cookie : cookies.split(";")) {
                cookieManager.setCookie(newDomain, cookie.trim());
            }
        }
        cookieManager.flush();
    }

    /**
     * Copies the session cookies of the performant domain to the domain a redirection may lead to.
     */
    public void syncPSTKCookie(String performantDomain, HttpUrl redirectionUrl) {
        if (performantDomain == null || redirectionUrl == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(performantDomain);
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                cookieManager.setCookie(redirectionUrl.toString(), cookie.trim());
            }
        }
        cookieManager.flush();
    }
}
