/*
 * Danish variant of the session header that always inflates its own binding, whatever layout type
 * the arguments carry. Once the view exists, it wires the gambling authority link to the first
 * regulatory header's link and the responsible gambling link to the provider's URL, and both open
 * through launchUrl. On every resume it removes itself when the session header provider says the
 * header should not be shown.
 */
package com.calbeza.component.components.session_header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.calbeza.component.AppDepComponent
import app.ui.binding.SessionHeaderDkBinding

class SessionHeaderDkFragment: SessionHeaderFragment2() {
    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return SessionHeaderDkBinding.inflate(inflater,container,false)
    }

    /**
     * The cast holds because injectLayout in this class only returns SessionHeaderDkBinding.
     */
    private fun listen() = (binding as SessionHeaderDkBinding).run {
        gamblingAuthorityLink.setOnClickListener(::onGamblingAuthorityLinkClick)
        rgLink.setOnClickListener(::onResponsibleGamblingLinkClick)
    }

    override fun getInjectLayout(): Int {
        return 0
    }

    override fun onResume() {
        super.onResume()

        // This is checked on each resume, not once, so a header that was added while showing was
        // allowed is dropped as soon as the provider says no.
        if(!AppDepComponent.componentDep.getSessionHeaderProvider().shouldShowSessionHeader())
            removeSessionHeader()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listen()
    }

    private fun onGamblingAuthorityLinkClick(view: View) = openRegulatoryHeaderLink(view)

    private fun onResponsibleGamblingLinkClick(view: View) = openResponsibleGamblingLink(view)

    private fun openResponsibleGamblingLink(view: View) = AppDepComponent.componentDep.getSessionHeaderProvider().responsibleGamblingURL?.let { launchUrl(it) }

    /**
     * Does nothing when the regulatory list is null or empty, or when its first entry has no link.
     */
    private fun openRegulatoryHeaderLink(view: View) = AppDepComponent.componentDep.getContentProviderInterface().getRegulatoryHeaderList()?.firstOrNull()?.link?.let { launchUrl(it) }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    companion object {
        val TAG: String = SessionHeaderDkFragment::class.java.canonicalName?:""
    }
}
