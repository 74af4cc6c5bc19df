/*
 * Turns a prize-drop win push into a UI event. Gson parses the JSON into PrizeDropsWinPushMessage,
 * its type is set, and the message goes into a Bundle along with a dialog-type marker.
 */
package pushhandlers

import android.os.Bundle
import app.uievent.UiEventMessage
import com.calbeza.component.components.websocket.push_message.PushMessageHandler
import com.calbeza.component.components.websocket.push_message.PushMessageType
import com.calbeza.component.components.websocket.push_message.plugins.GamingPushMessageType
import com.calbeza.component.components.websocket.push_message.plugins.PrizeDropsWinPushMessage
import com.calbeza.component.uiEvents.UIEventMessageType
import com.google.gson.Gson

/**
 * A prize drop was won: the game screen shows the win modal with the message.
 */
class PushHandlerFive : PushMessageHandler {
    override val type = GamingPushMessageType.PrizeDropsWin

    override fun handle(message: String) {
        // The copy sets the message's type to PushMessageType.PrizeDropsWin, whatever the JSON
        // held.
        val win = Gson().fromJson(message, PrizeDropsWinPushMessage::class.java)
            .copy(type = PushMessageType.PrizeDropsWin)
        UiEventMessage(UIEventMessageType.PRIZE_DROP_SHOW_WIN_DIALOG, Bundle().apply {
            // Receivers read both entries with the companion's keys.
            putString(DIALOG_TYPE, SHOW_WIN_MODAL)
            putParcelable(SHOW_WIN_VALUE, win)
        })
    }

    companion object {
        const val SHOW_WIN_VALUE = "SHOW_WIN_VALUE"
        const val DIALOG_TYPE = "DIALOG_TYPE"
        const val SHOW_WIN_MODAL = "SHOW_WIN_MODAL"
    }
}
