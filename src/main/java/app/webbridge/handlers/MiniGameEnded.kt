/*
 * Turns the "s2p.mini-game.ended" bridge message into a MINI_GAME_ENDED UI event and always
 * returns false.
 */
package app.webbridge.handlers

import com.calbeza.component.components.members_menu.GenericEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType

class MiniGameEnded : ApiHandler(API) {

    override fun onApiMatching(): Boolean{
        GenericEventMessage.invoke(UIEventMessageType.MINI_GAME_ENDED)
        return false
    }

    companion object {
        private const val API = "s2p.mini-game.ended"
    }
}
