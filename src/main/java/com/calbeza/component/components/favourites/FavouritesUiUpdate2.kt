/*
 * Parcelable UI event whose type is fixed to FAVOURITES_UI_UPDATE. Its UIEvent calls go to a
 * UIEventMessageImpl built from that type and the optional data.
 */
package com.calbeza.component.components.favourites

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
class FavouritesUiUpdate2<out T> private constructor(
    val messageType: UIEventMessageType,
    val data: @RawValue T? = null,
    private val delegate: UIEventMessageImpl<@RawValue T> = UIEventMessageImpl(messageType, data)
): UIEvent by delegate, Parcelable {

    companion object {
        /**
         * The only way to construct one here. The caller cannot choose the type, and the data
         * defaults to null.
         */
        operator fun <T> invoke(data: T? = null) = FavouritesUiUpdate2(messageType = UIEventMessageType.FAVOURITES_UI_UPDATE, data = data)
    }

    init {
        // Passes this wrapper to the delegate on every construction, including the one in
        // sendUiEvent.
        delegate.createMessage(parent = this)
    }
}
