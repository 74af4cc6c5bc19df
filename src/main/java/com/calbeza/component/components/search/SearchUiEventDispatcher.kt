/*
 * Wraps a value as a UI event message whose type is always SEARCH_UPDATE. The constructor is
 * private, so `invoke` is the only way to build one. The UIEvent members are forwarded to a
 * UIEventMessageImpl made from the same type and data.
 */
package com.calbeza.component.components.search

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Bus message carrying a SearchUiUpdate to the search screen, as SEARCH_UPDATE; posted when built.
 */
@Parcelize
class SearchUiEventDispatcher<out T> private constructor(
    val messageType: UIEventMessageType,
    val data: @RawValue T? = null,
    private val delegate: UIEventMessageImpl<@RawValue T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    companion object {
        /**
         * The data is typically a SearchUiUpdate. Null is allowed and is its default.
         */
        operator fun <T> invoke(data: T? = null) =
            SearchUiEventDispatcher(messageType = UIEventMessageType.SEARCH_UPDATE, data = data)
    }

    init {
        // Runs after the `delegate` property is initialised and passes this wrapper as the
        // message's parent.
        delegate.createMessage(parent = this)
    }
}
