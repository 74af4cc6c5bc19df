/*
 * Base fragment that owns one WebView across its lifecycle. It wires the WebView to the subclass's
 * client, the chrome helper and a JavaScript bridge. onCreate restores saved flags, records the
 * app's standard screen mode, builds or re-contexts the WebView and loads the argument URL when
 * needed. onCreateView moves the existing WebView into the layout's container, and onDestroy
 * restores system UI and orientation before blanking and destroying it. Subclasses decide where
 * the instance is held, so it can outlive the fragment's view. Bus events are queued and later
 * drained in uiReadyToBeUpdated.
 */
package com.calbeza.component.components.webviews.base;

import android.content.MutableContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBinding;

import arguments.WebViewArguments;

import app.webview.bridge.MessageBridge;

import app.eventbus.EventSubscriber;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.components.download_provider.DownloadEventMessage;
import com.calbeza.component.components.download_provider.DownloadInputModel;
import com.calbeza.component.components.webviews.WebViewConfigurator;
import com.calbeza.component.components.webviews.WebViewHelper;
import com.calbeza.component.fragments.BaseBindingFragment;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.providers.HardcodedFeaturesProvider;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.component.uiEvents.SystemUIEventMessage;
import com.calbeza.component.utilities.FocusUtils;

import app.control.ControlEvent;
import app.failtoload.FailToLoadFragment;

import org.jetbrains.annotations.NotNull;

import events.MailUrlLauncher;
import events.TelUrlLauncher;
import events.UiEventSender;
import app.webview.events.WebViewResultEvent;

