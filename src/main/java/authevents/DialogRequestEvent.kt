package authevents

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.auth.uiEvents.AuthUiEventData

/**
 * A presenter's request to its dialog: update to a status or dismiss, with an optional callback
 * the dialog hands back when it reports the dismissal.
 */
class DialogRequestEvent private constructor(
    val messageType: UIEventMessageType,
    val status: EventStatus?,
    val callback: AuthUiEventData?,
    private val delegate: UIEventMessageImpl<EventStatus> = UIEventMessageImpl(messageType, status)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    /**
     * -1 when the request carries no status.
     */
    val statusOrdinal: Int
        get() = (status as? Enum<*>)?.ordinal ?: -1

    companion object {
        @JvmOverloads
        operator fun invoke(
            messageType: UIEventMessageType,
            status: EventStatus?,
            callback: AuthUiEventData? = null
        ): DialogRequestEvent = DialogRequestEvent(messageType, status, callback)
    }
}
