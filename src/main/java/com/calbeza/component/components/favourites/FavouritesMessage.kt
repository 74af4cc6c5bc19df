/*
 * Parcelable UI event that holds a message type and an optional payload. Its UIEvent calls go to a
 * UIEventMessageImpl built from those same two values.
 */
package com.calbeza.component.components.favourites

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
class FavouritesMessage<out T> private constructor(
    val messageType: UIEventMessageType,
    val data: @RawValue T? = null,
    private val delegate: UIEventMessageImpl<@RawValue T> = UIEventMessageImpl(messageType, data)
): UIEvent by delegate, Parcelable {

    companion object {
        /**
         * The constructor is private, so this is the only way to create one here. It always yields
         * a message with no payload, typed as Nothing.
         */
        operator fun invoke(messageType: UIEventMessageType): FavouritesMessage<Nothing> = FavouritesMessage(messageType = messageType, data = null)
    }

    init {
        // Runs after the delegate property is set and passes this wrapper to it as the parent.
        delegate.createMessage(parent = this)
    }
}
