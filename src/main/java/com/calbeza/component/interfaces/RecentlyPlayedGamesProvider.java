package com.calbeza.component.interfaces;

import java.util.Deque;

/**
 * The player's recently played game tokens, as the components read them through the orchestrator.
 */
public interface RecentlyPlayedGamesProvider {
    Deque<String> getRecentlyPlayedGamesList();
}
