package com.calbeza.component.components.rooms

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Bus message of the rooms poll feed to RoomsProvider: ROOMS_FEED_API with the RoomsData, or
 * ROOMS_FEED_API_FAILURE with the error code; posted when built.
 */
@Parcelize
class RoomsEvent<out T>(
    val messageType: UIEventMessageType,
    val data: @RawValue T?,
    private val delegate: UIEventMessageImpl<@RawValue T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        delegate.createMessage(parent = this)
    }
}
