package com.calbeza.component.components.footer

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.children

import app.ui.binding.FooterContainerBinding
import app.ui.binding.FooterHelpLinkBinding
import app.ui.binding.FooterRegulatoryIconContainerBinding
import app.ui.binding.FooterSocialIconContainerBinding

import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.DrawableResourceIds
import com.calbeza.component.StringResources
import com.calbeza.component.ViewIds
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.enums.LinkType
import com.calbeza.component.feeds.HelpLink
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.UIEventMessage_InAppBrowserUrl
import com.calbeza.component.utilities.ImageCallbackFactory
import com.calbeza.component.utilities.ImageType
import com.calbeza.component.utilities.KeyboardUtils
import com.calbeza.component.utilities.PlaceholderLinks
import com.calbeza.component.utilities.ViewUtils

import footer2.NativeFooter
import footer2.RegulatoryItem
import footer2.SocialItem

import java.util.Calendar

class FooterView(private val withCopyrightLine: Boolean = true)  {

    companion object {
        /**
         * canonicalName is null for local or anonymous classes, so the empty-string fallback keeps
         * TAG non-null; it tags the image-load callbacks.
         */
        val TAG = FooterView::class.java.canonicalName ?: ""

        /**
         * These caches sit in the companion, so they outlive any single instance; isBindAllowed
         * and the init methods compare incoming data against them to skip rebuilding unchanged
         * sections.
         */
        private var nativeFooter: NativeFooter? = null
        private var helpLinksList: List<HelpLink>? = null
        private var regulatoryIconsList: List<RegulatoryItem>? = null
        private var socialIconsList: List<SocialItem>? = null

        private const val QUARTER = 0.25

        private fun onFocusChangeAutoScroll(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                val loc = IntArray(2)
                view.getLocationOnScreen(loc)
                // Distance of the view's bottom edge below a line at a quarter of the usable
                // screen height: with a usable height of 2000 px, a view at y 1600 and 100 px tall
                // gives 1600 + 100 - 500 = 1200, so the list scrolls 1200 px and the bottom lands
                // on that line; zero or less means it is already above the line and nothing
                // scrolls.
                val spaceLeft = (loc[1] + view.height - KeyboardUtils.appUsableScreenSize.y * QUARTER).toInt()
                if (spaceLeft > 0) {
                    // When no parent RecyclerView is found the scroll call is skipped.
                    ViewUtils.findParentRecyclerView(view)?.smoothScrollBy(0, spaceLeft)
                }
            }
        }

        private fun onHelpLinkClick(item: HelpLink, footerView: FooterView, view: View) {
            // A link with no url is ignored entirely, including the analytics tag.
            val url = item.url ?: return

            // Any type other than the external value is treated as a relative help path, prefixed
            // with the base help URL and sent to launchInAppUrl; external links open unchanged
            // through launchUrl.
            if (item.type != LinkType.LINK_TYPE_EXTERNAL.value) {
                footerView.launchInAppUrl(AppDepComponent.componentDep.clientConstantsInterface.getBaseHelpURL() + url)
            } else {
                footerView.launchUrl(url)
            }

            // Tagging receives the raw url, not the prefixed one.
            footerView.tagFooterHelpLink(url)
        }

        private fun onSocialLinkClick(footerView: FooterView, item: SocialItem, view: View) {
            footerView.launchUrl(item.footerURL)
        }

        private fun onGreeceFooterClick(footerView: FooterView, view: View) {
            footerView.launchUrl((AppDepComponent.componentDep.membersConfiguration.greeceFooterLink))
        }

