/*
 * Shows the offers web page in the dialog container with close and back buttons, on top of
 * BaseWebViewFragment. The URL from the arguments bundle is kept as initialUrl, and each queued
 * page title event compares the shared WebView's current url with it to hide the back button on
 * that opening page. Progress reaches the base class only during the first load, and that flag is
 * saved with instance state. A CASINO_OFFERS_CLOSE result, the close button and unhandled back
 * presses pop the entry named TAG; a REDIRECT_TO_MEMBERS result builds a members menu event from
 * its URL without the leading slash.
 */
package app.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.webview.events.WebViewResultEvent
import app.failtoload.BaseFailToLoadFragment
import app.failtoload.FailToLoadFragment
import app.parameters.UrlParameters
import app.ui.binding.CasinoInAppOffersLayoutBinding
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.members_menu.MembersMenuEvent
import com.calbeza.component.components.webviews.base.BaseWebViewFragment
import com.calbeza.component.components.webviews.base.WebViewResult
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.ViewIds
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.utilities.FocusUtils
import com.calbeza.component.utilities.InsetsListenerOptions
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * OffersWebFragment is a BaseWebViewFragment to display the offers web page.
 */
class OffersWebFragment : BaseWebViewFragment<CasinoInAppOffersLayoutBinding>() {

    /**
     * Cleared on the first progress report of 100; saved under IS_FIRST_PROGRESS_LOAD so the base
     * class still receives no progress after recreation.
     */
    private var isFirstProgressLoad = true
    /**
     * URL the fragment was opened with; compared with the WebView's url to decide whether the back
     * button is shown.
     */
    private var initialUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate since getWebviewClient returns this lateinit field and
        // would throw if read earlier; the shaded background is also switched off before the base
        // class runs.
        client = OffersWebViewClient()
        client.init()
        setHasShadedBackground(false)
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * To be used as a fragment tag and as the
         * name of the back stack entry.
         */
        val TAG: String = OffersWebFragment::class.java.canonicalName ?: ""

        const val SLASH: String = "/"

        /**
         * reference to the webview, kept across fragment instances.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        private var webView: WebView? = null
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getInjectLayout(): Int = 0
    override fun getAnalyticsTag(): String
        = AnalyticsTags.Screens.OFFERS.tag
    override fun getFailToLoadFragmentClass(): Class<out FailToLoadFragment>
        = FailToLoadFragment::class.java
    override fun getWebViewContainer(): FrameLayout
        = binding.webviewLayout.webviewContainer
    override fun getWebViewInstance(): WebView?
        = webView
    /**
     * Stores into the companion field, so every OffersWebFragment shares the same WebView across
     * instances.
     */
    override fun setWebViewInstance(value: WebView?) {
            webView = value
        }
    /**
     * Returns null while the fragment is not visible, so no progress bar is handed out then.
     */
    override fun getWebViewProgressBar()
        = if (isVisible) binding.webviewLayout.webviewProgressBar else null

    private lateinit var client: OffersWebViewClient
    override fun getWebviewClient(): OffersWebViewClient {
        return client
    }

    override fun injectLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CasinoInAppOffersLayoutBinding {
        return CasinoInAppOffersLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * Empty override: calls to it change no system UI for this fragment.
     */
    override fun setSystemUIVisibility(visibility: Int) {
        //NOP
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFocusability()

        // With the FullScreenApp feature enabled, the top bar gets an insets listener built from
        // InsetsListenerOptions.
        if (AppDepComponent.getComponentDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.FullScreenApp)) {
            val options = InsetsListenerOptions(true, true, true)
            ViewCompat.setOnApplyWindowInsetsListener(binding.casinoInAppOffersTopBar, options)
        }

        binding.imageButtonClose.setOnClickListener { close() }
        // The back button takes the same path as the back key: the base class first, then closing
        // if it is left unhandled.
        binding.imageButtonBack.setOnClickListener { onBackKeyPressed() }
    }

