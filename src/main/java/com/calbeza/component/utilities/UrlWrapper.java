/*
 * Wraps a URL string, with null treated as empty, and answers prefix, suffix and substring tests,
 * scheme detection and query-argument lookups. splitArguments parses the text between the first
 * '?' and the next '#' into an ordered map. containsKey and getParamVal both parse the URL again
 * through it on each call. removeArguments cuts at whichever of '?' or '#' comes first and returns
 * a new wrapper.
 */
package com.calbeza.component.utilities;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A URL string with the tests the web view plugins make on it.
 */
public final class UrlWrapper {
    private final String url;

    public UrlWrapper(String url) {
        // Storing empty for null lets the tests below use url without a null check.
        this.url = url == null ? "" : url;
    }

    public boolean startsWith(String prefix) {
        return prefix != null && url.startsWith(prefix);
    }

    public boolean startsWithIgnoreCase(String prefix) {
        // Both sides are lower-cased with the root locale, so the match does not change with the
        // device language.
        return prefix != null && url.toLowerCase(Locale.ROOT).startsWith(prefix.toLowerCase(Locale.ROOT));
    }

    public boolean endsWithIgnoreCase(String suffix) {
        return suffix != null && url.toLowerCase(Locale.ROOT).endsWith(suffix.toLowerCase(Locale.ROOT));
    }

    public boolean contains(String part) {
        return part != null && url.contains(part);
    }

    public boolean containsIgnoreCase(String part) {
        return part != null && url.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /**
     * Whether the URL names a scheme, as in "tel:" or "https://".
     */
    public boolean hasProtocol() {
        // For example, "tel:123" yields the scheme "tel", while "shop/page" has no colon before
        // its path and yields null.
        return Uri.parse(url).getScheme() != null;
    }

    public boolean containsKey(String key) {
        return splitArguments().containsKey(key);
    }

    /**
     * The first value of the query argument, or null.
     */
    public String getParamVal(String key) {
        List<String> values = splitArguments().get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /**
     * The decoded query arguments by name, each with its values in order.
     */
    public Map<String, List<String>> splitArguments() {
        Map<String, List<String>> arguments = new LinkedHashMap<>();
        int start = url.indexOf('?');
        if (start < 0) {
            return arguments;
        }
        int end = url.indexOf('#', start);
        // The query stops at the fragment: for "p?a=1&a=2&b#top" it is "a=1&a=2&b".
        String query = url.substring(start + 1, end < 0 ? url.length() : end);
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                // Skips the empty pieces left by "&&" or a trailing '&'.
                continue;
            }
            int equals = pair.indexOf('=');
            String key = Uri.decode(equals < 0 ? pair : pair.substring(0, equals));
            // A pair without '=' counts as present with an empty value. So "b" gives b -> [""],
            // and the whole example gives a -> ["1", "2"] with keys in first-seen order.
            String value = equals < 0 ? "" : Uri.decode(pair.substring(equals + 1));
            List<String> values = arguments.get(key);
            if (values == null) {
                values = new ArrayList<>();
                arguments.put(key, values);
            }
            values.add(value);
        }
        return arguments;
    }

    /**
     * The URL without its query and fragment.
     */
    public UrlWrapper removeArguments() {
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        // A '#' before any '?' also ends the path: "p#x?y" becomes "p".
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return new UrlWrapper(url.substring(0, end));
    }

    @Override
    public String toString() {
        return url;
    }
}
