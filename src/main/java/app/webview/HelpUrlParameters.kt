/*
 * Builds the arguments bundle for a help page: the given url goes through the client constants'
 * complete help URL lookup, and setUrlToLoad stores the result.
 */
package app.webview

import android.os.Bundle
import app.parameters.UrlParameters
import com.calbeza.component.AppDepComponent

class HelpUrlParameters(private val url: String?) : UrlParameters() {

    val parameterBundle: Bundle
        get() {
            val bundle = Bundle()
            return setUrlToLoad(bundle, getUrl)
        }

    private val getUrl: String
        get() {
            return AppDepComponent.getComponentDep().clientConstantsInterface.getCompleteHelpURL(url)
        }
}
