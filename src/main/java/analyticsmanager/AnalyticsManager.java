package analyticsmanager;

import java.util.Map;

/**
 * The app's analytics as the authentication library tags into it.
 */
public interface AnalyticsManager {
    void tagEvent(String event);

    void tagEvent(String event, Map<String, String> data);

    void tagEvent(String event, Map<String, String> data, int progressType);

    void tagScreen(String screen, Map<String, String> extraData);

    void setCustomerID(String customerId);
}
