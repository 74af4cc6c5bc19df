package app.webbridge.javascript

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks for a change of the app's domain configuration; the data is the URL of the domain.
 */
class DomainEvents<T> private constructor(
    val messageType: UIEventMessageType,
    val url: T?,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, url)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, url: T?): DomainEvents<T> = DomainEvents(messageType, url)
    }
}
