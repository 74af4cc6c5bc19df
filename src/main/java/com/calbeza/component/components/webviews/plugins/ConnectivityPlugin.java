/*
 * Stops URL processing when the device has no connected active network by posting a
 * connectivity-error UI event and returning false; otherwise it returns true. The
 * ConnectivityManager is looked up once from the application context in the constructor, so the
 * plugin can only be built once that context is available.
 */
package com.calbeza.component.components.webviews.plugins;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.uiEvents.UIEventMessageType;

import events.UiEventSender;

public final class ConnectivityPlugin extends BaseUrlPlugin {
    private ConnectivityManager connectivityManager;

    public ConnectivityPlugin() {
        connectivityManager = (ConnectivityManager) AppDepComponent.getComponentDep().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private boolean isConnected() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so it counts as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public boolean process(String url, BaseWebViewClient baseWebViewClient) {
        boolean intercept = true;
        if (!isConnected()) {
            /* Report the connectivity error and stop this page load */
            UiEventSender.Companion.invoke(UIEventMessageType.WEBVIEW_CONNECTIVITY_ERROR);
            intercept = false;
        }
        return intercept;
    }
}
