/*
 * Issues a web-view control event that carries only its type, with a null payload in the delegate.
 * The private constructor leaves invoke as the only entry point, and UIEvent calls forward to the
 * delegate.
 */
package app.webview.events

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Opens, pauses, resumes or closes the game web view; the type says which.
 */
class WebviewFragmentNavigator<T> private constructor(
    val messageType: UIEventMessageType,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, null)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): WebviewFragmentNavigator<Any> =
            WebviewFragmentNavigator(messageType)
    }
}
