/*
 * Builds a bus message that carries only a message type: the private constructor leaves data null,
 * and the UIEvent members are answered by a UIEventMessageImpl built from that type and null.
 */
package com.calbeza.component.components.currency_formatter

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Bus message telling the bars that the currency format changed (CURRENCY_FORMAT_UPDATED); posted
 * when built.
 */
@Parcelize
class CurrencyFormatEvent<out T> private constructor(
    val messageType: UIEventMessageType,
    val data: @RawValue T? = null,
    private val delegate: UIEventMessageImpl<@RawValue T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    companion object {
        /**
         * The only way in from outside; T is fixed as Any.
         */
        operator fun invoke(messageType: UIEventMessageType) = CurrencyFormatEvent<Any>(messageType = messageType)
    }

    /**
     * Runs after the delegate exists and hands it this object as parent.
     */
    init {
        delegate.createMessage(parent = this)
    }
}
