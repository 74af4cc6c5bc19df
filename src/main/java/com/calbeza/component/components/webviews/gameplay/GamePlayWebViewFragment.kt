/*
 * Hosts a game page in a web view held in a companion-level static, so the view outlives each
 * fragment instance and a later game screen can take it over. The fragment is either preloaded
 * into a hidden container or shown in the main container; onCreateView tells the two apart by
 * container id and only then marks it displayed and runs the shown flow of analytics, child
 * support and prize drops. Messages from the event bus subscribers are queued and drained in
 * uiReadyToBeUpdated, which turns each type into a close, a JavaScript pause or resume post,
 * auth-alert handling or a prize-drop widget or modal change. The companion also connects a
 * help-file search header to the same shared web view.
 */
package com.calbeza.component.components.webviews.gameplay

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.eventbus.EventSubscriber
import app.failtoload.FailToLoadFragment
import prizedropevents.PrizeDropUiEvents
import app.ui.binding.SessionHeaderUsaBinding
import app.webview.bridge.GooglePayWebView
import app.webview.bridge.JavaScriptBridge
import app.webview.bridge.JavascriptMessage
import app.webview.events.WebViewResultEvent
import app.webview.events.WebviewFragmentNavigator
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ViewIds
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.components.prize_drops.displayPrizeDropsWidget
import com.calbeza.component.components.webviews.base.WebViewResult
import com.calbeza.component.interfaces.AuthenticationManager
import com.calbeza.component.interfaces.PreloadableFragment
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.providers.HardcodedFeaturesProvider.InDevelopmentFeature
import com.calbeza.component.providers.HardcodedFeaturesProvider.RegulatedFeature
import com.calbeza.component.uiEvents.ChildSupportEvent
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType
import app.uievent.UiEventMessage
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.HashMap

class GamePlayWebViewFragment : GooglePayWebView(), PreloadableFragment {
    /**
     * Read from the arguments on every access; null when there are no arguments or no such key,
     * and then getAnalyticsAttributes leaves out GameName.
     */
    private val gameToken: String?
        get() = arguments?.getString("GameToken")

    /**
     * Looked up in the dependency graph on each access rather than cached in the fragment.
     */
    private val authProvider: AuthenticationManager
        get() = AppDepComponent.componentDep.orchestratorInterface.authenticationProviderInterfaceLimited

    /**
     * Keeps screen tagging to once per fragment; it is saved and restored under
     * ANALYTICS_TAGGED_KEY, so a recreated fragment does not tag again.
     */
    private var analyticsScreenTagged = false
    /**
     * Built in onCreate and set to null in onDestroy, so getWebviewClient returns null before the
     * first and after the second.
     */
    private var sagalaWebViewClient: GameplayWebViewClient? = null
    /**
     * Set to true only in onCreateView when the container is the main one and never set back to
     * false in this class, so a preloaded instance keeps false.
     */
    private var isDisplayed = false

    /**
     * Taken from the arguments in onCreate and later copied into the auth-alert bundle so the
     * receiver gets the current game.
     */
    var gameDictionary: GameDictionary? = null
        private set

