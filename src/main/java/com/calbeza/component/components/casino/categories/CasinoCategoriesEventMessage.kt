/*
 * Wraps a UIEventMessageImpl, to which the UIEvent members are delegated, and has it build the bus
 * message in init with this object as parent. Only the companion invoke can construct one, so each
 * CasinoCategoriesEventMessage(type) call builds and posts a message that carries no data.
 */
package com.calbeza.component.components.casino.categories

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Bus message of the categories drawer (CATEGORY_DRAWER_SELECTIONS_CHANGED); posted when built.
 */
@Parcelize
class CasinoCategoriesEventMessage<out T> private constructor(
    val messageType: UIEventMessageType,
    val data: @RawValue T? = null,
    private val delegate: UIEventMessageImpl<@RawValue T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    companion object {
        operator fun invoke(messageType: UIEventMessageType) = CasinoCategoriesEventMessage<Any>(messageType = messageType)
    }

    init {
        delegate.createMessage(parent = this)
    }
}
