/*
 * WebView client that routes every resource request and every navigation through an ordered chain
 * of URL plugins. init creates the shared CustomSchemesManager and then builds both chains. Each
 * chain starts from a list supplied by the subclass, gets a connectivity plugin forced to the
 * front, and has common plugins appended. Both callbacks walk their chain in order and stop at the
 * first plugin whose process returns false, which marks the URL as consumed. init must run before
 * the WebView loads anything; until then both chains are empty lists.
 */
package com.calbeza.component.components.webviews.base;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.components.webviews.plugins.BaseUrlPlugin;
import com.calbeza.component.components.webviews.plugins.CustomSchemesManager;
import com.calbeza.component.components.webviews.plugins.ScanCardUrlPlugin;
import com.calbeza.component.components.webviews.plugins.TelLinkPlugin;
import com.calbeza.component.components.webviews.plugins.WebViewUrlPlugin;
import com.calbeza.component.components.webviews.plugins.CustomSchemePlugin;
import com.calbeza.component.components.webviews.plugins.HelpClosePlugin;
import com.calbeza.component.components.webviews.plugins.ConnectivityPlugin;
import com.calbeza.component.components.webviews.plugins.ExternalSchemePlugin;
import com.calbeza.component.components.webviews.plugins.MailtoPlugin;
import com.calbeza.component.components.webviews.plugins.GooglePayCompletePlugin;
import com.calbeza.component.components.webviews.plugins.GooglePayRequestPlugin;
import com.calbeza.component.components.webviews.plugins.GooglePaySupportedPlugin;
import com.calbeza.component.components.webviews.plugins.InsufficientFundsPlugin;
import com.calbeza.component.components.webviews.plugins.UnhandledUrlLogPlugin;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import logging.WebViewPluginLogger;

public abstract class BaseWebViewClient extends WebViewClient {

    /**
     * One zero-length stream shared by every empty response this class builds.
     */
    private static final ByteArrayInputStream EMPTY = new ByteArrayInputStream("".getBytes());
    /**
     * Created in init and shared by the custom-scheme and external-scheme override plugins.
     */
    private CustomSchemesManager customSchemesManager;
    /**
     * Replaced in createOverridePlugins by the subclass list itself, which is then modified in
     * place.
     */
    private List<BaseUrlPlugin> webOverrideUrlPluginList = new ArrayList<>();
    /**
     * Replaced in createInterceptPlugins by the subclass list itself, which is then modified in
     * place.
     */
    private List<BaseUrlPlugin> webInterceptUrlRequestPluginList = new ArrayList<>();

    /**
     * Must return a mutable list. Plugins are inserted at index 0 and appended directly to it, so
     * an unmodifiable list would throw UnsupportedOperationException.
     */
    public abstract List<BaseUrlPlugin> getOverrideUrlPluginList();

    public abstract List<BaseUrlPlugin> getWebInterceptUrlRequestPluginList();

    /**
     * Order matters. The manager must exist before createOverridePlugins passes it to two plugins,
     * or those plugins would receive null.
     */
    public void init() {
        customSchemesManager = new CustomSchemesManager();
        createInterceptPlugins();
        createOverridePlugins();
    }

    public void createInterceptPlugins() {
        webInterceptUrlRequestPluginList = getWebInterceptUrlRequestPluginList();

        // Index 0 puts the connectivity check ahead of every subclass plugin, so it sees each URL
        // first.
        webInterceptUrlRequestPluginList.add(0, new ConnectivityPlugin());

        webInterceptUrlRequestPluginList.add(new ScanCardUrlPlugin());

        webInterceptUrlRequestPluginList.add(new MailtoPlugin());

        webInterceptUrlRequestPluginList.add(new TelLinkPlugin());

        webInterceptUrlRequestPluginList.add(new HelpClosePlugin());

        webInterceptUrlRequestPluginList.add(new InsufficientFundsPlugin());

        // Last in the intercept chain, so it is reached only when no earlier plugin returned
        // false.
        webInterceptUrlRequestPluginList.add(new UnhandledUrlLogPlugin());
    }

