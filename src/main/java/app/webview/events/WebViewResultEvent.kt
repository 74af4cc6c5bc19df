package app.webview.events

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.components.webviews.base.WebViewResult

/**
 * Posted when a web page asks to close its web view. It carries the reason and, for some reasons,
 * a URL to go on with.
 */
class WebViewResultEvent<T> private constructor(
    val webViewResult: WebViewResult,
    val webResultUrl: String?,
    private val delegate: UIEventMessageImpl<String> = UIEventMessageImpl(UIEventMessageType.WEBVIEW_CLOSE_WITH_RESULT, webResultUrl)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        operator fun invoke(webViewResult: WebViewResult, webResultUrl: String? = null): WebViewResultEvent<Any> =
            WebViewResultEvent(webViewResult, webResultUrl)
    }
}
