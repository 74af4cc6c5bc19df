/*
 * Hides the sticky session header for "s2p.sticky-header.hide" through SessionHeaderMessage and
 * always returns false.
 */
package app.webbridge.handlers

import com.calbeza.component.components.session_header.SessionHeaderMessage
import com.calbeza.component.uiEvents.UIEventMessageType

class StickyHeaderHide : ApiHandler(API) {

    override fun onApiMatching(): Boolean{
        SessionHeaderMessage.invoke(UIEventMessageType.STICKY_HEADER_HIDE)
        return false
    }

    companion object {
        private const val API = "s2p.sticky-header.hide"
    }
}
