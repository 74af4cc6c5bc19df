/*
 * Passes tel: URLs to TelUrlLauncher and returns false; a null or any other URL returns true, and
 * the prefix check is case sensitive.
 */
package com.calbeza.component.components.webviews.plugins;

import com.calbeza.component.components.webviews.base.BaseWebViewClient;

import events.TelUrlLauncher;

public final class TelLinkPlugin extends BaseUrlPlugin {
    @Override
    public boolean process(String url, BaseWebViewClient baseWebViewClient) {
        boolean intercept = true;
        if(url != null && url.startsWith("tel:")){
            TelUrlLauncher.Companion.invoke(url);
            intercept = false;
        }
        return intercept;
    }
}
