/*
 * Turns a JavascriptMessage into a UI event of the fixed type WEBVIEW_SEND_POST_MESSAGE, whose
 * payload is the message's asEvaluateJavaScriptString text. UIEvent calls forward to the delegate,
 * and the private constructor leaves invoke as the only entry point.
 */
package app.webview.events

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import app.webview.bridge.JavascriptMessage

/**
 * A message for the page, posted through window.postMessage or the page's handler.
 */
class JavaScriptResponseSender<T> private constructor(
    val response: String,
    private val delegate: UIEventMessageImpl<String> = UIEventMessageImpl(UIEventMessageType.WEBVIEW_SEND_POST_MESSAGE, response)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        @JvmStatic
        operator fun invoke(message: JavascriptMessage): JavaScriptResponseSender<Any> =
            JavaScriptResponseSender(message.asEvaluateJavaScriptString)
    }
}
