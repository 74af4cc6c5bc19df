/*
 * For "s2p.switch-game", wraps the page's "gameToken" in a Bundle under the key "GAME_TOKEN" and
 * dispatches it as a SWITCH_GAME event.
 */
package app.webbridge.handlers

import android.os.Bundle
import app.netposition.DataObjectEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType

class SwitchGame : ApiHandler(API) {

    override fun onApiMatching(): Boolean{
        // The token is not checked, so an empty or missing value is still dispatched.
        val gameToken = jsonMessage.optString("gameToken")
        val bundle = Bundle().apply {
            putString("GAME_TOKEN", gameToken)
        }
        DataObjectEventDispatcher.invoke(UIEventMessageType.SWITCH_GAME, bundle)

        return false
    }

    companion object {
        private const val API = "s2p.switch-game"
    }
}
