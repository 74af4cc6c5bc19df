/*
 * Turns app-scheme links that ask for the members area into a members redirect. process wraps the
 * raw string with init and tests it with isNavToMembers. On a match it reads the url parameter,
 * resolves it through the members base URL and posts the result via generateFinishedWebViewEvent;
 * any other link returns true.
 */
package com.calbeza.component.components.webviews.plugins;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.components.webviews.base.WebViewResult;
import com.calbeza.component.utilities.UrlWrapper;

import app.webview.events.WebViewResultEvent;

public final class NavMembersWebViewPlugin extends BaseUrlPlugin
{
    /**
     * Both tests must hold: the link starts with one of the two app scheme prefixes and contains
     * navmembers in any letter case, so an https link never matches.
     */
    public static boolean isNavToMembers(UrlWrapper url)
    {
        if ((url.startsWith("bet365app://") || url.startsWith("gaming://")) && url.containsIgnoreCase("navmembers"))
            return true;

        return false;
    }

    public void generateFinishedWebViewEvent(String param)
    {
        WebViewResultEvent.Companion.invoke(WebViewResult.REDIRECT_TO_MEMBERS, param);
    }

    // Returns false once the URL has been handled as a redirect to the members page.
    @Override
    public boolean process(String url, BaseWebViewClient webViewClient)
    {
        UrlWrapper urlWrapper = init(url);
        if (isNavToMembers(urlWrapper))
        {
            String membersRelativeURL = urlWrapper.getParamVal("url");
            // Removes a single leading slash, e.g. /account becomes account, while //account still
            // keeps one slash.
            if (membersRelativeURL.startsWith("/"))
                membersRelativeURL = membersRelativeURL.substring(1);

            String urlMembers = AppDepComponent.getComponentDep().getClientConstantsInterface().getBaseMembersURL(membersRelativeURL);
            generateFinishedWebViewEvent(urlMembers);
            return false;
        }

        return true;
    }
}
