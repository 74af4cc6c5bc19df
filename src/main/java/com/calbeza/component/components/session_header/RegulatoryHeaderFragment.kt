/*
 * Builds a session header with one button per entry of the content provider's regulatory header
 * list, in list order, each showing an optional title and CDN image. A click strips the entry's
 * link and routes it by link type. Members links go through authentication first. Help,
 * responsible gambling and external links become GenericEventMessage calls, with a base URL in
 * front for the first two. On each resume the header is removed if the session header provider
 * says it should not show.
 */
package com.calbeza.component.components.session_header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.viewmodel.CreationExtras
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.members_menu.GenericEventMessage
import com.calbeza.component.components.members_menu.MembersData
import com.calbeza.component.components.members_menu.MembersMenuEvent
import com.calbeza.component.enums.LinkType
import com.calbeza.component.uiEvents.UIEventMessageType
import app.ui.binding.SessionHeaderSeBinding
import app.ui.binding.SessionHeaderSeBtnBinding

class RegulatoryHeaderFragment : SessionHeaderFragment2() {

    /**
     * A null or empty value hides the view entirely, so a button with no title or no image
     * collapses that part.
     */
    private fun getVisibility(value: String?) : Int {
        return if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun handleLink(regulatoryHeader: RegulatoryHeader) {
        val membersMenuProvider = AppDepComponent.getComponentDep().membersMenuProvider
        val url = refactorRegulatoryLink(regulatoryHeader.link)
        when (regulatoryHeader.type) {
            LinkType.LINK_TYPE_MEMBERS -> authenticateUser(url)
            // The base URL and the stripped link are joined with no separator, so a link "/faq"
            // becomes "faq" placed directly after the base help URL.
            LinkType.LINK_TYPE_HELP -> GenericEventMessage.invoke(UIEventMessageType.MEMBERS_MENU_LINK_CLICKED, "${membersMenuProvider.getBaseHelpURL()}$url")
            LinkType.LINK_TYPE_RESPONSIBLE_GAMBLING -> GenericEventMessage.invoke(UIEventMessageType.MEMBERS_MENU_LINK_CLICKED, "${membersMenuProvider.getBaseResponsibleGamblingURL()}$url")
            LinkType.LINK_TYPE_EXTERNAL -> GenericEventMessage.invoke(UIEventMessageType.MEMBERS_MENU_REGULATORY_LINK_CLICKED, "$url")
            else -> {}
        }
    }

    private fun authenticateUser(link: String) {
        // The block passed to authenticateIfNeeded builds the members URL from the link. Its !!
        // throws if that URL is null. No event is made when the resolved MembersData has no URL.
        AppDepComponent.getComponentDep().orchestratorInterface.authenticationProviderInterfaceLimited.authenticateIfNeeded({
            val homePageURL = AppDepComponent.getComponentDep().clientConstantsInterface.getBaseMembersURL(link)
            val membersData = MembersData.getScreenTypeForMembers(homePageURL!!)
            membersData.getUrl()?.let { url ->
                MembersMenuEvent(url)
            }
        }, true)
    }

    // Removes a leading slash from the link; a link without a slash yields an empty string
    private fun refactorRegulatoryLink(link: String?): String {
        // Only a leading slash is removed: "/faq" gives "faq", while "help/faq" contains a slash
        // but is returned unchanged.
        return if (link?.contains(SLASH_SYMBOL) == true) {
            link.removePrefix(SLASH_SYMBOL)
        } else {
            EMPTY_SPACE
        }
    }

    private fun initButtons() {
        // Nothing is added when the list is null or empty, and the cast relies on injectLayout
        // having inflated a SessionHeaderSeBinding.
        AppDepComponent.getComponentDep().contentProviderInterface.regulatoryHeaderList?.let { list ->
            if (list.isNotEmpty()) {
                for (header in list) {
                    (binding as SessionHeaderSeBinding).buttonsContainer.addView(initButton(header))
                }
            }
        }
    }

    private fun initButton(regulatoryHeader: RegulatoryHeader): View {
        // The button is inflated without a parent, and initButtons attaches the returned root to
        // the container.
        val viewBinding: SessionHeaderSeBtnBinding = SessionHeaderSeBtnBinding.inflate(layoutInflater, null, false)
        viewBinding.textViewTitleBtn.text = if (regulatoryHeader.title.isNullOrEmpty()) EMPTY_SPACE else regulatoryHeader.title
        viewBinding.textViewTitleBtn.visibility = getVisibility(regulatoryHeader.title)
        viewBinding.imageViewBtn.visibility = getVisibility(regulatoryHeader.image)
        loadImage(regulatoryHeader.image, viewBinding.imageViewBtn)
        viewBinding.root.setOnClickListener {
            handleLink(regulatoryHeader)
        }
        return viewBinding.root
    }

    private fun loadImage(url: String?, imageView: ImageView) {
        if (!url.isNullOrEmpty()) {
            // The relative image path is appended directly to the CDN base URL.
            AppDepComponent.getComponentDep().imageProviderInterface.loadImage("${AppDepComponent.getComponentDep().clientConstantsInterface.getCdnUrl()}$url", imageView)
        }
    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): SessionHeaderSeBinding {
        return SessionHeaderSeBinding.inflate(inflater, container, false)
    }

    override fun getInjectLayout(): Int = 0

    override
    fun onResume() {
        super.onResume()
        // This is checked on every resume, so the header is dropped even if it was shown earlier.
        if (!AppDepComponent.getComponentDep().sessionHeaderProvider.shouldShowSessionHeader()) {
            removeSessionHeader()
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // super runs first so that the binding exists before the cast, and the elapsed-time view
        // is then taken from this layout.
        elapsedTimeTextView = (binding as SessionHeaderSeBinding).elapsedTimeSessionTextview
        initButtons()
    }

    companion object {
        var TAG: String = RegulatoryHeaderFragment::class.java.canonicalName.orEmpty()
        private const val EMPTY_SPACE = ""
        private const val SLASH_SYMBOL = "/"
    }


}
