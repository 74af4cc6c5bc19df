/*
 * Keeps the authentication library's values in the AUTHENTICATION_PREFERENCES SharedPreferences
 * file, which is private to the app. The class offers typed load and persist pairs for long,
 * String, boolean and int.
 */
package com.calbeza.orchestrator.auth;

import android.content.Context;
import android.content.SharedPreferences;

import authapi.Preferences;

/**
 * Preferences of the authentication library, kept in their own shared preferences file.
 */
public final class SharedPreferencesStore implements Preferences {
    private static final String PREFERENCES_NAME = "AUTHENTICATION_PREFERENCES";

    private final SharedPreferences preferences;

    public SharedPreferencesStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public long loadLong(String key, long defaultValue) {
        // Reading a key with a different type from the one it was written with throws
        // ClassCastException, so each key must keep a single type.
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public void persistLong(String key, long value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // load right after this call already sees the new value.
        preferences.edit().putLong(key, value).apply();
    }

    public String loadString(String key) {
        // Returns null when nothing is stored under the key.
        return preferences.getString(key, null);
    }

    public void persistString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean loadBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void persistBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int loadInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void persistInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
