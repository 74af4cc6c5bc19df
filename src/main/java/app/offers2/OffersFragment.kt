/*
 * Shows the offers web page in a WebView held in the companion object, so the same view and its
 * page outlive each fragment instance. On first creation it loads the root offers URL. On later
 * creations it restores the URL that was behind an error screen, if one was saved when the view
 * was destroyed. UI events are queued by the event subscriber and drained in uiReadyToBeUpdated,
 * where a cache request reloads the page through the URL provider.
 */
package app.offers2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ViewIds
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.webviews.base.BaseWebViewFragment
import com.calbeza.component.components.webviews.base.WebViewResult
import com.calbeza.component.uiEvents.FilterableUIEvent
import com.calbeza.component.uiEvents.SystemUIEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.UIEventMessage_InAppBrowserUrl
import com.calbeza.component.uiEvents.UiEventDispatcher
import com.calbeza.component.utilities.FocusUtils
import app.ui.binding.WebviewScreenBinding
import app.webview.OffersWebViewClient
import app.eventbus.EventSubscriber
import app.failtoload.FailToLoadFragment
import app.webview.events.WebViewResultEvent

class OffersFragment : BaseWebViewFragment<WebviewScreenBinding>() {

    /**
     * Created in onCreate, so reading it through getWebviewClient before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var offersWebViewClient: OffersWebViewClient
    override fun getAnalyticsTag(): String
        = AnalyticsTags.Screens.OFFERS.tag
    override fun getFailToLoadFragmentClass(): Class<out FailToLoadFragment>
        = FailToLoadFragment::class.java
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
    override fun getWebViewInstance(): WebView? = webView
    /**
     * Writes the shared companion field, so every OffersFragment instance sees the same WebView.
     */
    override fun setWebViewInstance(wvi: WebView?) {
        webView = wvi
    }

    override fun getWebviewClient(): WebViewClient = offersWebViewClient

    override fun onCreate(savedInstanceState: Bundle?) {
        offersWebViewClient = OffersWebViewClient()
        offersWebViewClient.init()

        // This is true only for the very first creation with no arguments, since the WebView field
        // outlives fragments.
        if (arguments == null && savedInstanceState == null && getWebViewInstance() == null) {
            arguments = AppDepComponent.getComponentDep().offersWebViewUrlDataProvider.getAsRootOffersPageUrlData().asParameterBundle
            // Null is passed even though the state is already null, so this is a plain fresh start
            // with the root page arguments.
            super.onCreate(null)
        } else {
            // if we left from the error screen, restore the url that was shown behind it
            leftFromErrorScreenUrl?.let {
                val loadUrlInOffersFragment = AppDepComponent.getComponentDep().offersWebViewUrlDataProvider.getAsOffersWebViewUrlData(it)
                // Cleared once used, so the saved URL is restored only once.
                leftFromErrorScreenUrl = null
                arguments = loadUrlInOffersFragment.asParameterBundle
            } ?: run {
                // The screen analytics tag is sent only on a fresh creation that is not restoring
                // an error-screen URL.
                if (savedInstanceState == null) {
                    analyticsTagScreen()
                }
            }
            super.onCreate(savedInstanceState)
        }
        // Set after super.onCreate in both branches.
        hasShadedBackground = false
    }

    // remember the url behind the error screen so it can be restored on the next create
    override fun onDestroyView() {
        if (hasErrorScreen()) {
            // The value may be null if there is no WebView or it has no URL.
            leftFromErrorScreenUrl = getWebViewInstance()?.url
        }
        super.onDestroyView()
    }

    override fun handleWebViewFinishEventMessage(eventMessage: WebViewResultEvent<*>) {
        when (eventMessage.webViewResult) {
            WebViewResult.REDIRECTING_TO_HELP -> {
                eventMessage.webResultUrl?.let {
                    UIEventMessage_InAppBrowserUrl(it)
                }
            }
            else -> {}
        }
    }

    override fun destroyWebViewInstance() {
        // restore the standard screen mode when leaving the offers screen
        setSystemUIVisibility(appStandardScreenMode)
        SystemUIEventMessage(UIEventMessageType.SYSTEM_KEYBOARD_VISIBILITY_UPDATED, 51)
    }

    override fun getShowFragmentTransaction(fragTransaction: FragmentTransaction): FragmentTransaction = with(fragTransaction) {
        runOnCommit { UiEventDispatcher(UIEventMessageType.BOTTOM_NAVBAR_SELECT_OFFERS_TAB) }
        // with returns the result of replace, so the caller receives the configured transaction.
        // Its runOnCommit block runs only after the commit, once the replacement has taken place.
        replace(ViewIds.homeScreenChildContainer, this@OffersFragment, TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The blocker is tied to the fragment lifecycle and is added before the base view setup
        // runs.
        FocusUtils.addSiblingViewsFocusabilityBlocker(lifecycle, view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun hasErrorScreen(): Boolean = super.hasErrorScreen()

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?) = WebviewScreenBinding.inflate(inflater, container, false)

    override fun uiReadyToBeUpdated() {
        // Drains every queued event; each one, whatever its type, is then passed to the base
        // handler.
        while (hasUIEvents()) {
            val event = uiEvent
            // The cast throws if an event carries a type other than UIEventMessageType.
            when(event.uiEventType as UIEventMessageType) {
                UIEventMessageType.EVENT_CACHE_REQUEST_DATA -> {
                    // Dropping the saved URL keeps a later creation from restoring an outdated
                    // error-screen page over the reload.
                    leftFromErrorScreenUrl = null
                    AppDepComponent.getComponentDep().eventCacheInterface.postEvents(this)
                    reload()
                }
                else -> {}
            }
            super.uiReadyToBeUpdated(event)
        }
    }

    // event subscribers
    @EventSubscriber
    fun onEventMessage(eventMessage : FilterableUIEvent<*>) {
        // Events are only queued here; they are handled later, when uiReadyToBeUpdated runs.
        this.addToUIEventQueue(eventMessage)
    }

    fun loadUrl(loadUrlInOffersFragment: OffersWebViewUrlData?) {
        // The error screen is cleared even if no WebView exists, in which case nothing is loaded.
        clearErrorScreen()
        getWebViewInstance()?.let {
            // Scrolls to the top before loading, so the new page does not open at the old scroll
            // position. Nothing loads if the data or its URL is null.
            it.scrollTo(0, 0)
            loadUrlInOffersFragment?.url?.let { url -> it.loadUrl(url) }
        }
    }

    companion object {
        /**
         * Kept in the companion, so it survives between fragment instances until it is restored or
         * cleared.
         */
        private var leftFromErrorScreenUrl: String? = null
        @SuppressLint("StaticFieldLeak")
        private var webView: WebView? = null
        private fun reload(){
            val offersWebViewUrlDataProvider = AppDepComponent.getComponentDep().offersWebViewUrlDataProvider
            // The provider is asked even when there is no WebView, but then nothing is loaded.
            val newUrl = offersWebViewUrlDataProvider.getAsOffersUrl(webView?.url).toString()
            webView?.let{
                it.loadUrl(newUrl)
            }
        }
        fun invalidateWebView()
        {
            webView?.let{
                // The true argument also clears the WebView's disk cache before the reload.
                it.clearCache(true)
                reload()
            }

        }
        /**
         * Falls back to the empty string when the class has no canonical name.
         */
        val TAG: String = OffersFragment::class.java.canonicalName ?: ""
    }
}