        private fun onRegulatoryLinkClick(footerView: FooterView, item: RegulatoryItem, view: View) {
            footerView.launchUrl(item.footerURL)
        }
    }

    private lateinit var binding: FooterContainerBinding

    private val onFocusChangeBottomAutoScroller = View.OnFocusChangeListener { view, hasFocus -> onFocusChangeAutoScroll(view, hasFocus) }


    /*
    *   Start FooterView Lifecycle
    */
    internal fun onSessionCompleted() {
        // Its values come from footerProvider rather than from onBind's arguments, so it can be
        // refreshed on its own.
        initCodeFiscale()
    }

    /**
     * Must be called before any other method, because binding is lateinit and every init method
     * reads it.
     */
    internal fun onCreateView(binding: FooterContainerBinding) {
        this.binding = binding
    }

    internal fun onBind(nativeFooter: NativeFooter?, helpLinksList: List<HelpLink>?) {
        // Runs on every bind, whether or not the footer data changed.
        initCodeFiscale()

        // The text, regulatory and social sections share this one footer check; the new footer is
        // stored first because those init methods read it from the companion.
        if (isBindAllowed(nativeFooter)) {
            FooterView.nativeFooter = nativeFooter
            initRegulatoryLinks()
            initFooterText()
            initSocialLinks()
        }

        // Only makes the block visible; the feature check decides whether it is touched at all.
        if(AppDepComponent.componentDep.hardcodedFeaturesProvider.isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.GreeceFooter)){
            initGreeceFooter()
        }

        // Help links have their own change check, independent of the footer one.
        if (isBindAllowed(helpLinksList)) {
            FooterView.helpLinksList = helpLinksList
            initHelpLinks()
        }

        // Runs last, so the colour helpers act on the views built above.
        updateBingoPragmaticColors()
    }

    /*
    *   End FooterView Lifecycle
    */

    private fun getCopyrightLine(): String {
        val currentYear = getCurrentYear()
        return nativeFooter?.copyrightLine?.replace("{0}", currentYear) ?: ""
    }

    private fun initFooterText() {
        val footerText = nativeFooter?.footerLine1 ?: ""

        with(binding.txtViewCopyright) {
            if (footerText.isBlank()) {
                visibility = View.GONE
            } else {
                val placeholderLinks = nativeFooter?.footerPlaceholderLinksDictionaryElements

                // Collapses each pair of consecutive newlines into one; matching does not overlap,
                // so four newlines become two.
                val replacedString = footerText.replace("\n\n", "\n")

                val footerTextBuilder = StringBuilder(replacedString)
                val htmlTextBuilder = SpannableStringBuilder(replacedString)

                // Without placeholder links the text has no tappable spans, so it is made
                // non-focusable; otherwise each placeholder is applied in turn to both builders.
                if (placeholderLinks == null) {
                    isFocusable = false
                } else {
                    placeholderLinks.forEach {
                        PlaceholderLinks.applyPlaceHolderLink(it.placeholder,
                                it.replacementText,
                                it.link,
                                htmlTextBuilder,
                                footerTextBuilder, null)
                    }
                }

                // LinkMovementMethod makes the clickable spans respond to taps, and
                // enableAccessibleClickableSpanSupport exposes them to accessibility services.
                movementMethod = LinkMovementMethod.getInstance()
                text = htmlTextBuilder
                ViewCompat.enableAccessibleClickableSpanSupport(this)
                if (withCopyrightLine) {
                    append("\n${getCopyrightLine()}")
                }
                visibility = View.VISIBLE
                onFocusChangeListener = onFocusChangeBottomAutoScroller
            }
        }
    }

    private fun initHelpLinks() {
        with(binding.flowLayoutHelpLinks) {
            // Keeps the help_links_flow helper and removes every previously added row, so repeated
            // binds don't duplicate links.
            val viewsToRemove = this.children.filter { it.id != ViewIds.help_links_flow }.toList()

            viewsToRemove.forEach {
                this.removeView(it)
            }

            helpLinksList?.forEach { helpLink ->
                val theView = FooterHelpLinkBinding.inflate(LayoutInflater.from(this.context))
                // A generated id gives each row a distinct id before it goes into the container
                // and into helpLinksFlow.
                theView.root.id = View.generateViewId()

                addView(theView.root)
                binding.helpLinksFlow.addView(theView.root)

                theView.txtViewFooterHelpLink.apply {
                    text = helpLink.text
                    setOnClickListener { view -> onHelpLinkClick(helpLink, this@FooterView, view) }
                    PragmaticBingoLobby.setBingoPragmaticTextColour(binding.root.context, this, ColorResources.footer_help_link)
                    onFocusChangeListener = onFocusChangeBottomAutoScroller
                }
            }

            // A null list hides the container; an empty list leaves it visible with no rows.
            this.visibility = if (helpLinksList == null) View.GONE else View.VISIBLE
        }
    }

    private fun initRegulatoryLinks() {
        val regulatoryItems = nativeFooter?.regulatoryItemDictionaryElements

        with(binding.flowLayoutRegulatedFooterLinks) {
            if (regulatoryItems == null) {
                visibility = View.GONE
                // return@with only leaves the with block, and nothing follows it in the method.
                return@with
            }

            // Same items and a container holding more than its flow helper mean the icons are
            // already built, so the plain return exits initRegulatoryLinks; a container reduced to
            // one child is rebuilt even for unchanged items.
            if (regulatoryIconsList != null && regulatoryIconsList == regulatoryItems) {
                if (this.childCount != 1) {
                    return
                }
            }

            regulatoryIconsList = regulatoryItems


            this.children.filter { it.id != ViewIds.regulated_links_flow }.toList().forEach {
                this.removeView(it)
            }

            regulatoryItems.forEach { item ->
                val theView = FooterRegulatoryIconContainerBinding.inflate(LayoutInflater.from(this.context))
                theView.root.id = View.generateViewId()

                theView.imgViewRegulatoryIcon.apply {
                    // The image URL is the CDN base plus the item's relative image path, with
                    // pod_border as the default image.
                    val imageUrl = AppDepComponent.componentDep.clientConstantsInterface.getCdnUrl() + item.footerItemImageURL
                    AppDepComponent.componentDep.imageProviderInterface.loadImage(imageUrl = imageUrl,
                            defaultImage = DrawableResourceIds.pod_border, into = this,
                            addToCache = true,
                            imageCallback = ImageCallbackFactory.imageCallback(tag = TAG, imageType = ImageType.REGULATORY))

                    this@with.addView(theView.root)
                    binding.regulatedLinksFlow.addView(theView.root)

                    // A blank or missing label falls back to the generic regulatory_icon_link
                    // string.
                    contentDescription = if (item.accessibilityLabel.isNullOrBlank())
                        this.resources.getString(StringResources.regulatory_icon_link)
                    else
                        item.accessibilityLabel

                    setOnClickListener { view -> onRegulatoryLinkClick(this@FooterView, item, view) }
                    onFocusChangeListener = onFocusChangeBottomAutoScroller
                    PragmaticBingoLobby.setBingoPragmaticImageColour(binding.root.context, this)
                }
            }
            this.visibility = View.VISIBLE
        }
    }

    // Rebind when the footer changed or the layout only holds its flow helper
    private fun isBindAllowed(h: NativeFooter?): Boolean {
        // A null h still passes when the container holds one child; onBind then stores null, and
        // the regulatory, text and social sections all hide themselves.
        return (h != null && nativeFooter != h) || binding.flowLayoutRegulatedFooterLinks.childCount == 1
    }

    private fun isBindAllowed(list: List<HelpLink>?): Boolean {
        // Same rule for help links, using the help-links container; a null list with a one-child
        // container stores null and hides that container.
        return (list != null && helpLinksList != list) || binding.flowLayoutHelpLinks.childCount == 1
    }

    private fun getCurrentYear(): String = Calendar.getInstance().get(Calendar.YEAR).toString()


    private fun initCodeFiscale() {
        val codiceFiscale = AppDepComponent.componentDep.footerProvider.codiceFiscale
        val telebetReference = AppDepComponent.componentDep.footerProvider.telebetReference
        // Both values must be non-blank to show the row; when either is missing the group is
        // hidden and the old text is left in place.
        val isValidCodeFiscale = !codiceFiscale.isNullOrBlank() && !telebetReference.isNullOrBlank()

        with(binding.includeCodiceFiscaleTelebet.groupCodiceFiscaleTelebet) {
            visibility = if (isValidCodeFiscale) View.VISIBLE else View.GONE
        }

        if (isValidCodeFiscale) {
            binding.includeCodiceFiscaleTelebet.txtViewTelebet.text = telebetReference
            binding.includeCodiceFiscaleTelebet.txtViewCodeFiscale.text = codiceFiscale
        }
    }


    private fun initGreeceFooter() {
        val theBinding = binding.footerGreeceContainer
        with(theBinding.root) {
            visibility = View.VISIBLE
            // The link comes from membersConfiguration and goes through launchUrl, so a blank link
            // makes the tap do nothing.
            setOnClickListener { onGreeceFooterClick(this@FooterView, it) }
        }
    }

    private fun initSocialLinks() {
        val socialItems = nativeFooter?.socialItemDictionaryElements

        with(binding.flowLayoutSocialLinks) {
            if (socialItems == null) {
                visibility = View.GONE
                return@with
            }

            // This container has no flow helper and is cleared with removeAllViews, so after a
            // build childCount equals the item count; an unchanged list returns early unless
            // exactly one child is present, which means an unchanged single-item list is rebuilt
            // on every pass.
            if (socialIconsList != null && socialIconsList == socialItems) {
                if (this.childCount != 1) {
                    return
                }
            }

            socialIconsList = socialItems


            removeAllViews()

            socialItems.forEach { item ->
                val theView = FooterSocialIconContainerBinding.inflate(LayoutInflater.from(this.context), this, false)

                theView.imgViewSocialIcon.apply {

                    val imageUrl = AppDepComponent.componentDep.clientConstantsInterface.getCdnUrl() + item.footerItemImageURL
                    AppDepComponent.componentDep.imageProviderInterface.loadImage(imageUrl = imageUrl,
                            defaultImage = DrawableResourceIds.pod_border,
                            into = this,
                            addToCache = true,
                            imageCallback = ImageCallbackFactory.imageCallback(tag = TAG, imageType = ImageType.SOCIAL))
                }


                val footerText = item.footerText
                // The label is shown only for non-blank footerText; otherwise the text view keeps
                // its layout visibility.
                if (!footerText.isNullOrBlank()) {
                    theView.txtViewSocialIcon.apply {
                        text = item.footerText
                        visibility = View.VISIBLE
                    }
                }


                // Taps and focus are handled on the inner container rather than on the icon
                // itself.
                theView.socialLinkInnerContainer.apply {
                    setOnClickListener { view -> onSocialLinkClick(this@FooterView, item, view) }
                }

                theView.socialLinkInnerContainer.onFocusChangeListener = onFocusChangeBottomAutoScroller

                updateSocialLinksPragmaticColor(theView.imgViewSocialIcon, theView.txtViewSocialIcon)

                // The row was inflated with this container as parent but not attached, so it takes
                // the container's layout params and is attached here.
                this.addView(theView.root)
            }
            this.visibility = View.VISIBLE
        }
    }

    private fun launchInAppUrl(endpoint: String) {
        UIEventMessage_InAppBrowserUrl(endpoint)
    }

    private fun launchUrl(endpoint: String?) {
        // Null or blank endpoints return early, so items without a URL do nothing when tapped.
        if (endpoint.isNullOrBlank()) { return }

        AppDepComponent.componentDep.utilityInterface.openExternalUrl(endpoint)
    }

    private fun tagFooterHelpLink(endpoint: String) {
        // Only the last path segment is tagged: "help/terms/privacy" gives "privacy"; with no
        // slash, lastIndexOf returns -1 and the whole endpoint is used; a trailing slash gives an
        // empty value.
        val lastSlash = endpoint.lastIndexOf("/")
        val sub = endpoint.substring(lastSlash + 1, endpoint.length)

        val attributes = HashMap<String, String>()
        attributes[AnalyticsTags.AttributeKeys.FOOTER_LINK.key] = sub

        AppDepComponent.componentDep.analyticsHandler.tagEvent(AnalyticsTags.Events.FOOTER_LINK_TAPPED.tag, attributes)
    }

    private fun updateBingoPragmaticColors() {
        PragmaticBingoLobby.setBingoPragmaticBackground(binding.root.context, binding.footerContainer)
        PragmaticBingoLobby.setBingoPragmaticTransparentBackground(binding.footerContainer)
        PragmaticBingoLobby.setBingoPragmaticTextColour(binding.root.context, binding.txtViewCopyright, ColorResources.footerTextColor)
        PragmaticBingoLobby.setBingoPragmaticTextColour(binding.root.context, binding.includeCodiceFiscaleTelebet.txtViewCodeFiscale, ColorResources.footerCodeFiscaleTextColor)
        PragmaticBingoLobby.setBingoPragmaticTextColour(binding.root.context, binding.includeCodiceFiscaleTelebet.txtViewDivider, ColorResources.footerCodeFiscaleTextColor)
        PragmaticBingoLobby.setBingoPragmaticTextColour(binding.root.context, binding.includeCodiceFiscaleTelebet.txtViewTelebet, ColorResources.footerCodeFiscaleTextColor)
        PragmaticBingoLobby.setBingoPragmaticImageColour(binding.root.context, binding.imageViewBet365Logo)
    }

    private fun updateSocialLinksPragmaticColor(imageView: ImageView, textView: TextView) {
        // Called for each social item as it is built, since these views are not covered by
        // updateBingoPragmaticColors.
        PragmaticBingoLobby.setBingoPragmaticImageColour(binding.root.context, imageView)
        PragmaticBingoLobby.setBingoPragmaticTextColour(binding.root.context, textView, ColorResources.footerSocialIconText)
    }




}
