package arguments;

import android.os.Bundle;

/**
 * Reads and writes the web view arguments: the URL to load and whether it came from a deep link.
 */
public final class WebViewArguments {

    private static final String URL_TO_LOAD = "URL";
    private static final String IS_DEEPLINK = "IS_DEEPLINK";

    private WebViewArguments() {
    }

    public static Bundle setUrlToLoad(Bundle bundle, String url) {
        bundle.putString(URL_TO_LOAD, url);
        return bundle;
    }

    public static Bundle setUrlToLoad(Bundle bundle, String url, boolean isDeeplink) {
        bundle.putBoolean(IS_DEEPLINK, isDeeplink);
        return setUrlToLoad(bundle, url);
    }

    public static String getUrlToLoad(Bundle bundle) {
        return bundle != null ? bundle.getString(URL_TO_LOAD) : null;
    }

    public static boolean isDeeplink(Bundle bundle) {
        return bundle != null && bundle.getBoolean(IS_DEEPLINK, false);
    }
}
