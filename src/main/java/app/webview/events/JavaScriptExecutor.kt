/*
 * Wraps a script answer in a UI event. UIEvent members forward to a UIEventMessageImpl that holds
 * the type and the script, and the private constructor leaves the companion's invoke overloads as
 * the only entry point.
 */
package app.webview.events

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A script for the web view to run; the custom-scheme handlers send their answers this way.
 */
class JavaScriptExecutor<T> private constructor(
    val messageType: UIEventMessageType,
    val response: String,
    private val delegate: UIEventMessageImpl<String> = UIEventMessageImpl(messageType, response)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        /**
         * Without a type, the event is sent as CUSTOM_SCHEME_SUPPORTED_RESPONSE; the overload
         * below accepts any type.
         */
        @JvmStatic
        operator fun invoke(response: String): JavaScriptExecutor<Any> = JavaScriptExecutor(UIEventMessageType.CUSTOM_SCHEME_SUPPORTED_RESPONSE, response)

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType, response: String): JavaScriptExecutor<Any> =
            JavaScriptExecutor(messageType, response)
    }
}
