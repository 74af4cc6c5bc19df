/*
 * Turns the "s2p.game.changed" bridge message into a GAME_CHANGED UI event via
 * GenericEventMessage, and always returns true.
 */
package app.webbridge.handlers

import com.calbeza.component.components.members_menu.GenericEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType

class GameChanged : ApiHandler(API) {

    override fun onApiMatching(): Boolean {
        GenericEventMessage.invoke(UIEventMessageType.GAME_CHANGED)
        return true
    }

    companion object {
        private const val API = "s2p.game.changed"
    }
}
