/*
 * Builds NAVBAR_UPDATE bus events. The companion invoke fixes the type, and @Parcelize writes the
 * type, data and delegate, keeping T as a raw value.
 */
package com.calbeza.component.components.navigation

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Bus message carrying a NavBarUpdate to the top and bottom bars, as NAVBAR_UPDATE; posted when
 * built.
 */
@Parcelize
class NavBarEvent<out T> private constructor(
    val messageType: UIEventMessageType,
    val data: @RawValue T? = null,
    private val delegate: UIEventMessageImpl<@RawValue T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    companion object {
        operator fun <T> invoke(data: T?) = NavBarEvent(messageType = UIEventMessageType.NAVBAR_UPDATE, data = data)
    }

    init {
        // This runs on every construction, including when the generated parcel code rebuilds the
        // event.
        delegate.createMessage(parent = this)
    }
}
