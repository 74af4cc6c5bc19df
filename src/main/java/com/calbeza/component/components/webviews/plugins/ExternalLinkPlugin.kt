/*
 * Sends URLs that the client constants mark as external to the utility's external opener and
 * returns false for them. Every other URL returns true without any other action.
 */
package com.calbeza.component.components.webviews.plugins

import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.webviews.base.BaseWebViewClient

class ExternalLinkPlugin : BaseUrlPlugin() {

    private fun isExternalLink(urlStr: String): Boolean {
        return AppDepComponent.getComponentDep().clientConstantsInterface.isExternalLink(urlStr)
    }

    override fun process(url: String, baseWebViewClient: BaseWebViewClient): Boolean {

        if (isExternalLink(url)) {
            AppDepComponent.getComponentDep().utilityInterface.openExternalUrl(url)
            return false
        } else {
            return true
        }
    }
}
