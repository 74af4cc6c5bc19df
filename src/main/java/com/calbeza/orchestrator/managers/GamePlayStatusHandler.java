/*
 * Passes a gameplay status reply, with its tokens, preload flag and URL unchanged, to one of two
 * GamePlayManager methods chosen by the mode fixed at construction. GamePlayManager creates it
 * with 0 when a web view closes and with 1 for a forced reload.
 */
package com.calbeza.orchestrator.managers;

import com.calbeza.component.interfaces.GameLauncher;

public final class GamePlayStatusHandler
        implements GameLauncher.GamePlayStatusListener {

    // 0: web view finished, otherwise: forced reload of the game
    public final int mode;
    public final GamePlayManager manager;

    public GamePlayStatusHandler(GamePlayManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void onReceiveGamePlayStatus(String currentlyViewingGameToken, String currentlyLoadedGameToken, boolean isGamePlayPreloaded, String webviewUrl) {
        // Any nonzero mode, not only 1, takes the reload path.
        switch (mode) {
            case 0:
                manager.handleWebViewFinishStatus(currentlyViewingGameToken, currentlyLoadedGameToken, isGamePlayPreloaded, webviewUrl);
                return;

            default:
                manager.reloadGameFromStatus(currentlyViewingGameToken, currentlyLoadedGameToken, isGamePlayPreloaded, webviewUrl);
        }
    }
}