    /**
     * Focusability is controlled by siblings. When there is a fragment opened, the sibling elements get disabled.
     */
    private fun initFocusability() {
        // The blocker is tied to this fragment's lifecycle; the root view's parent must be a View
        // or the cast throws.
        FocusUtils.addSiblingViewsFocusabilityBlocker(
            lifecycle,
            binding.root.parent as View
        )

        // Give the Close button the initial focus
        if (isFrontFragment()) {
            binding.imageButtonClose.requestFocus()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            isFirstProgressLoad = savedInstanceState.getBoolean("IS_FIRST_PROGRESS_LOAD")
        } else {
            // Only a fresh start reads the URL to load from the arguments bundle; a restored
            // fragment takes just the progress flag from saved state.
            val parameterBundle = getArgumentsBundle()
            initialUrl = UrlParameters.getUrlToLoad(parameterBundle)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("IS_FIRST_PROGRESS_LOAD", isFirstProgressLoad)
        setLoadFromHistory(true)
        super.onSaveInstanceState(outState)
    }

    override fun onProgressChanged(progress: Int) {
        // Only the first load's progress reaches the base class: reports 30, 70, 100 are forwarded
        // and the 100 clears the flag, so a later page's 20 is dropped.
        if (isFirstProgressLoad) {
            super.onProgressChanged(progress)
            if (progress == 100) {
                isFirstProgressLoad = false
            }
        }
    }

    override fun handleWebViewFinishEventMessage(message: WebViewResultEvent<*>) {
        // handleClose runs first, so with a completed pipeline the entry is popped before the
        // result type is examined.
        handleClose()

        when (message.webViewResult) {
            WebViewResult.REDIRECT_TO_MEMBERS ->
                message.webResultUrl?.let {
                    handleRedirectToMembers(it)
                }

            // Pops the entry even when handleClose did not, since no pipeline check is made here.
            WebViewResult.CASINO_OFFERS_CLOSE -> close()
            else -> {}
        }
    }

    // Pops the back stack entry named TAG once the pipeline has completed
    private fun handleClose(): Boolean {
        val fragmentManager = parentFragmentManager
        // Returns true only when the pop was requested; with an unfinished pipeline nothing is
        // popped and false is returned.
        return if (AppDepComponent.getComponentDep().orchestratorInterface.hasPipelineCompleted()) {
            fragmentManager.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            true
        } else {
            false
        }
    }

    private fun handleRedirectToMembers(url: String) {
        if (url.isNotEmpty()) {
            // A single leading slash is stripped, so "/offers/daily" becomes "offers/daily" and
            // "//x" becomes "/x"; empty URLs are ignored.
            val urlToRedirect: String = if (url.startsWith(SLASH)) {
                url.substring(1)
            } else {
                url
            }
            MembersMenuEvent(urlToRedirect, true)
        }
    }

    private fun close() {
        // POP_BACK_STACK_INCLUSIVE removes the entry named TAG and every entry added above it.
        parentFragmentManager.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    @EventSubscriber
    fun onEventMessage(event: WebViewTitleEvent) {
        addToUIEventQueue(event)
    }

    override fun uiReadyToBeUpdated(uiEventMessage: UIEvent) {
        // On title events the back button is hidden while the shared WebView's url equals
        // initialUrl and shown after navigating elsewhere; every event then reaches the base
        // class.
        if (uiEventMessage.uiEventType == UIEventMessageType.ON_WEBVIEW_PAGE_TITLE_UPDATED) {
            // The back button is hidden while the initial page is shown
            binding?.imageButtonBack?.isInvisible = webView?.url == initialUrl
        }

        super.uiReadyToBeUpdated(uiEventMessage)
    }

    override fun onBackKeyPressed(): Boolean {
        // The base class gets the first chance; if it leaves the key unhandled the fragment closes
        // itself, so this always returns true.
        var handled = super.onBackKeyPressed()
        if (!handled) {
            close()
            handled = true
        }
        return handled
    }

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        // All four animations are given, so popping this entry fades as well; the back stack name
        // is TAG, which close and handleClose pop by.
        return ft
            .addToBackStack(TAG)
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            .add(
                ViewIds.dialogContainer,
                this,
                TAG
            )
    }


}