public abstract class BaseWebViewFragment <V extends ViewBinding> extends BaseBindingFragment<V> implements
        WebViewHelper.FullScreenRequestListener,
        WebViewHelper.ProgressChangedListener {

    /**
     * Loaded just before destroy so the current page is unloaded first.
     */
    private static final String ABOUT_BLANK_URL = "about:blank";
    protected static final int PROGRESS_FULLY_COMPLETED_PERCENT = 100;
    /**
     * onProgressChanged shows the bar only below this value. Example: progress 79 shows the bar
     * and 80 hides it, although loading goes on to 100.
     */
    protected static final int PROGRESS_VISUALLY_COMPLETED_PERCENT = 80;

    /**
     * System UI flags that hide the status and navigation bars, with sticky immersive mode and a
     * stable, full layout so content does not shift when the bars appear.
     */
    protected static final int FULL_SCREEN_MODE = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    /**
     * Visibility used outside web full screen. It is 0 unless the full-screen app feature is on,
     * in which case it equals FULL_SCREEN_MODE.
     */
    private int normalScreenMode = 0;
    /**
     * The activity's own system UI visibility, captured at first creation, kept in saved state,
     * and restored in destroyWebViewInstance.
     */
    protected int appStandardScreenMode = 0;
    /**
     * Last value sent through setSystemUIVisibility. onResume reapplies it, and it is saved across
     * recreation.
     */
    private int lastSystemUIVisibility = 0;

    /**
     * Requested orientation captured at creation and restored in destroyWebViewInstance.
     */
    private int appStandardScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    protected WebViewConfigurator webViewSettingsFactory = new WebViewConfigurator();
    protected WebViewHelper webChromeClientFactory = new WebViewHelper();
    /** Web screens turn off the dim behind them; the flag stays with the fragment. */
    private boolean hasShadedBackground = true;

    public boolean getHasShadedBackground() {
        return hasShadedBackground;
    }

    public void setHasShadedBackground(boolean hasShadedBackground) {
        this.hasShadedBackground = hasShadedBackground;
    }

    /**
     * When true, onCreate skips loading the argument URL. The value is saved and restored with
     * instance state.
     */
    private boolean loadFromHistory = false;

    @Override
    @NonNull
    public V injectLayout(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return super.injectLayout(inflater, parent);
    }

    /**
     * Bus events are only queued here and are handled later, in uiReadyToBeUpdated, once the UI
     * can be updated.
     */
    @EventSubscriber
    public void onEventMessage(ControlEvent messageType) {
        addToUIEventQueue(messageType);
    }

    @EventSubscriber
    public void onEventMessage(WebViewResultEvent eventMessage) {
        addToUIEventQueue(eventMessage);
    }

    @EventSubscriber
    public void onEventMessage(MailUrlLauncher mailUrlLauncher) {
        addToUIEventQueue(mailUrlLauncher);
    }

    @EventSubscriber
    public void onEventMessage(TelUrlLauncher telUrlLauncher) {
        addToUIEventQueue(telUrlLauncher);
    }

    @EventSubscriber
    public void onEventMessage(UiEventSender uiEventSender) {
        addToUIEventQueue(uiEventSender);
    }

    @Override
    public void uiReadyToBeUpdated() {
        // Drains the queue one event at a time until it is empty, in the order getUiEvent returns
        // them.
        while (hasUIEvents()) {
            uiReadyToBeUpdated(getUiEvent());
        }
    }

    @Override
    public void uiReadyToBeUpdated(UIEvent event) {
        // Each cast assumes the event type matches the class, for example
        // WEBVIEW_CLOSE_WITH_RESULT must arrive as a WebViewResultEvent. Every event, listed here
        // or not, is also passed to super afterwards.
        switch (event.getUIEventType()) {
            case WEBVIEW_CONNECTIVITY_ERROR:
                getPresentationLayer().showChildFailToLoad(getFailToLoadFragmentClass(), getChildFragmentManager());
                break;
            case CONNECTIVITY_FAIL_RETRY:
                handleConnectivityRetry();
                break;
            case WEBVIEW_CLOSE_WITH_RESULT:
                handleWebViewFinishEventMessage((WebViewResultEvent) event);
                break;
            case WEBVIEW_SEND_TELEPHONE_INTENT:
                sendTelephoneIntent((TelUrlLauncher) event);
                break;
            case WEBVIEW_SEND_EMAIL_INTENT:
                sendEmailIntent((MailUrlLauncher) event);
                break;
        }
        super.uiReadyToBeUpdated(event);
    }

    private boolean isFullScreenApp() {
        return AppDepComponent.getComponentDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.FullScreenApp);
    }

    public static void startDownload(String url, String userAgent, String contentDisposition, String mimeType,
                                     long contentLength) {
        performDownload(url, userAgent, contentDisposition, mimeType, contentLength);
    }

    /**
     * Reads the cookies stored for the download URL so the request carries the page's session,
     * then posts a start-download message with the URL, MIME type and cookie string.
     */
    private static void performDownload(String url, String userAgent, String contentDisposition, String mimeType,
                                        long contentLength) {
        String cookie = CookieManager.getInstance().getCookie(url);

        DownloadInputModel downloadKortoInputModel = new DownloadInputModel(url, mimeType, null, cookie);

        DownloadEventMessage.Companion.invoke(UIEventMessageType.DOWNLOAD_START_DOWNLOAD, downloadKortoInputModel);
    }

    /**
     * On recreation the standard mode and orientation come from the saved bundle, so the values
     * captured when the fragment was first created survive. On first creation they are read from
     * the activity's window and requested orientation.
     */
    private void setNormalScreenMode(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            appStandardScreenMode = savedInstanceState.getInt("STANDARD_SCREEN_MODE");
            appStandardScreenOrientation = savedInstanceState.getInt("STANDARD_SCREEN_ORIENTATION");
        } else if (getActivity() != null) {
            appStandardScreenMode = getActivity().getWindow().getDecorView().getWindowSystemUiVisibility();
            appStandardScreenOrientation = getActivity().getRequestedOrientation();
        }

        if (isFullScreenApp()) {
            normalScreenMode = FULL_SCREEN_MODE;
        }

        // A fresh fragment starts at normalScreenMode; a recreated one resumes the last visibility
        // it applied.
        lastSystemUIVisibility = (savedInstanceState != null) ? savedInstanceState.getInt("LAST_SYSTEM_UI_VISIBILITY") : normalScreenMode;
    }

    public WebView createWebViewInstance() {
        // MutableContextWrapper lets recontextWebViewInstance point the same WebView at a later
        // fragment's context without rebuilding it.
        MutableContextWrapper contextWrapper = new MutableContextWrapper(getContext());
        WebView webView = new WebView(contextWrapper);

        webViewSettingsFactory.setup(webView);
        webView.setWebViewClient(getWebviewClient());
        webChromeClientFactory.setupWebChromeClient(webView, getWebviewClient(), this, this);

        // One bridge object is exposed to page scripts under two global names, so scripts can
        // reach it through either name.
        MessageBridge messageBridge = createJavaScriptInterfaceInstance();
        webView.addJavascriptInterface(messageBridge, "AndroidNotificationsInterface");
        webView.addJavascriptInterface(messageBridge, "members");
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                startDownload(url, userAgent, contentDisposition, mimeType, contentLength)
        );

        webView.setAccessibilityDelegate(new View.AccessibilityDelegate());

        return webView;
    }

    public abstract WebViewClient getWebviewClient();

    public abstract WebView getWebViewInstance();

    public abstract void setWebViewInstance(WebView webView);

    public MessageBridge createJavaScriptInterfaceInstance() {
        return new MessageBridge();
    }

    public void generateWebView() {
        // A WebView is built only when the subclass holds none; otherwise the held one is reused
        // and re-pointed at this context. Clearing the saved-state flag lets
        // destroyWebViewInstance later destroy the newly built view.
        if (getWebViewInstance() == null) {
            resetHasCalledSaveInstanceState();
            setWebViewInstance(createWebViewInstance());
        } else {
            recontextWebViewInstance();
        }
        webViewSettingsFactory.setupKeyboardFocusMode(getWebViewInstance());
    }

    /**
     * Works only for WebViews built by createWebViewInstance; any other context type fails the
     * cast.
     */
    public void recontextWebViewInstance() {
        ((MutableContextWrapper) getWebViewInstance().getContext()).setBaseContext(getContext());
    }

    /**
     * The app's system UI and a hidden, non-resizing keyboard are restored first. The WebView is
     * destroyed only when state was not saved, so a view kept for recreation survives. Orientation
     * is restored in both cases.
     */
    public void destroyWebViewInstance() {
        setSystemUIVisibility(appStandardScreenMode);

        SystemUIEventMessage.Companion.invoke(UIEventMessageType.SYSTEM_KEYBOARD_VISIBILITY_UPDATED, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (!hasCalledSaveInstanceState() && getWebViewInstance() != null) {
            getWebViewInstance().loadUrl(ABOUT_BLANK_URL);
            getWebViewInstance().destroy();
            setWebViewInstance(null);
        }

        setSystemOrientation(appStandardScreenOrientation);
    }

    /**
     * Loads only when the fragment has arguments, state was not saved, and history restore is off.
     * It then also needs one of these: a deep link, a WebView that has not loaded a URL, or a
     * fresh start whose argument URL differs from the loaded page. Example: a reused WebView
     * already showing the argument URL on a fresh start returns false and keeps its page. The
     * WebView must already exist.
     */
    public boolean shouldLoadUrlFromArguments(Bundle savedInstanceState) {
        return getArguments() != null &&
                !hasCalledSaveInstanceState() &&
                !loadFromHistory &&
                (
                        WebViewArguments.isDeeplink(getArguments()) ||
                                getWebViewInstance().getOriginalUrl() == null ||
                                getWebViewInstance().getUrl() == null ||
                                (savedInstanceState == null &&
                                        !WebViewArguments.getUrlToLoad(getArguments()).equals(getWebViewInstance().getOriginalUrl()))
                );
    }

    public void sendTelephoneIntent(TelUrlLauncher telUrlLauncher) {
        AppDepComponent.getComponentDep().getUtilityInterface()
                .sendTelephoneIntent(getContext(), telUrlLauncher.getTelephoneNumber());
    }

    public void sendEmailIntent(MailUrlLauncher mailUrlLauncher) {
        AppDepComponent.getComponentDep().getUtilityInterface()
                .sendEmailIntent(getContext(), mailUrlLauncher.getUrl());
    }

    @Override
    @NotNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Empty extras give view model factories no arguments or saved state from this fragment.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring loadFromHistory and screen modes must precede generateWebView, which must
        // precede shouldLoadUrlFromArguments because it reads the WebView's URLs.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            loadFromHistory = savedInstanceState.getBoolean("LOAD_FROM_HISTORY", false);
        }
        setNormalScreenMode(savedInstanceState);

        generateWebView();
        if (shouldLoadUrlFromArguments(savedInstanceState)) {
            // Clearing history before the load stops back navigation from reaching pages left in a
            // reused WebView.
            getWebViewInstance().clearHistory();
            getWebViewInstance().loadUrl(WebViewArguments.getUrlToLoad(getArgumentsBundle()));
        }
    }

    /**
     * Does nothing until the fragment has a view. Otherwise the current WebView is replaced by a
     * freshly built one that loads the URL from args. The old view is destroyed directly, without
     * the system UI restoration that destroyWebViewInstance performs.
     */
    public void preloadChangeUrl(Bundle args) {
        if (getWebViewContainer() != null) {
            if (getWebViewInstance() != null) {
                getWebViewContainer().removeView(getWebViewInstance());
                getWebViewInstance().destroy();
                setWebViewInstance(null);
            }
            generateWebView();
            getWebViewContainer().addView(getWebViewInstance());
            getWebViewInstance().loadUrl(WebViewArguments.getUrlToLoad(args));
        }
    }

    /**
     * The script's result is discarded because the callback is null; without a WebView the call
     * does nothing.
     */
    public void evaluateJavascript(String script) {
        WebView webViewInstance = getWebViewInstance();
        if (webViewInstance != null) {
            webViewInstance.evaluateJavascript(script, null);
        }
    }

    /**
     * Dialog-hosted instances read their data from the dialog model instead of the fragment
     * arguments.
     */
    public Bundle getArgumentsBundle() {
        if (getDialogModel() != null) {
            return getDialogModel().getDialogData();
        }
        return getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView outlives each view hierarchy. It is detached from its previous parent, and
        // removeAllViews clears every child of that parent, not only the WebView. Then it is added
        // to the new container.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (container != null) {
            WebView webView = getWebViewInstance();
            if (webView != null) {
                ViewParent parent = webView.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeAllViews();
                }

                FrameLayout wevViewContainer = root.findViewById(ViewIds.webviewContainer);
                wevViewContainer.addView(webView);
            }
        }

        return root;
    }

    public abstract Class<? extends FailToLoadFragment> getFailToLoadFragmentClass();

    /**
     * Removes the fail-to-load screen, then reloads the current page.
     */
    public void handleConnectivityRetry() {
        clearErrorScreen();
        getWebViewInstance().reload();
    }

    public void clearErrorScreen() {
        // The error screen is looked up by the failure fragment class's canonical name as its tag.
        // commitAllowingStateLoss lets the removal run even after state was saved.
        if (hasErrorScreen()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(getChildFragmentManager().findFragmentByTag(getFailToLoadFragmentClass().getCanonicalName()));
            transaction.commitAllowingStateLoss();
        }
    }

    public boolean hasErrorScreen() {
        return getChildFragmentManager().findFragmentByTag(getFailToLoadFragmentClass().getCanonicalName()) != null;
    }

    public abstract void handleWebViewFinishEventMessage(WebViewResultEvent eventMessage);

    @Override
    public int getInjectLayout() {
        return Layout.webview_screen;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        FocusUtils.addSiblingViewsFocusabilityBlocker(getLifecycle(), view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Detaches the WebView from the dying container so the next onCreateView can re-add it.
        if (getWebViewContainer() != null) {
            getWebViewContainer().removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        destroyWebViewInstance();
        super.onDestroy();
    }

    @Override
    public boolean onBackKeyPressed() {
        // Back first walks the page history. Returning false lets the host handle back once there
        // is no earlier page.
        if (getWebViewInstance() != null && getWebViewInstance().canGoBack()) {
            getWebViewInstance().goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onFullScreenModeChanged(boolean fullscreen) {
        // Leaving full screen restores normalScreenMode. Under the full-screen app feature that
        // value is also FULL_SCREEN_MODE, so the bars stay hidden.
        final int visibility = fullscreen ? FULL_SCREEN_MODE : normalScreenMode;
        setSystemUIVisibility(visibility);
    }

    @Override
    public void onProgressChanged(int progress) {
        final boolean shouldShowProgessBar = progress < PROGRESS_VISUALLY_COMPLETED_PERCENT;
        setProgressBarVisible(shouldShowProgessBar);
    }

    public void setProgressBarVisible(final boolean visible) {
        if (getWebViewProgressBar() != null) {
            getWebViewProgressBar().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView after the fragment, so the page does less work while the fragment is
        // not active.
        if (getWebViewInstance() != null) {
            getWebViewInstance().onPause();
        }
    }

    @Override
    public void onResume() {
        // Reapplies the last visibility and asks for resize-on-keyboard. destroyWebViewInstance
        // later switches back to adjust-nothing with the keyboard hidden.
        setSystemUIVisibility(lastSystemUIVisibility);

        SystemUIEventMessage.Companion.invoke(UIEventMessageType.SYSTEM_KEYBOARD_VISIBILITY_UPDATED, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (getWebViewInstance() != null) {
            getWebViewInstance().onResume();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // These keys must match the ones read in onCreate and setNormalScreenMode.
        outState.putBoolean("LOAD_FROM_HISTORY", loadFromHistory);
        outState.putInt("STANDARD_SCREEN_MODE", appStandardScreenMode);
        outState.putInt("STANDARD_SCREEN_ORIENTATION", appStandardScreenOrientation);
        outState.putInt("LAST_SYSTEM_UI_VISIBILITY", lastSystemUIVisibility);

        super.onSaveInstanceState(outState);
    }

    public void setSystemUIVisibility(int visibility) {
        // Broadcasts the requested flags instead of setting them on a window, and records them for
        // onResume and saved state.
        SystemUIEventMessage.Companion.invoke(UIEventMessageType.SYSTEM_UI_VISIBILITY_UPDATED, visibility);
        lastSystemUIVisibility = visibility;
    }

    public ProgressBar getWebViewProgressBar() {
        // Null before the view exists or after it is destroyed, so callers must check.
        if (getView() != null) {
            return getView().findViewById(ViewIds.webviewProgressBar);
        }
        return null;
    }

    public FrameLayout getWebViewContainer() {
        // Null without a view; preloadChangeUrl and onDestroyView rely on that check.
        if (getView() != null) {
            return getView().findViewById(ViewIds.webviewContainer);
        }
        return null;
    }

    /**
     * Takes effect at the next onCreate, where true blocks the argument URL load.
     */
    public void setLoadFromHistory(boolean loadFromHistory) {
        this.loadFromHistory = loadFromHistory;
    }
}
