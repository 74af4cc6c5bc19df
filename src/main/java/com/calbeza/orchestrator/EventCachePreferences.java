package com.calbeza.orchestrator;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbeza.component.AppDepComponent;
import com.calbeza.orchestrator.interfaces.EventCachePrefs;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * EventCache's persistent store: each value is kept as gson JSON in the "EventCachePrefs"
 * SharedPreferences file under its tag, and read back as the type the caller names. It also serves
 * the components' EventCachePrefsInterface (persist and load only).
 */
public final class EventCachePreferences implements EventCachePrefs, AppDepComponent.EventCachePrefsInterface {

    static final String FILENAME = "EventCachePrefs";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public EventCachePreferences(Context context) {
        prefs = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    }

    @Override
    public void persist(String key, Object data) {
        prefs.edit().putString(key, gson.toJson(data)).apply();
    }

    /**
     * Null when nothing is stored under the key, or when what is stored no longer reads as the type.
     */
    @Override
    public Object load(String key, Type type) {
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    @Override
    public void clearEventCache() {
        prefs.edit().clear().apply();
    }

    @Override
    public boolean hasKey(String key) {
        return prefs.contains(key);
    }
}
