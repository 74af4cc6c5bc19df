/*
 * On "s2p.game-round.ended", posts a NET_POSITION_FROM_GAME_PROVIDER UI event only when the
 * content provider reports net position as enabled.
 */
package app.webbridge.handlers

import com.calbeza.component.components.members_menu.GenericEventMessage
import com.calbeza.component.AppDepComponent
import com.calbeza.component.uiEvents.UIEventMessageType

class GameRoundEnded : ApiHandler(API) {

    override fun onApiMatching(): Boolean {
        if (AppDepComponent.componentDep.contentProviderInterface.isNetPositionEnabled) {
            GenericEventMessage.invoke(UIEventMessageType.NET_POSITION_FROM_GAME_PROVIDER)
        }
        // Returns false whether or not the event was posted.
        return false
    }

    companion object {
        private const val API = "s2p.game-round.ended"
    }
}
