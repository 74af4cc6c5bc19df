package com.calbeza.component.components.rooms

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize

/**
 * Bus message from the screens that show rooms to RoomsProvider: ROOMS_UI_RESUMED starts the
 * rooms poll and ROOMS_UI_PAUSED stops it; posted when built.
 */
@Parcelize
class RoomsUiEventDispatcher private constructor(
    val messageType: UIEventMessageType,
    private val delegate: UIEventMessageImpl<Any> = UIEventMessageImpl(messageType, null)
) : UIEvent by delegate, Parcelable {

    companion object {
        operator fun invoke(messageType: UIEventMessageType) = RoomsUiEventDispatcher(messageType)
    }

    init {
        delegate.createMessage(parent = this)
    }
}