    companion object {
        /**
         * Used both as the fragment tag and as the back-stack name that the close event pops.
         */
        @JvmField
        val TAG: String = GamePlayWebViewFragment::class.java.canonicalName ?: ""

        /**
         * Sent as the reason parameter on both the pause and the resume message.
         */
        private const val REASON_KEY = "reason"
        private const val REASON_VALUE = "bonus"
        private const val P2S_GAME_PAUSE = "p2s.game.pause"
        private const val P2S_GAME_RESUME = "p2s.game.resume"
        private const val ANALYTICS_TAGGED_KEY = "ANALYTICS_TAGGED_KEY"
        private const val WIDGET_VISIBILITY_KEY = "WIDGET_VISIBILITY_KEY"

        /**
         * Static, so one web view is shared by every instance and by the search helpers; the lint
         * suppression is needed because a static field holds a view.
         */
        @SuppressLint("StaticFieldLeak")
        internal var webView: WebView? = null

        @JvmStatic
        fun clearWebViewInstance() {
            // After this, the search helpers and getWebViewInstance see null and their safe calls
            // do nothing.
            webView = null
        }

        private var gameplayDictionary: GameDictionary? = null

        /**
         * Runs a find on the shared web view for each text change.
         */
        private class SearchTextWatcher(
            private val layoutBinding: SessionHeaderUsaBinding
        ) : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Example: typing "a" shows the clear button and starts an async find for "a";
                // deleting it hides the button, clears highlights and hides the result arrows.
                layoutBinding.clearBtn.visibility = if (s != null && s.isNotEmpty()) View.VISIBLE else View.GONE
                if (s != null && s.isNotEmpty()) {
                    webView?.findAllAsync(s.toString())
                } else {
                    webView?.clearMatches()
                    layoutBinding.resultsNav.visibility = View.GONE
                }
            }
        }

        // Wires the search field and match navigation to the shared game web view
        fun setupSearchableHelpFiles(layoutBinding: SessionHeaderUsaBinding) {
            layoutBinding.inputField.addTextChangedListener(SearchTextWatcher(layoutBinding))

            // The count is written on every callback, but the arrows appear only once counting is
            // done and there are at least two matches, so a single match shows "1" with no arrows.
            webView?.setFindListener { _, numberOfMatches, isDoneCounting ->
                layoutBinding.searchResults.text = numberOfMatches.toString()
                layoutBinding.resultsNav.visibility =
                    if (isDoneCounting && numberOfMatches > 1) View.VISIBLE else View.GONE
            }

            layoutBinding.resultsNavNext.setOnClickListener {
                webView?.findNext(true)
            }

            layoutBinding.resultsNavPrevious.setOnClickListener {
                webView?.findNext(false)
            }
        }
    }

    /**
     * Builds a message aimed at "window" that always carries reason=bonus.
     */
    private fun getSagalaPostMessage(type: String): JavascriptMessage {
        return JavascriptMessage(type, "window", true)
            .apply {
                addParameter(REASON_KEY, REASON_VALUE)
            }
    }

    override fun createJavaScriptInterfaceInstance(): JavaScriptBridge {
        return JavaScriptBridge()
    }

    /**
     * Empty extras mean view models built by the default factory get no application, saved-state
     * or default-argument extras from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Added to the preloading container with no back-stack entry; because that id is not the main
     * container, onCreateView leaves isDisplayed false.
     */
    override fun getPreloadFragmentTransaction(transaction: FragmentTransaction): FragmentTransaction {
        transaction.add(ViewIds.gamePreloadingContainer, this, TAG)
        return transaction
    }

    /**
     * Shown in the main container under a back-stack entry named TAG, with fades for enter, exit,
     * pop enter and pop exit.
     */
    override fun getShowFragmentTransaction(transaction: FragmentTransaction): FragmentTransaction {
        transaction.addToBackStack(TAG)
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
        transaction.add(ViewIds.mainContainer, this, TAG)
        return transaction
    }

    /**
     * Same transaction as a fresh show; a preloaded instance is added again to the main container.
     */
    override fun getShowPreloadedFragmentTransaction(transaction: FragmentTransaction): FragmentTransaction {
        transaction.addToBackStack(TAG)
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
        transaction.add(ViewIds.mainContainer, this, TAG)
        return transaction
    }

    override fun handleWebViewFinishEventMessage(webViewResultEvent: WebViewResultEvent<*>?) {

    }

    override fun getWebviewClient(): GameplayWebViewClient? {
        return sagalaWebViewClient
    }

    override fun getFailToLoadFragmentClass(): Class<FailToLoadFragment> {
        return FailToLoadFragment::class.java
    }

    /**
     * Each subscriber only queues the message; handling waits until uiReadyToBeUpdated drains the
     * queue.
     */
    @EventSubscriber
    fun onEventMessage(eventType: UiEventMessage) {
        addToUIEventQueue(eventType)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: PrizeDropUiEvents<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventType: WebviewFragmentNavigator<*>) {
        addToUIEventQueue(eventType)
    }

    /**
     * Gated only by the feature flag; passes the bundle on with the show-dialog event type.
     */
    private fun showPrizeDropsModal(bundle: Bundle) {
        if (AppDepComponent.componentDep.hardcodedFeaturesProvider.isFeatureEnabled(InDevelopmentFeature.PrizeDropGoService)) {
            UIEventDispatcher(UIEventMessageType.PRIZE_DROP_SHOW_DIALOG, bundle)
        }
    }

    /**
     * Needs the feature flag and modal content; with opt-in data the widget is hidden and the
     * opt-in modal requested, otherwise only the widget is shown.
     */
    private fun showPrizeDropsModal() {
        if (AppDepComponent.componentDep.hardcodedFeaturesProvider.isFeatureEnabled(InDevelopmentFeature.PrizeDropGoService) &&
            AppDepComponent.componentDep.prizeDropProvider.getPrizeDropsModalContentUiData() != null
        ) {
            val prizeDropsModalContentUiData =
                AppDepComponent.componentDep.prizeDropProvider.getPrizeDropsModalContentUiData()
            if (prizeDropsModalContentUiData?.prizeDropOptIn != null) {
                Bundle().apply {
                    putString("DIALOG_TYPE", "SHOW_OPT_IN_MODAL")
                }.also {
                    hidePrizeDropsWidget()
                    showPrizeDropsModal(it)
                }
                // no opt in, display prize drops icon instead
            } else {
                displayPrizeDropsWidget()
            }
        }
    }

    /**
     * Returns without effect when the view is not yet created or has no compose view, since the
     * widget lives inside that compose view.
     */
    private fun displayPrizeDropsWidget() {
        if (AppDepComponent.componentDep.hardcodedFeaturesProvider.isFeatureEnabled(InDevelopmentFeature.PrizeDropGoService) &&
            AppDepComponent.componentDep.prizeDropProvider.getPrizeDropsModalContentUiData() != null
        ) {
            val composeView = view?.findViewById<ComposeView>(ViewIds.compose_view) ?: return
            composeView.visibility = View.VISIBLE
            // Calls the imported ComposeView extension, not this method; tapping the widget
            // requests the info modal.
            composeView.displayPrizeDropsWidget {
                Bundle().apply {
                    putString("DIALOG_TYPE", "SHOW_INFO_MODAL")
                }.also {
                    showPrizeDropsModal(it)
                }
            }
        }
    }

    /**
     * Runs once, from onCreateView, right after isDisplayed is set, so the displayed check in
     * analyticsTagScreen passes.
     */
    private fun handleGameShown() {
        analyticsTagScreen()
        WebviewFragmentNavigator(UIEventMessageType.OPEN_GAME_PLAY_WEBVIEW_FRAGMENT)
        processChildSupport(UIEventMessageType.CHILDSUPPORT_START)
        showPrizeDropsModal()
    }

    private fun hidePrizeDropsWidget() {
        val composeView = view?.findViewById<ComposeView>(ViewIds.compose_view) ?: return
        composeView.visibility = View.GONE
    }

    /**
     * A preloaded fragment hides its whole subtree from accessibility services; this runs in
     * onViewCreated, after onCreateView has set isDisplayed.
     */
    private fun initFocusability(view: View) {
        view.importantForAccessibility = if (isDisplayed()) {
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
    }

    private fun pauseSagalaGamePlay() {
        evaluateJavascript(getSagalaPostMessage(P2S_GAME_PAUSE).asEvaluateJavaScriptString)
    }

    /**
     * Both start and stop go through this gate, so with the regulated feature off no child support
     * event is sent.
     */
    private fun processChildSupport(type: UIEventMessageType) {
        if (AppDepComponent.componentDep.hardcodedFeaturesProvider.isFeatureEnabled(RegulatedFeature.ChildSupport))
            ChildSupportEvent.invoke(type)
    }

    private fun resumeSagalaGamePlay() {
        evaluateJavascript(getSagalaPostMessage(P2S_GAME_RESUME).asEvaluateJavaScriptString)
    }

    private fun showInGameSessionHeadersAsAppropriate() {
        presentationLayer?.showInGameSessionHeadersAsAppropriate(childFragmentManager)
    }

    /**
     * The flag is set only after super returns, so a getAnalyticsTag call made during that super
     * call still gets the game-play tag.
     */
    override fun analyticsTagScreen() {
        if (!analyticsScreenTagged && isDisplayed()) {
            super.analyticsTagScreen()
            analyticsScreenTagged = true
        }
    }

    /**
     * Adjusts the base web view: no scrollbars, third-party cookies allowed, mixed content in
     * compatibility mode, and wide viewport with overview mode so the page scales to the screen
     * width.
     */
    override fun createWebViewInstance(): WebView {
        return super.createWebViewInstance().apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false

            val webSettings = settings
            webViewSettingsFactory.setAccept3dPartyCookies(this, true)
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.setGeolocationEnabled(true)
        }
    }

    /**
     * Returns an empty map when gameToken is null, and otherwise a read-only copy holding one
     * entry.
     */
    override fun getAnalyticsAttributes(): Map<String, String> {
        val analyticsAttributes: MutableMap<String, String> = HashMap()
        gameToken?.let {
            analyticsAttributes["GameName"] = it
        }
        return analyticsAttributes.toMap()
    }

    override fun getAnalyticsTag(): String {
        return if (!analyticsScreenTagged && isDisplayed()) {
            AnalyticsTags.Screens.gamePlayTag
        } else {
            super.getAnalyticsTag()
        }
    }

    override fun getWebViewInstance(): WebView? {
        return webView
    }

    /**
     * Called from onCreate; calling it again replaces the client with a new one.
     */
    fun initSagalaWebviewClient() {
        sagalaWebViewClient = GameplayWebViewClient()
        sagalaWebViewClient?.init()
    }

    override fun isDisplayed(): Boolean {
        return isDisplayed
    }

    /**
     * Trace: if super handled the key, true; if not and the fragment is displayed, a close result
     * event is constructed and true returned; if not and it is preloaded, false.
     */
    override fun onBackKeyPressed(): Boolean {
        val handled = super.onBackKeyPressed()
        return handled
            .takeUnless { it }
            ?.takeIf { isDisplayed() }
            ?.also { WebViewResultEvent(WebViewResult.GAMECLOSE_DUE_TO_GAMEPLAYWEBVIEW_FRAGMENT_BACK_PRESSED) }
            ?.let { true }
            ?: handled
    }

    /**
     * The client exists before super.onCreate runs, so getWebviewClient already returns it during
     * the base onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initSagalaWebviewClient()
        setHasShadedBackground(false)
        super.onCreate(savedInstanceState)
        arguments?.run {
            gameDictionary = getParcelable("GAME_DICTIONARY_KEY")
            // Also copied to the companion field, which the next instance's onCreate overwrites.
            gameplayDictionary = gameDictionary
        }
        // Restores only the tagging flag; isDisplayed is decided again by the container in
        // onCreateView.
        savedInstanceState?.run {
            analyticsScreenTagged = getBoolean(ANALYTICS_TAGGED_KEY, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null container or any other container id skips the shown flow and leaves the fragment
        // preloaded.
        container
            ?.takeIf { it.id == ViewIds.mainContainer }
            ?.run {
                authProvider.suppressInactivityAlert(true)
                isDisplayed = true
                handleGameShown()
            }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Undoes the shown flow: inactivity alerts come back and child support gets its stop event.
     */
    override fun onDestroy() {
        sagalaWebViewClient = null
        processChildSupport(UIEventMessageType.CHILDSUPPORT_STOP)
        authProvider.suppressInactivityAlert(false)
        super.onDestroy()
    }

    /**
     * A closing game screen whose shared web view another game screen has already taken (a switch
     * of games) leaves the view, the screen mode and the orientation to that screen.
     */
    override fun destroyWebViewInstance() {
        // When webView is already null its parent is also null, so the base cleanup still runs.
        if (webView?.parent == null) super.destroyWebViewInstance()
    }

    override fun onProgressChanged(progress: Int) {}

    override fun onResume() {
        super.onResume()
        setSystemOrientation(2)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(ANALYTICS_TAGGED_KEY, analyticsScreenTagged)
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs after super so the view exists for the headers, the accessibility setting and the
     * compose widget.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showInGameSessionHeadersAsAppropriate()
        initFocusability(view)
        displayPrizeDropsWidget()
    }

    override fun setWebViewInstance(webView: WebView?) {
        // Writes the static, so the next instance's getWebViewInstance returns this same view.
        Companion.webView = webView
    }

    override fun uiReadyToBeUpdated() {
        // Drains the whole queue; every event, handled here or not, is then passed to the base
        // handler.
        while (hasUIEvents()) {
            val currentEvent: UIEvent = uiEvent
            val eventType: UIEventMessageType? = currentEvent.uiEventType
            when (eventType) {
                UIEventMessageType.CLOSE_GAME_PLAY_WEBVIEW_FRAGMENT -> {
                    // The inclusive pop removes this fragment's entry and every entry above it.
                    parentFragmentManager.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                UIEventMessageType.AUTH_SESSION_EXPIRED -> {
                    WebViewResultEvent(WebViewResult.GAMECLOSE_DUE_TO_SESSION_EXPIRED)
                }
                UIEventMessageType.PAUSE_GAME_PLAY_WEBVIEW_FRAGMENT -> {
                    pauseSagalaGamePlay()
                }
                UIEventMessageType.RESUME_GAME_PLAY_WEBVIEW_FRAGMENT -> {
                    resumeSagalaGamePlay()
                }
                UIEventMessageType.AUTH_ALERT_WILL_DISPLAY -> {
                    // If the event data is not a Bundle, the dictionary is not attached but the
                    // screen mode and result event still happen.
                    currentEvent.takeIf { it.dataObject is Bundle }
                        ?.run {
                            (dataObject as Bundle).putParcelable("GAME_DICTIONARY_KEY", gameDictionary)
                        }
                    // The standard screen mode is restored first; the result then says whether a
                    // shown or a preloaded game is closing.
                    setSystemUIVisibility(appStandardScreenMode)
                    val result = if (isDisplayed()) {
                        WebViewResult.TMP_GAMECLOSE_DUE_TO_AUTH_ALERT
                    } else {
                        WebViewResult.TMP_GAMECLOSE_PRELOADED_DUE_TO_AUTH_ALERT
                    }
                    WebViewResultEvent(result)
                }
                UIEventMessageType.PRIZE_DROPS_SHOW_OPT_IN -> {
                    showPrizeDropsModal()
                }
                // Expiry and an explicit hide both just hide the widget.
                UIEventMessageType.PRIZE_DROPS_EXPIRED,
                UIEventMessageType.PRIZE_DROPS_HIDE_WIDGET -> {
                    hidePrizeDropsWidget()
                }
                UIEventMessageType.PRIZE_DROPS_SHOW_WIDGET -> {
                    displayPrizeDropsWidget()
                }
                UIEventMessageType.PRIZE_DROP_SHOW_WIN_DIALOG -> {
                    // Forwards the event's own bundle to the dialog path unchanged.
                    currentEvent.takeIf { it.dataObject is Bundle }
                        ?.run {
                            showPrizeDropsModal(dataObject as Bundle)
                        }
                }
                else -> {

                }
            }
            super.uiReadyToBeUpdated(currentEvent)
        }
    }
}
