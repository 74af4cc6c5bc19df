package com.calbeza.component.components.webviews.members

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The members site ended the session while a members page was open; the URL is the page to reopen
 * after the user authenticates again.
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
        operator fun invoke(messageType: UIEventMessageType, membersURL: String?): MembersSessionExpiredEvent =
            MembersSessionExpiredEvent(messageType, membersURL)
    }
}
