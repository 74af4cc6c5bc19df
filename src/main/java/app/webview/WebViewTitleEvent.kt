/*
 * Wraps a loaded page's title in a UI event of the given type; every UIEvent call forwards to a
 * UIEventMessageImpl built from that type and title.
 */
package app.webview

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The title of the page that finished loading.
 */
class WebViewTitleEvent(
    val messageType: UIEventMessageType,
    val title: String,
    private val delegate: UIEventMessageImpl<String> = UIEventMessageImpl(messageType, title)
) : UIEvent by delegate {

    init {
        delegate.createMessage(this)
    }
}
