/*
 * Carries a script string as a UI event whose UIEvent members all forward to a UIEventMessageImpl
 * built from the type and the script. The constructor is private, so callers create instances
 * through the companion's invoke overloads.
 */
package app.webview.events

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A script for the web view to evaluate, such as the OAuth answer.
 */
class JavaScriptEvaluator<T> private constructor(
    val messageType: UIEventMessageType,
    val response: String,
    private val delegate: UIEventMessageImpl<String> = UIEventMessageImpl(messageType, response)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        /**
         * The one-argument form always uses NAV_OAUTH_EVALUATE_JAVASCRIPT as the type.
         */
        @JvmStatic
        operator fun invoke(response: String): JavaScriptEvaluator<Any> = JavaScriptEvaluator(UIEventMessageType.NAV_OAUTH_EVALUATE_JAVASCRIPT, response)

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType, response: String): JavaScriptEvaluator<Any> =
            JavaScriptEvaluator(messageType, response)
    }
}
