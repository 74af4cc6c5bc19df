/*
 * Shows a web page as an overlay in the dialog container, with a title bar and a close button, on
 * top of BaseWebViewFragment. Page titles arrive as WebViewTitleEvent, are queued with
 * addToUIEventQueue, and are written to the title view when the base class calls
 * uiReadyToBeUpdated. Progress reaches the base class only until the first load hits 100, and that
 * flag survives saved state. The close button, a back press the base leaves unhandled, and a
 * finished web result with a completed pipeline all pop the back stack entry named TAG.
 */
package app.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.webview.events.WebViewResultEvent
import app.failtoload.FailToLoadFragment
import app.ui.binding.InAppBrowserLayout
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ViewIds
import com.calbeza.component.components.members_menu.MembersMenuEvent
import com.calbeza.component.components.webviews.base.BaseWebViewFragment
import com.calbeza.component.components.webviews.base.WebViewResult
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.utilities.FocusUtils
import androidx.lifecycle.viewmodel.CreationExtras

class InAppBrowserFragment : BaseWebViewFragment<InAppBrowserLayout>() {

    /**
     * True until a progress report of 100 arrives; restored from saved state so a recreated
     * fragment keeps ignoring progress once the first load has completed.
     */
    private var isFirstProgressLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The client is assigned before super.onCreate because getWebviewClient returns this
        // lateinit field, and reading it before assignment throws.
        client = OffersWebViewClient()
        client.init()
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * To be used as a fragment tag and as the
         * name of the back stack entry.
         */
        val TAG: String = InAppBrowserFragment::class.java.canonicalName ?: ""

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

    override fun getFailToLoadFragmentClass(): Class<out FailToLoadFragment> = FailToLoadFragment::class.java
    override fun getWebViewContainer(): FrameLayout = binding.webViewLayout.webviewContainer
    override fun getWebViewInstance(): WebView? = webView
    /**
     * Writes the companion field, so every instance of this class shares one WebView that outlives
     * any single fragment.
     */
    override fun setWebViewInstance(webView: WebView?) {
        Companion.webView = webView
    }

    private lateinit var client: OffersWebViewClient
    override fun getWebviewClient(): OffersWebViewClient {
        return client
    }

    override fun injectLayout(
        inflater: LayoutInflater, container: ViewGroup?
    ): InAppBrowserLayout {
        return InAppBrowserLayout.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageButtonClose.setOnClickListener { close() }
        initFocusability(view)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            isFirstProgressLoad = savedInstanceState.getBoolean("IS_FIRST_PROGRESS_LOAD")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Same key that onViewStateRestored reads; setLoadFromHistory(true) is called before the
        // base class saves its state.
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

    /**
     * Focusability is controlled by siblings. When there is a fragment opened, the sibling elements get disabled.
     */
    private fun initFocusability(view: View) {
        // The blocker is tied to this fragment's lifecycle; the view's parent must be a View or
        // the cast throws.
        FocusUtils.addSiblingViewsFocusabilityBlocker(lifecycle, view.parent as View)
        // Give the Close button the initial focus
        if (isFrontFragment()) {
            binding.imageButtonClose.requestFocus()
        }
    }

    override fun handleWebViewFinishEventMessage(message: WebViewResultEvent<*>) {
        // handleClose runs first, so with a completed pipeline the entry is popped before the
        // result type is examined.
        handleClose()

        when (message.webViewResult) {
            WebViewResult.REDIRECT_TO_MEMBERS -> handleRedirectToMembers(message.webResultUrl)
            else -> {}
        }
    }

    // Pops the back stack entry named TAG once the pipeline has completed
    private fun handleClose(): Boolean {
        // Returns true only when the pop was requested; with an unfinished pipeline nothing is
        // popped and false is returned.
        return if (AppDepComponent.getComponentDep().orchestratorInterface.hasPipelineCompleted()) {
            parentFragmentManager.popBackStack(
                TAG,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            true
        } else {
            false
        }
    }

    private fun handleRedirectToMembers(url: String?) {
        // Null or empty URLs are ignored; a single leading slash is stripped, so "/offers/daily"
        // becomes "offers/daily" and "//x" becomes "/x".
        if (!url.isNullOrEmpty()) {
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
        // Only title events change the view, but every event, title or not, is then passed on to
        // the base class.
        if (uiEventMessage.uiEventType == UIEventMessageType.ON_WEBVIEW_PAGE_TITLE_UPDATED) {
            updateTitle((uiEventMessage as WebViewTitleEvent).title)
        }
        super.uiReadyToBeUpdated(uiEventMessage)
    }

    private fun updateTitle(title: String?) {
        // A null title is shown as empty text.
        binding.txtViewTitleInAppBrowser.text = title ?: ""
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
        // The back stack name equals TAG, which close and handleClose pop by name; only enter and
        // exit animations are given, so popping this entry runs no custom animation.
        return ft
            .addToBackStack(TAG)
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
            )
            .add(
                ViewIds.dialogContainer,
                this,
                TAG
            )
    }

}
