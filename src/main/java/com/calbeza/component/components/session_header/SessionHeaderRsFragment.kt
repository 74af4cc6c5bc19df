/*
 * Shows the session header from its own binding and opens the regulatory link or the responsible
 * gambling URL on clicks. Each time it resumes, it asks the session header provider whether the
 * header should show, and calls removeSessionHeader when it should not.
 */
package com.calbeza.component.components.session_header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.calbeza.component.AppDepComponent
import app.ui.binding.SessionHeaderRsBinding

class SessionHeaderRsFragment() : SessionHeaderFragment2() {

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return SessionHeaderRsBinding.inflate(inflater, container, false)
    }

    /**
     * Returns 0, since the view comes from the binding inflated in injectLayout.
     */
    override fun getInjectLayout(): Int {
        return 0
    }
    
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    companion object {
        val TAG : String = SessionHeaderRsFragment::class.java.canonicalName ?: ""
    }

    private fun listen() {
        (binding as SessionHeaderRsBinding).let { uiElement ->
            uiElement.gamblingAuthorityLink?.let {
                it.setOnClickListener {
                    // The regulatory list is read at click time, so whichever entry is first at
                    // that moment is used; a missing entry or link does nothing.
                    val url = AppDepComponent.getComponentDep().getContentProviderInterface().getRegulatoryHeaderList()?.firstOrNull()?.link
                    url?.let { link ->
                        launchUrl(link)
                    }
                }
            }
            uiElement.rgLink?.setOnClickListener {
                val url = AppDepComponent.getComponentDep().sessionHeaderProvider.responsibleGamblingURL
                if (url != null) {
                    launchUrl(url)
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listen()
    }
    /**
     * Checked on every resume, so a hide requested while the fragment was not resumed takes effect
     * when it returns.
     */
    override fun onResume() {
        super.onResume()
        // if not supposed to show, so close it right away
        if (AppDepComponent.getComponentDep().sessionHeaderProvider.shouldShowSessionHeader() == false) {
            removeSessionHeader()
        }
    }

}
