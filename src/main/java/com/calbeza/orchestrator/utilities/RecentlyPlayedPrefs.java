/*
 * Stores game tokens in the private RecentlyPlayedPrefs file as one comma-joined string. On each
 * change the string is read into a Deque, edited and written back whole with apply().
 */
package com.calbeza.orchestrator.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbeza.component.AppDepComponent;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * The tokens of the recently played games, newest first, kept as one comma-separated string.
 */
public final class RecentlyPlayedPrefs implements AppDepComponent.RecentlyPlayedPrefsInterface {
    private static final String FILENAME = "RecentlyPlayedPrefs";
    private static final String RECENTLY_PLAYED_LIST = "RecentlyPlayedList";

    private final SharedPreferences prefs;

    public RecentlyPlayedPrefs(Context context) {
        this.prefs = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    }

    public Deque<String> getRecentlyPlayedList() {
        String stored = prefs.getString(RECENTLY_PLAYED_LIST, "");
        Deque<String> list = new ArrayDeque<>();
        // Without this check, an empty store would split into one empty token. A token that holds
        // a comma comes back as two entries.
        if (!stored.isEmpty()) {
            list.addAll(Arrays.asList(stored.split(",")));
        }
        return list;
    }

    /** Puts the game first; a game played before moves up. */
    public void addGameToRecentlyPlayed(String gameToken) {
        Deque<String> list = getRecentlyPlayedList();
        // Moving a repeat to the front keeps each token once: adding c to "a,b,c" gives "c,a,b".
        // The list is not capped. A null token makes addFirst throw NullPointerException.
        list.remove(gameToken);
        list.addFirst(gameToken);
        prefs.edit().putString(RECENTLY_PLAYED_LIST, String.join(",", list)).apply();
    }

    @Override
    public void removeGameFromRecentlyPlayed(String gameToken) {
        Deque<String> list = getRecentlyPlayedList();
        list.remove(gameToken);
        prefs.edit().putString(RECENTLY_PLAYED_LIST, String.join(",", list)).apply();
    }
}
