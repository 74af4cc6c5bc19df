package com.calbeza.component.components.members_menu

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.providers.DialogPriorities
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks the screen to open a members page: by event type (deposit, join, lost login...), by screen
 * type, or by URL. The payload is the URL or the screen type.
 */
class MembersMenuEvent private constructor(
    val messageType: UIEventMessageType,
    val data: Any? = null,
    val priority: DialogPriorities? = null,
    val shouldRedirect: Boolean = false,
    private val delegate: UIEventMessageImpl<Any> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    val url: String?
        get() = data as? String

    companion object {
        @JvmOverloads
        operator fun invoke(messageType: UIEventMessageType, priority: DialogPriorities? = null): MembersMenuEvent =
            MembersMenuEvent(messageType, null, priority)

        @JvmOverloads
        operator fun invoke(url: String?, shouldRedirect: Boolean = false): MembersMenuEvent =
            MembersMenuEvent(UIEventMessageType.MEMBERS_SHOW_CUSTOM_URL,
                MembersData.getScreenTypeForMembers(url), null, shouldRedirect)

        operator fun invoke(membersScreenType: MembersData.MembersScreenType): MembersMenuEvent =
            MembersMenuEvent(UIEventMessageType.MEMBERS_SHOW_CUSTOM_URL, membersScreenType)
    }
}
