package offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * The incentive banner (issue 10): it shows on home only once the server says the logged-in user
 * has deposited, with its promotion text and play button.
 */
@RunWith(RobolectricTestRunner.class)
public class IncentiveBannerJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void theIncentiveBannerShowsForAUserWhoHasDeposited() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertFalse("no banner before the login", RunningApp.scrolledTexts(activity).contains("Play Fruit Fiesta free every day"));

        assertTrue("alice is logged in", play.Ui.logIn("alice", "alice-pass"));
        // Back on the Featured tab, the home asks for the user's incentive status.
        RunningApp.tap(activity.findViewById(com.calbeza.component.ViewIds.navBarItemGames));
        RunningApp.idleFor(500);
        RunningApp.tap(activity.findViewById(com.calbeza.component.ViewIds.navBarItemFeatured));
        assertTrue(String.valueOf(RunningApp.scrolledTexts(activity)), RunningApp.idleUntil(() -> RunningApp.scrolledTexts(activity).contains("Play Fruit Fiesta free every day"), 15_000));
        assertTrue(RunningApp.scrolledTexts(activity).contains("Play free"));
        assertEquals(0, RunningApp.uncaught.size());
    }
}
