package com.calbeza.component.components.webviews.members

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The members session ran out on a page; membersURL is the page to reopen after the player signs
 * in again.
 */
class MembersSessionExpiredEvent private constructor(
    val messageType: UIEventMessageType,
    val membersURL: String?,
    private val delegate: UIEventMessageImpl<String> = UIEventMessageImpl(messageType, membersURL)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType, membersURL: String?): MembersSessionExpiredEvent =
            MembersSessionExpiredEvent(messageType, membersURL)
    }
}
