/*
 * Handles the "CLIPBOARD_WRITE" bridge message by copying its "data" string to the clipboard with
 * the application context. It reports false once it has copied.
 */
package app.webbridge.handlers

import android.content.Context

import com.calbeza.component.AppDepComponent
import com.calbeza.component.utilities.LocaleUtils

internal class ClipboardWriteHandler : ApiHandler(API) {
    override fun onApiMatching(): Boolean {
        // optString gives an empty string when "data" is absent, so an empty string is copied in
        // that case.
        jsonMessage.optString("data").let {
            LocaleUtils.copyToClipboard(context, it)
        }
        return false
    }

    companion object {
        private const val API = "CLIPBOARD_WRITE"
    }

    /**
     * Looked up from the dependency component on every read rather than cached.
     */
    private val context : Context
        get() = AppDepComponent.getComponentDep().appContext

}
