/*
 * Returns false for exactly the two scan-card scheme URLs and true for all others.
 */
package com.calbeza.component.components.webviews.plugins

import com.calbeza.component.components.webviews.base.BaseWebViewClient

class ScanCardUrlPlugin : BaseUrlPlugin(){

    private val URL_QUERY_SCAN_CARD = "sampleapp://scanCard"
    private val URL_QUERY_SCAN_CARD_SUPPORTED = "sampleapp://queryScanCardSupported"

    override fun process(url: String, baseWebViewClient: BaseWebViewClient): Boolean {
        return !(
                url == URL_QUERY_SCAN_CARD ||
                url == URL_QUERY_SCAN_CARD_SUPPORTED
        )
    }
}
