/*
 * A parcelable UI event carrying a message type and an optional payload; its UIEvent calls go to a
 * UIEventMessageImpl built from the same two values. The constructor is private, so the companion
 * invoke, which builds an event with no payload, is the public way to create one.
 */
package com.calbeza.component.components.topics

import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Bus message from the topics games feed to TopicsProvider (TOPICS_GAMES_FEED_API); posted when
 * built.
 */
@Parcelize
class TopicsEventDispatcher<out T> private constructor(
    val messageType: UIEventMessageType,
    val data: @RawValue T? = null,
    private val delegate: UIEventMessageImpl<@RawValue T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    companion object {
        /**
         * No payload is passed, so the type argument is Any and data stays null.
         */
        operator fun invoke(messageType: UIEventMessageType) = TopicsEventDispatcher<Any>(messageType = messageType)
    }

    init {
        // Runs after the delegate property is set, so createMessage gets the finished event as its
        // parent once for each construction.
        delegate.createMessage(parent = this)
    }
}
