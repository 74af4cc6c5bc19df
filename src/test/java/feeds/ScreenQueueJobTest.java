/*
 * Checks that the featured page fragment does nothing visible when a network-failure update is
 * posted while it is held at STARTED, and shows its fail-to-load child once it is allowed to reach
 * RESUMED. The server starts once for the class. setMaxLifecycle with commitNow caps the
 * fragment's state before the message is posted, and the same call with RESUMED lifts the cap.
 */
package feeds;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.calbeza.component.components.featured_page.FeaturedPageUpdate;
import com.calbeza.component.components.featured_page.FeaturedPageUpdateMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;

/**
 * The framework (issue 4): a screen that is not resumed queues the events it hears and updates
 * itself from them once it is resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenQueueJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RunningApp.startServer();
    }

    @Test
    public void thePausedFeaturedPageQueuesAFailureAndShowsItWhenResumed() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        Fragment featured = RunningApp.shown(activity, "FeaturedPageFragment");
        // commitNow applies the cap synchronously, so the fragment is already below RESUMED when
        // the update is posted.
        featured.getParentFragmentManager().beginTransaction().setMaxLifecycle(featured, Lifecycle.State.STARTED).commitNow();

        // What the featured page provider posts when the home page request fails.
        FeaturedPageUpdateMessage.Companion.invoke(new FeaturedPageUpdate(FeaturedPageUpdate.Event.NETWORK_REQUEST_FAILURE));
        // Idling for 500 ms gives any immediate handling time to run, so the null check that
        // follows shows the failure was held back.
        RunningApp.idleFor(500);
        assertNull(RunningApp.shown(activity, "ChildFailToLoadFragment"));

        featured.getParentFragmentManager().beginTransaction().setMaxLifecycle(featured, Lifecycle.State.RESUMED).commitNow();
        // Waits up to 5,000 ms after resuming for the fail-to-load child to appear.
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "ChildFailToLoadFragment") != null, 5_000));
        // Finds the child in the featured fragment's own child manager under
        // ChildFailToLoadFragment.TAG, not merely anywhere in the activity.
        assertNotNull(featured.getChildFragmentManager().findFragmentByTag(app.failtoload.ChildFailToLoadFragment.TAG));
    }
}
