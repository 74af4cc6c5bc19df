package offerswebview;

import com.calbeza.component.AppDepComponent;

import app.offers2.OffersWebViewUrlData;

/**
 * Builds the offers page URLs: the root offers page, and a given page of it. A path is taken
 * relative to the web product site; a full URL is kept as it is.
 */
public class OffersWebViewUrlDataProvider {

    private static final String OFFERS_PATH = "/offers";

    public OffersWebViewUrlData getAsRootOffersPageUrlData() {
        return new OffersWebViewUrlData(getAsOffersUrl(null));
    }

    public OffersWebViewUrlData getAsOffersWebViewUrlData(String url) {
        return new OffersWebViewUrlData(getAsOffersUrl(url));
    }

    /**
     * A null or empty url gives the root offers page.
     */
    public String getAsOffersUrl(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        String path = (url == null || url.isEmpty()) ? OFFERS_PATH : url;
        return AppDepComponent.getComponentDep().getClientConstantsInterface().getCompleteWebProductURL(path);
    }
}
