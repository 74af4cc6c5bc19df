package com.calbeza.component.interfaces;

import java.util.Deque;

/**
 * The tokens of the games the user played last, newest first.
 */
public interface RecentlyPlayedGamesProvider {
    Deque<String> getRecentlyPlayedGamesList();
}
