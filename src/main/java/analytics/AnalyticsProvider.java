package analytics;

import android.app.Activity;

/**
 * One analytics service the analytics handler reports to.
 */
public interface AnalyticsProvider {
    void tagScreen(Activity activity, String screenName);
}
