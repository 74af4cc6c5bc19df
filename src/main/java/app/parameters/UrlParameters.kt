package app.parameters

import android.os.Bundle
import arguments.WebViewArguments

/**
 * Base of the parameter holders that open a web view on a URL.
 */
open class UrlParameters {

    fun setUrlToLoad(bundle: Bundle, url: String): Bundle = WebViewArguments.setUrlToLoad(bundle, url)

    companion object {
        @JvmStatic
        fun getUrlToLoad(bundle: Bundle?): String? = WebViewArguments.getUrlToLoad(bundle)
    }
}
