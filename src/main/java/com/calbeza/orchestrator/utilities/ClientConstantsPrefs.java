/*
 * Reads and writes client constants as booleans and strings in one SharedPreferences instance
 * given by the caller. The push data and push token live in the same store under the fixed keys
 * PUSH_DATA and PUSH_TOKEN. Writes go through apply(), so they show in memory at once and reach
 * disk in the background.
 */
package com.calbeza.orchestrator.utilities;

import android.content.SharedPreferences;

import com.calbeza.component.AppDepComponent;

/**
 * The client constants kept between runs, one shared preferences file. The push data and token
 * of ClientRelatedPrefsInterface live in the same file.
 */
public final class ClientConstantsPrefs implements AppDepComponent.ClientRelatedPrefsInterface {
    private static final String PUSH_DATA = "PUSH_DATA";
    private static final String PUSH_TOKEN = "PUSH_TOKEN";

    private final SharedPreferences prefs;

    public ClientConstantsPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean loadBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String loadString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void persistBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void persistString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Any key works here, so removing "PUSH_TOKEN" or "PUSH_DATA" also clears what retrieveToken
     * or retrievePushDataObject return.
     */
    public void removeClientConstant(String key) {
        prefs.edit().remove(key).apply();
    }

    @Override
    public void savePushData(String pushObject) {
        persistString(PUSH_DATA, pushObject);
    }

    @Override
    public String retrievePushDataObject() {
        return loadString(PUSH_DATA, null);
    }

    @Override
    public void saveToken(String token) {
        // SharedPreferences treats a null string as a removal, so saveToken(null) deletes the
        // stored token.
        persistString(PUSH_TOKEN, token);
    }

    @Override
    public String retrieveToken() {
        return loadString(PUSH_TOKEN, null);
    }
}
