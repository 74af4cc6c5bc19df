/*
 * Passes mailto: URLs to MailUrlLauncher and returns false; other URLs return true.
 */
package com.calbeza.component.components.webviews.plugins;

import com.calbeza.component.components.webviews.base.BaseWebViewClient;

import events.MailUrlLauncher;

public final class MailtoPlugin  extends BaseUrlPlugin {
    @Override
    public boolean process(String url, BaseWebViewClient baseWebViewClient) {
        boolean intercept = true;
        // The prefix check is case sensitive and runs on the raw string, not on a UrlWrapper.
        if(url.startsWith("mailto:")){
            generateFinishedWebViewEvent(url);
            intercept = false;
        }
        return intercept;
    }

    public void generateFinishedWebViewEvent(String url) {
        MailUrlLauncher.Companion.invoke(url);
    }
}
