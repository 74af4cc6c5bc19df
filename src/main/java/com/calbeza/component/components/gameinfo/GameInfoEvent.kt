package com.calbeza.component.components.gameinfo

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Bus message about game info (GAME_INFO_SHOW with a game info bundle, GAME_INFO_CLOSE, ...);
 * posted when built.
 */
@Parcelize
class GameInfoEvent<out T> private constructor(
    val messageType: UIEventMessageType,
    val data: @RawValue T? = null,
    private val delegate: UIEventMessageImpl<@RawValue T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    companion object {
        operator fun invoke(messageType: UIEventMessageType) = GameInfoEvent<Any>(messageType = messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) = GameInfoEvent(messageType = messageType, data = data)
    }

    init {
        delegate.createMessage(parent = this)
    }
}
