package analyticsprovider;

import android.app.Activity;

import java.util.Map;

/**
 * One analytics back end behind the analytics handler.
 */
public interface AnalyticsProvider {
    void tagEvent(String event, Map<String, String> details);

    void tagScreen(Activity activity, String screenName);

    void setCustomerID(String customerID);
}
