/*
 * Wraps a CategoriesNavBarUpdate as a CATEGORIES_NAVBAR_UPDATE bus message.
 */
package com.calbeza.component.components.categories

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Bus message carrying a CategoriesNavBarUpdate, as CATEGORIES_NAVBAR_UPDATE; posted when built.
 */
@Parcelize
class NavBarUpdateBus<out T> private constructor(
    val messageType: UIEventMessageType,
    val data: @RawValue T? = null,
    private val delegate: UIEventMessageImpl<@RawValue T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    companion object {
        /**
         * The constructor is private, so every message is built here with this one message type.
         */
        operator fun <T> invoke(data: T? = null) =
            NavBarUpdateBus(messageType = UIEventMessageType.CATEGORIES_NAVBAR_UPDATE, data = data)
    }

    init {
        // createMessage runs during construction, so building the object is what sends it.
        delegate.createMessage(parent = this)
    }
}
