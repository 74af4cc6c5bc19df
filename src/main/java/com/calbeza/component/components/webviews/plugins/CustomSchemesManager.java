package com.calbeza.component.components.webviews.plugins;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.utilities.UrlWrapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Answers page queries about which custom URI schemes an installed app can open. It also builds
 * view intents for such schemes.
 */
public final class CustomSchemesManager {
    /**
     * Tag for Logging
     */
    private static final String TAG = "com.calbeza.component.components.webviews.plugins.a";

    /**
     * Flag for the standard URI scheme delimiter
     */
    private static final String SCHEME_DELIM_COLON = ":";

    /**
     * Flag for the query value to check for supported schemes
     */
    private static final String QUERY_IS_SCHEME_SUPPORTED = "queryIsSchemeSupported";

    /**
     * Flag denoting a comma delimited list of URI schemes
     */
    private static final String SCHEME_DELIM_COMMA = ",";

    /**
     * Flag denoting that URI schemes may be accepted
     */
    private static final String SCHEMES = "schemes";

    /**
     * JavaScript response template string
     */
    private static final String JAVASCRIPT_RESPONSE = "javascript:SupportedSchemesManager.SupportedSchemesResponseHandler([%s]);";

    /**
     * URI schemes that do not need to be checked by {@link #externalAppHandlesScheme(String)}
     */
    private static final List<String> IGNORED_SCHEMES =
            Collections.unmodifiableList(Arrays.asList("http", "https", "mailto", "tel", "file"));

    /**
     * Extract schemes from the URL and return as a {@link Set}
     *
     * @param urlWrapper URL carrying the comma delimited schemes arguments
     * @return {@link Set} containing the requested schemes
     */
    @NonNull
    private Set<String> getRequestedSchemes(UrlWrapper urlWrapper) {
        // The set merges repeated "schemes" arguments, so "schemes=a,b&schemes=b" yields {a, b}.
        // Request order is lost.
        Set<String> schemes = new HashSet<>();
        // A missing "schemes" argument gives null here, and that leaves the set empty.
        List<String> schemesArguments = urlWrapper.splitArguments().get(SCHEMES);
        if (schemesArguments != null) {
            for (String arguments : schemesArguments) {
                // String.split keeps inner empty pieces, so "a,,b" adds an empty scheme alongside
                // "a" and "b".
                for (String s : arguments.split(SCHEME_DELIM_COMMA)) {
                    schemes.addAll(Arrays.asList(s));
                }
            }
        }
        return schemes;
    }

    /**
     * Get the supported URI schemes from the schemes specified in the URL
     *
     * @param schemes specified in the URL
     * @return {@link Set} containing all the schemes specified in the URL
     * that are supported
     */
    private Set<String> getSupportedSchemes(Set<String> schemes) {
        // Only schemes an external app resolves are kept. Schemes in IGNORED_SCHEMES are never
        // reported.
        Set<String> schemesToReturn = new HashSet<>();
        for (String s : schemes) {
            if (externalAppHandlesScheme(s)) {
                schemesToReturn.add(s);
            }
        }
        return schemesToReturn;
    }

    /**
     * Call in the native JavaScript and passing a comma delimited string of
     * supported URI schemes specified in the original URL
     *
     * @param schemes to pass as part of the response back to the web view
     * @param view having the JavaScript method called on it
     */
    private void respondWithSupportedSchemes(Set<String> schemes, WebView view) {
        String schemesToReturnString = "";
        // An empty set still produces a call with "[]", so the page always gets a response. For
        // {"foo","bar"} the argument becomes "foo","bar", in HashSet order rather than request
        // order.
        if (!schemes.isEmpty()) {
            schemesToReturnString = "\"" + TextUtils.join("\",\"", schemes) + "\"";
        }

        String javascript = String.format(JAVASCRIPT_RESPONSE, schemesToReturnString);
        // The script's result is not read, so a null callback is passed.
        view.evaluateJavascript(javascript,null);
    }

    /**
     * Determine whether an external app has an intent filter registered
     * matching the scheme.
     *
     * @param scheme to check for compatibility
     * @return true if there's an app that can handle the scheme, else return false
     */
    public boolean externalAppHandlesScheme(String scheme) {
        Intent intent = null;
        // The ignore check is exact and case-sensitive, so "HTTP" is still looked up.
        if (!IGNORED_SCHEMES.contains(scheme)) {
            intent = new Intent(Intent.ACTION_VIEW);
            // Only the scheme plus a colon is set as data: "foo" becomes "foo:". The lookup
            // therefore matches on the scheme alone.
            intent.setData(Uri.parse(scheme + SCHEME_DELIM_COLON));
        }
        return intent != null && AppDepComponent.getComponentDep().getUtilityInterface().isIntentAvailable(intent);
    }

    /**
     * Return string of all the URI schemes supported by an external app
     *
     * @param urlWrapper containing the appropriate search query to look for schemes
     * @param view to have JavaScript forwarded in order to communicate back the supported
     *             schemes specified in the search query
     * @return boolean indicating whether we've serviced the request
     */
    public boolean handleQueryIsSchemeSupported(UrlWrapper urlWrapper, WebView view) {
        // Both strings must appear. Returning true tells the caller a response was sent, even when
        // no scheme is supported.
        if (urlWrapper.containsIgnoreCase(QUERY_IS_SCHEME_SUPPORTED) && urlWrapper.containsIgnoreCase(SCHEMES)) {
            Set<String> schemes = getRequestedSchemes(urlWrapper);
            Set<String> schemesToReturn = getSupportedSchemes(schemes);
            respondWithSupportedSchemes(schemesToReturn, view);
            return true;
        }
        return false;
    }

    /**
     * Build an intent that views the URL in another application
     *
     * @param url that will be loaded in the URI scheme
     * @return the view intent, or null if the value is one of the ignored schemes
     */
    public Intent openScheme(String url) {
        Intent intent = null;
        if (!IGNORED_SCHEMES.contains(url)) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
