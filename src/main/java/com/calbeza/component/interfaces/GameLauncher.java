/*
 * Contract for launching and preloading games. It extends ComponentLifecycle and re-declares three
 * of its methods. checkGamePlayStatus reports the viewing and loaded game tokens, the preload flag
 * and the webview URL through GamePlayStatusListener. The four string keys for those values live
 * both on the interface and on its nested Constants holder. GameLaunchManagerFactory builds the
 * GameLaunchProcedure that runs a launch and reports to a PipelineListener.
 */
package com.calbeza.component.interfaces;

import com.calbeza.component.components.gamepod.GameDictionary;

import org.jetbrains.annotations.NotNull;

import pipeline.PipelineListener;

public interface GameLauncher extends ComponentLifecycle {
    /**
     * Interface fields are implicitly public static final; these equal the Constants fields below,
     * so either reference yields the same string.
     */
    @NotNull String CURRENTLY_LOADED_GAME_TOKEN = "CURRENTLY_LOADED_GAME_TOKEN";
    @NotNull String CURRENTLY_VIEWING_GAME_TOKEN = "CURRENTLY_VIEWING_GAME_TOKEN";
    @NotNull String GAMEPLAY_IS_PRELOADED = "GAMEPLAY_IS_PRELOADED";
    @NotNull String WEBVIEW_URL = "WEBVIEW_URL";
    /**
     * Points at the single Constants instance created when Constants loads.
     */
    @NotNull Constants Companion = Constants.instance;

    void checkGamePlayStatus(GamePlayStatusListener listener);

    /**
     * Re-declares ComponentLifecycle methods with unchanged signatures; isShutdownRequired is
     * inherited as is.
     */
    @Override
    void shutdown();

    @Override
    void reInitialise();

    @Override
    void shutdownProcess();

    void stopPreloadingGame();

    void preloadGame(GameDictionary game);

    boolean isGamePreloadAllowed(GameDictionary dictionary);

    void presentGame(GameDictionary game, boolean isProcedureActivated);

    interface GamePlayStatusListener {
        /**
         * The four values match the four keys: viewing token, loaded token, preloaded flag and
         * webview URL.
         */
        void onReceiveGamePlayStatus(String currentlyViewingGameToken,
                                     String currentlyLoadedGameToken,
                                     boolean isPreloadedGameLoadedInWebView,
                                     String webviewUrl);
    }

    interface GameLaunchProcedure {
        /**
         * game must not be null. The listener hears how the launch pipeline ended.
         */
        void performGameLaunchProcedure(@NotNull GameDictionary game, PipelineListener pipelineListener);
    }

    interface GameLaunchManagerFactory {
        @NotNull GameLaunchProcedure createGameLaunchManager();
    }

    final class Constants {
        /**
         * The private constructor below keeps this the only instance; the static strings need no
         * instance to be read.
         */
        static final Constants instance = new Constants();

        private Constants() {
        }

        @NotNull
        public static final String GAMEPLAY_IS_PRELOADED = "GAMEPLAY_IS_PRELOADED";
        @NotNull
        public static final String CURRENTLY_LOADED_GAME_TOKEN = "CURRENTLY_LOADED_GAME_TOKEN";
        @NotNull
        public static final String CURRENTLY_VIEWING_GAME_TOKEN = "CURRENTLY_VIEWING_GAME_TOKEN";
        @NotNull
        public static final String WEBVIEW_URL = "WEBVIEW_URL";

    }
}
