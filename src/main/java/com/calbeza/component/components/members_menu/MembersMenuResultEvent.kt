package com.calbeza.component.components.members_menu

import android.os.Bundle
import android.os.ResultReceiver
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * From the members menu provider to its screen: update, tab change, progress, or close (with the
 * receiver told once the menu has closed, and its data).
 */
class MembersMenuResultEvent private constructor(
    val messageType: UIEventMessageType,
    val resultReceiver: ResultReceiver?,
    val resultData: Bundle?,
    private val delegate: UIEventMessageImpl<Bundle> = UIEventMessageImpl(messageType, resultData)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        @JvmOverloads
        operator fun invoke(
            messageType: UIEventMessageType,
            resultReceiver: ResultReceiver? = null,
            resultData: Bundle? = null
        ): MembersMenuResultEvent = MembersMenuResultEvent(messageType, resultReceiver, resultData)
    }
}
