package app.webview.bridge

import app.webbridge.handlers.GameChanged
import app.webbridge.handlers.GameRoundEnded
import app.webbridge.handlers.Handshake
import app.webbridge.handlers.MiniGameEnded
import app.webbridge.handlers.MiniGameStarted
import app.webbridge.handlers.NavBrowser
import app.webbridge.handlers.StickyHeaderHide
import app.webbridge.handlers.SwitchGame

/**
 * The bridge of the game web view: the shared handlers plus the game page's s2p messages and
 * NAV_BROWSER.
 */
class JavaScriptBridge : MessageBridge() {

    init {
        postMessagePluginList.add(Handshake())
        postMessagePluginList.add(GameRoundEnded())
        postMessagePluginList.add(GameChanged())
        postMessagePluginList.add(SwitchGame())
        postMessagePluginList.add(MiniGameStarted())
        postMessagePluginList.add(MiniGameEnded())
        postMessagePluginList.add(StickyHeaderHide())
        postMessagePluginList.add(NavBrowser())
    }
}
