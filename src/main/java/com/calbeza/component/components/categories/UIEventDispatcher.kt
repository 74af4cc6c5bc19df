package com.calbeza.component.components.categories

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Bus message from the games pages to CategoriesProvider: a page swipe or nav bar tap with the
 * position it selects; posted when built.
 */
@Parcelize
class UIEventDispatcher<out T>(
    val messageType: UIEventMessageType,
    val selectedPosition: @RawValue T? = null,
    private val delegate: UIEventMessageImpl<@RawValue T> = UIEventMessageImpl(messageType, selectedPosition)
) : UIEvent by delegate, Parcelable {

    init {
        delegate.createMessage(parent = this)
    }

    companion object {
        operator fun invoke(messageType: UIEventMessageType) = UIEventDispatcher<Any>(messageType)
    }
}