    public void createOverridePlugins() {
        webOverrideUrlPluginList = getOverrideUrlPluginList();
        webOverrideUrlPluginList.add(0, new ConnectivityPlugin());

        webOverrideUrlPluginList.add(new ScanCardUrlPlugin());

        webOverrideUrlPluginList.add(new GooglePaySupportedPlugin());

        webOverrideUrlPluginList.add(new GooglePayRequestPlugin());

        webOverrideUrlPluginList.add(new GooglePayCompletePlugin());

        webOverrideUrlPluginList.add(new CustomSchemePlugin(customSchemesManager));

        webOverrideUrlPluginList.add(new TelLinkPlugin());

        webOverrideUrlPluginList.add(new MailtoPlugin());

        webOverrideUrlPluginList.add(new HelpClosePlugin());

        webOverrideUrlPluginList.add(new InsufficientFundsPlugin());

        webOverrideUrlPluginList.add(new UnhandledUrlLogPlugin());

        // Last in the override chain, placed after the unhandled-URL logger, so it only sees URLs
        // that every other plugin let through.
        webOverrideUrlPluginList.add(new ExternalSchemePlugin(customSchemesManager));
    }

    /**
     * A content-free text/plain answer that replaces the real resource when a plugin consumes a
     * request.
     */
    private WebResourceResponse emptyWebResourceResponse() {
        return new WebResourceResponse("text/plain", StandardCharsets.UTF_8.name(), EMPTY);
    }

    /**
     * Cancels the current load and steps back one history entry.
     */
    public static void stopAndGoBack(WebView webView) {
        stopLoadingAndGoBack(webView);
    }

    private static void stopLoadingAndGoBack(WebView webView) {
        webView.stopLoading();
        webView.goBack();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Starts false, so an empty chain skips the loop and returns the null webResponse. A null
        // response lets the WebView fetch the resource itself.
        boolean didPluginProcess = false;
        final String url = webResourceRequest.getUrl().toString();
        WebViewPluginLogger.logUrl(url);
        WebResourceResponse webResponse = null;
        for (BaseUrlPlugin urlPlugin : webInterceptUrlRequestPluginList) {
            WebViewPluginLogger.pluginCheck(urlPlugin.getClass().getSimpleName());
            // Plugins implementing WebViewUrlPlugin receive the WebView; all others receive the
            // URL and this client.
            if (urlPlugin instanceof WebViewUrlPlugin) {
                didPluginProcess = ((WebViewUrlPlugin) urlPlugin).process(webView, url);
            } else {
                didPluginProcess = urlPlugin.process(url, this);
            }

            // A plugin returning false has consumed the url, so the request is answered with an empty response
            if (!didPluginProcess) {
                webResponse = emptyWebResourceResponse();
                // For external links the page also backs out. The stop and goBack are posted to
                // the main looper 100 ms later because shouldInterceptRequest runs off the UI
                // thread, and WebView methods must be called on it.
                if (AppDepComponent.getComponentDep().getClientConstantsInterface().isExternalLink(url)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> stopAndGoBack(webView), 100);
                }

                WebViewPluginLogger.pluginProcessed(urlPlugin.getClass().getSimpleName());
                break;
            }
        }

        // If every plugin returned true, the request gets the default handling, where super
        // returns null and the WebView loads normally. Otherwise the empty response is served in
        // place of the resource.
        return didPluginProcess ? super.shouldInterceptRequest(webView, webResourceRequest) : webResponse;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        boolean didPluginProcess = false;
        final String url = webResourceRequest.getUrl().toString();
        WebViewPluginLogger.logUrl(url);

        for (BaseUrlPlugin urlPlugin : webOverrideUrlPluginList) {
            WebViewPluginLogger.pluginCheck(urlPlugin.getClass().getSimpleName());
            if (urlPlugin instanceof WebViewUrlPlugin) {
                didPluginProcess = ((WebViewUrlPlugin) urlPlugin).process(webView, url);
            } else {
                didPluginProcess = urlPlugin.process(url, this);
            }

            if (!didPluginProcess) {
                WebViewPluginLogger.pluginProcessed(urlPlugin.getClass().getSimpleName());
                break;
            }
        }

        // Returning true tells the WebView not to load the URL. Example: with plugins A (true), B
        // (false) and C, the loop stops at B, C never runs, and the method returns true. The
        // method also returns true when the chain is empty, because the flag stays false.
        return !didPluginProcess;
    }
}
