/*
 * Configures members web view pages. It provides the override and intercept plugin lists, adding
 * OAuth login only when an OAuth provider is present and supported. After each page finishes, and
 * only while the MembersPostMessaging feature is on, it injects a script that relays window
 * messages from the members origin into the page's members object. setBrowserData arms a URL
 * fragment: any navigation whose URL contains it posts events to load the stored return URL and to
 * report the matched URL as external. The normal plugin-based decision still runs afterwards.
 */
package com.calbeza.component.components.webviews.members;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.components.webviews.base.WebViewResult;
import com.calbeza.component.components.webviews.plugins.BaseUrlPlugin;
import com.calbeza.component.components.webviews.plugins.SessionExpiredPlugin;
import com.calbeza.component.components.webviews.plugins.MembersClosePlugin;
import com.calbeza.component.components.webviews.plugins.MembersCloseRedirectPlugin;
import com.calbeza.component.components.webviews.plugins.ExternalLinkPlugin;
import com.calbeza.component.components.webviews.plugins.LoginPagePlugin;
import com.calbeza.component.components.webviews.plugins.NativeLoginPlugin;
import com.calbeza.component.components.webviews.plugins.OAuthLoginPlugin;
import com.calbeza.component.components.webviews.plugins.HelpRedirectPlugin;
import com.calbeza.component.components.webviews.plugins.HomeRedirectPlugin;
import com.calbeza.component.providers.HardcodedFeaturesProvider;
import com.calbeza.component.uiEvents.UIEventMessageType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.webbridge.javascript.CurrentUrlEvent;

public final class MembersWebViewClient extends BaseWebViewClient {

    /**
     * Null until setBrowserData is called; while null, the navigation check in
     * shouldOverrideUrlLoading is skipped.
     */
    private String urlContains;

    /**
     * %1$s becomes the accepted origin and %2$s the window object that receives the data. A
     * message is forwarded only when its origin equals the first argument exactly.
     */
    public @NotNull String getForwardPostMessageScript(@NotNull String baseMembersUrl, @NotNull String javascriptInterfaceName) {
        return String.format(
        "//# sourceURL=forwardPostMessage.js\n" +
            "function handleMessage(event) {\n" +
                "    if (event.origin === '%1$s') {\n" +
                    "        window.%2$s.postMessage(event.data);\n" +
                "        }\n" +
            "    }\n" +
            "window.addEventListener('message', handleMessage);\n",
            baseMembersUrl,
            javascriptInterfaceName
            );
    }

    @Override
    public void onPageFinished(final WebView webView, final String url) {
        // When the feature is off, no script is injected and page loads are otherwise unaffected.
        if (AppDepComponent.getComponentDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.MembersPostMessaging)) {
            String baseMembersUrl = AppDepComponent.getComponentDep().getClientConstantsInterface().getBaseMembersURL(null);

            // A browser origin never ends in a slash, so exactly one trailing slash is dropped.
            // For example, a base URL ending in ".com/" becomes one ending in ".com", which can
            // then match event.origin.
            if (baseMembersUrl.endsWith("/")) {
                baseMembersUrl = baseMembersUrl.substring(0, baseMembersUrl.length() - 1);
            }
            // The script calls window.members.postMessage, so messages are only relayed if the
            // page exposes an object under that name.
            String javaScriptCode = this.getForwardPostMessageScript(baseMembersUrl, "members");

            // The null callback ignores the script's result. The listener is added again on every
            // finished page load.
            webView.evaluateJavascript(javaScriptCode, null);
        }
    }

    @Override
    public List<BaseUrlPlugin> getOverrideUrlPluginList() {
        List<BaseUrlPlugin> plugins = new ArrayList<>();
        plugins.add(new SessionExpiredPlugin());
        plugins.add(new MembersCloseRedirectPlugin());
        plugins.add(new HomeRedirectPlugin(WebViewResult.MEMBERSCLOSE));
        plugins.add(new NativeLoginPlugin());
        plugins.add(new HelpRedirectPlugin());
        plugins.add(new ExternalLinkPlugin());

        // The OAuth plugin goes last and only when the provider exists and reports support, so the
        // list has six or seven entries.
        if (AppDepComponent.getComponentDep().getOauthProvider() != null && AppDepComponent.getComponentDep().getOauthProvider().isSupported()) {
            plugins.add(new OAuthLoginPlugin());
        }

        return plugins;
    }

    @Override
    public List<BaseUrlPlugin> getWebInterceptUrlRequestPluginList() {
        List<BaseUrlPlugin> plugins = new ArrayList<>();
        plugins.add(new MembersClosePlugin());
        plugins.add(new LoginPagePlugin());
        plugins.add(new ExternalLinkPlugin());
        return plugins;
    }

    /**
     * Called by the fragment when it receives a CHECK_URL_CONTAINS event. A later call replaces
     * the previous fragment.
     */
    public void setBrowserData(String isContainsUrl) {
        // Part of a url that, once loaded, triggers loading the return url
        urlContains = isContainsUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
        String urlToLoad = webResourceRequest.getUrl().toString();
        // This is a plain substring test. On a match, LOAD_RETURN_URL is posted before the
        // external-URL event carrying the matched URL, and the request still falls through to the
        // base decision below.
        if(urlContains != null && urlToLoad.contains(urlContains)) {
            CurrentUrlEvent.Companion.invoke(UIEventMessageType.LOAD_RETURN_URL);
            CurrentUrlEvent.Companion.invoke(UIEventMessageType.LOAD_CURRENT_URL_EXTERNAL, urlToLoad);
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
