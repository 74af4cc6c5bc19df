/*
 * Stand-in for the Play in-app review flow. No registry serves it and Robolectric has no Play
 * Store, so this plays it: a review flow can always be requested, and launching it shows nothing
 * but counts the launch and completes at once. Tests and the start read the count.
 */
package stubs.review;

import android.app.Activity;

public final class InAppReview {
    private static volatile boolean flowAvailable = true;
    private static volatile int flowsLaunched = 0;

    private InAppReview() {
    }

    public static void setFlowAvailable(boolean available) {
        flowAvailable = available;
    }

    public static int getFlowsLaunched() {
        return flowsLaunched;
    }

    /**
     * Launches the review flow over the activity; true when it ran.
     */
    public static boolean launchReviewFlow(Activity activity) {
        if (!flowAvailable || activity == null) {
            return false;
        }
        flowsLaunched++;
        return true;
    }
}
