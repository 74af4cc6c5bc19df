package promos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;
import stubs.review.InAppReview;

/**
 * Rate app (issue 10): a logged-in player starts a game, and on a later game once the time the app
 * waits has passed, the app runs the store review flow (its stand-in), once.
 */
@RunWith(RobolectricTestRunner.class)
public class RateAppJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void aLaterGameRunsTheReviewFlowOnce() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), Promos.logIn(activity, "bob", "bob-pass"));

        assertTrue(RunningApp.describe(activity), Promos.play(activity, "Cosmic Cash"));
        assertEquals("no review on the first game", 0, InAppReview.getFlowsLaunched());
        activity.onBackPressed();
        // The app waits as many seconds as the player's balance (bob has 10.00) before it asks.
        RunningApp.idleFor(11_000);

        assertTrue(RunningApp.describe(activity), Promos.play(activity, "Cosmic Cash"));
        assertTrue("the review flow ran", RunningApp.idleUntil(() -> InAppReview.getFlowsLaunched() == 1, 10_000));
        activity.onBackPressed();
        assertTrue(RunningApp.describe(activity), Promos.play(activity, "Cosmic Cash"));
        RunningApp.idleFor(1_000);
        assertEquals("asked once only", 1, InAppReview.getFlowsLaunched());
        assertEquals(0, RunningApp.uncaught.size());
    }
}
