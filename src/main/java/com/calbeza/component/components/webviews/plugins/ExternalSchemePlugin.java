/*
 * Passes URLs whose scheme an installed external app can open to that app, using an ACTION_VIEW
 * intent started from the application context. It returns false when it launches an app and true
 * otherwise.
 */
package com.calbeza.component.components.webviews.plugins;

import android.content.Intent;
import android.net.Uri;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.utilities.UrlWrapper;

public final class ExternalSchemePlugin extends BaseUrlPlugin {
    private CustomSchemesManager customSchemesManager;

    public ExternalSchemePlugin(CustomSchemesManager customSchemesManager) {
        this.customSchemesManager = customSchemesManager;
    }
    @Override
    public boolean process(String url, BaseWebViewClient baseWebViewClient) {
        boolean intercept = true;

        UrlWrapper urlWrapper = init(url);
        /* Check whether we have an external app that handles the relevant custom URL, if so, launch it */
        if (urlWrapper.hasProtocol()) {
            String urlString = urlWrapper.toString();
            // The scheme is the text before the first colon, so "market:details?id=x" gives
            // "market". CustomSchemesManager returns false for lowercase http, https, mailto, tel
            // and file, so those are never launched here.
            String schemeString = urlString.split(":")[0];
            if (customSchemesManager.externalAppHandlesScheme(schemeString)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                // NEW_TASK is required to start an activity from a non-activity context;
                // CLEAR_TASK clears any existing task of the launched activity first.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AppDepComponent.getComponentDep().getAppContext().startActivity(intent);
                intercept = false;
            }
        }
        return intercept;
    }
}
