/*
 * Hands out increasing event ids that persist across restarts by keeping the last id in
 * preferences under a single key. Each call loads the stored id, adds one, saves it and returns
 * it. With nothing stored, the first id is 1.
 */
package com.calbeza.orchestrator.auth.providers;

import android.content.Context;

import com.calbeza.orchestrator.auth.SharedPreferencesStore;

import java.util.concurrent.atomic.AtomicLong;

import authapi.EventsInterfaceProvider;
import authapi.PrefsEventsInterface;
import authapi.Preferences;

public final class PrefsEventIdProvider implements EventsInterfaceProvider {

    private static final String EVENT_UNIQUE_ID_KEY = "UNIQUE_ID";

    private Preferences prefs;

    public PrefsEventIdProvider(Context context) {
        this.prefs = new SharedPreferencesStore(context);
    }

    private PrefsEventsInterface prefsEventInterface = new PrefsEventsInterface() {
        @Override
        public synchronized AtomicLong getUniqueEventId() {
            AtomicLong uniqueId = loadEventUniqueId();
            uniqueId.getAndIncrement();
            persistEventUniqueId(uniqueId);
            // The caller gets a new AtomicLong; changing it does not touch the stored value.
            return uniqueId;
        }
    };

    @Override
    public PrefsEventsInterface getEventsInterface() {
        return prefsEventInterface;
    }

    private AtomicLong loadEventUniqueId(){
        long uniqueId = prefs.loadLong(EVENT_UNIQUE_ID_KEY, 0L);
        return new AtomicLong(uniqueId);
    }

    private void persistEventUniqueId(AtomicLong uniqueId){
        prefs.persistLong(EVENT_UNIQUE_ID_KEY, uniqueId.get());
    }
}
