package com.calbeza.component.components.casino.prefs

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Bus message of the size switch: UPDATED_SELECTED_GAMES_VIEW_TYPE with the chosen GamesViewType;
 * posted when built.
 */
@Parcelize
class GamesViewTypeEventMessage<out T>(
    val messageType: UIEventMessageType,
    val data: @RawValue T?,
    private val delegate: UIEventMessageImpl<@RawValue T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        delegate.createMessage(parent = this)
    }
}
