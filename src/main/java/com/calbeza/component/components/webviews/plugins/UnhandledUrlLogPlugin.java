/*
 * For any URL on the gaming or app custom schemes, logs a warning that carries a stack-capturing
 * Throwable and the URL as an extra parameter, then returns false. Other URLs return true.
 */
package com.calbeza.component.components.webviews.plugins;

import com.calbeza.component.Log;
import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.enums.LogLevel;
import com.calbeza.component.utilities.UrlWrapper;

public final class UnhandledUrlLogPlugin extends BaseUrlPlugin{

    @Override
    public boolean process(String url, BaseWebViewClient baseWebViewClient) {
        boolean intercept = true;
        UrlWrapper urlWrapper = init(url);
        if(urlWrapper.startsWithIgnoreCase("gaming://") || urlWrapper.startsWithIgnoreCase("bet365://") || urlWrapper.startsWithIgnoreCase("bet365app://")) {
            // new Throwable() records the call stack at this point for the log entry.
            Log.INSTANCE.log(LogLevel.WARN, "Url wasn't handled by plugins", new Throwable(), Log.INSTANCE.createExtraParam(Log.ExtraParam.URL, url));
            intercept = false;
        }
        return intercept;
    }
}
