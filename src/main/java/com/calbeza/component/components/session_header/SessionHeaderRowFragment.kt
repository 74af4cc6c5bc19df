/*
 * Shows a session header row whose link text and authority image come from the first regulatory
 * header entry, and makes clicks on both open URLs. The entry is read once, when the fragment is
 * constructed. After the base onViewCreated, setup fills the views and listen attaches the click
 * handlers.
 */
package com.calbeza.component.components.session_header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.calbeza.component.AppDepComponent
import app.ui.binding.SessionHeaderRowBinding

class SessionHeaderRowFragment() : SessionHeaderFragment2() {
    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return SessionHeaderRowBinding.inflate(inflater, container, false)
    }
    /**
     * Only the first entry is used; a null or empty list leaves this null, so the link title is
     * cleared and no image or authority link is set up.
     */
    val regulatoryHeaderList = AppDepComponent.getComponentDep().getContentProviderInterface().getRegulatoryHeaderList()?.firstOrNull()

    companion object {
        val TAG : String = SessionHeaderRowFragment::class.java.canonicalName ?: ""
    }

    /**
     * View-model factories get no extras from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    private fun setup() {



        // A safe cast: if the binding is of any other type, nothing is filled in.
        val uiElement = (binding as? SessionHeaderRowBinding)

        uiElement?.let {
            it.rgLink.text = regulatoryHeaderList?.title
            loadImage(regulatoryHeaderList?.image, it.gamblingAuthorityLink)
        }

    }

    /**
     * The path is appended to the CDN base URL; a null or empty path skips the load and leaves the
     * image view unchanged.
     */
    private fun loadImage(path: String?, imageView: ImageView) {
        if (!path.isNullOrEmpty()) {
            val url = AppDepComponent.getComponentDep().getClientConstantsInterface().getCdnUrl()+path
            AppDepComponent.getComponentDep().getImageProviderInterface().loadImage(url, imageView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
        listen()
    }

    private fun listen() {
        (binding as SessionHeaderRowBinding).let { uiElement ->
            uiElement.gamblingAuthorityLink?.let {
                // Without an image, no click listener is attached to the authority view.
                if (regulatoryHeaderList?.image.isNullOrEmpty()) return@let
                it.setOnClickListener {
                    regulatoryHeaderList?.link?.let { link ->
                        launchUrl(link)
                    }
                }
            }
            // The responsible gambling URL is read on each click, and a null URL does nothing.
            uiElement.rgLink?.setOnClickListener {
                val url = AppDepComponent.getComponentDep().sessionHeaderProvider.responsibleGamblingURL
                if (url != null) {
                    launchUrl(url)
                }
            }
        }

    }

}
