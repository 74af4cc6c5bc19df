package com.calbeza.component.components.rooms

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Bus message from RoomsProvider to the rooms screens: ROOMS_DATA_UPDATED (how many rooms left
 * the list, and whether the row needs refreshing) or ROOMS_DATA_FAILURE; posted when built.
 */
@Parcelize
class RoomsUIEvent<out T> private constructor(
    val messageType: UIEventMessageType,
    val data: @RawValue T? = null,
    private val removed: Int = 0,
    val isFeedUpdated: Boolean = false,
    val isUnsupportedCurrencyError: Boolean = false,
    private val delegate: UIEventMessageImpl<@RawValue T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    fun removedCount(): Int = removed

    companion object {
        fun dataUpdated(removedCount: Int, isFeedUpdated: Boolean) =
            RoomsUIEvent<Any>(UIEventMessageType.ROOMS_DATA_UPDATED, removed = removedCount, isFeedUpdated = isFeedUpdated)

        fun dataFailure(isUnsupportedCurrencyError: Boolean) =
            RoomsUIEvent<Any>(UIEventMessageType.ROOMS_DATA_FAILURE, isUnsupportedCurrencyError = isUnsupportedCurrencyError)
    }

    init {
        delegate.createMessage(parent = this)
    }
}
