/*
 * Keeps the favourite game ids in the private preferences file FILENAME as one comma-separated
 * string under FAVOURITES_LIST. Each change reads the whole list, edits it as a Deque and writes
 * it all back with apply(). The same file also answers getEnvironment lookups.
 */
package com.calbeza.orchestrator.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbeza.component.AppDepComponent;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The ids of the favourite games, in the order they were added, kept per environment.
 */
public final class FavouritePrefs implements AppDepComponent.FavouritePrefsInterface {
    private final SharedPreferences prefs;

    public FavouritePrefs(Context context) {
        this.prefs = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getEnvironment(String environmentKey) {
        return prefs.getString(environmentKey, null);
    }

    @Override
    public void addGameToFavourites(int gameId) {
        Deque<Integer> list = getFavouritesList();
        // Ids already stored are skipped: adding 7 to "12,7" writes nothing, while adding 3 gives
        // "12,7,3".
        if (!list.contains(gameId)) {
            list.addLast(gameId);
            save(list);
        }
    }

    @Override
    public void removeGameFromFavourites(int gameId) {
        Deque<Integer> list = getFavouritesList();
        // Deque has no remove by index, so this removes the first entry equal to gameId. Removing
        // 12 from "12,7,3" gives "7,3"; an absent id still rewrites the same string.
        list.remove(gameId);
        save(list);
    }

    @Override
    public void clearAllFavourites() {
        prefs.edit().remove(FAVOURITES_LIST).apply();
    }

    @Override
    public Deque<Integer> getFavouritesList() {
        Deque<Integer> list = new ArrayDeque<>();
        String stored = prefs.getString(FAVOURITES_LIST, "");
        // An empty store splits into one empty piece, which is skipped, so the list comes back
        // empty. A non-numeric piece makes parseInt throw NumberFormatException.
        for (String id : stored.split(",")) {
            if (!id.isEmpty()) {
                list.addLast(Integer.parseInt(id));
            }
        }
        return list;
    }

    @Override
    public boolean isGameInFavouritesList(int gameId) {
        return getFavouritesList().contains(gameId);
    }

    private void save(Deque<Integer> list) {
        StringBuilder stored = new StringBuilder();
        for (Integer id : list) {
            if (stored.length() > 0) {
                stored.append(',');
            }
            stored.append(id);
        }
        prefs.edit().putString(FAVOURITES_LIST, stored.toString()).apply();
    }
}
