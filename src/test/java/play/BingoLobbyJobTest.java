/*
 * Checks that a logged-in player reaches the same bingo lobby by two routes: first the header's
 * play button, then a room's pod on the Rooms tab. Each route must end with the game web view
 * showing and loading the real-mode lobby URL built from the server's base URL. The test then
 * requires that no uncaught errors were recorded.
 */
package play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * The bingo lobby (issue 30): for a logged-in player, the home's "Play bingo" and a room's pod on the Rooms tab
 * each open the bingo lobby's page, through the slots session's form and the player's limits as a game does.
 */
@RunWith(RobolectricTestRunner.class)
public class BingoLobbyJobTest {
    /**
     * Set once in the class setup and read by the test for its base URL.
     */
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void playBingoAndARoomOpenTheBingoLobby() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(Ui.logIn("bob", "bob-pass"));
        // The expected URL for both routes. It is built from baseUrl when the test runs, so it
        // follows whatever address the server was started on.
        String lobby = server.baseUrl() + "/games/launch/PRAGMATICBINGOLOBBY?mode=real";

        assertTrue(RunningApp.tap(activity.findViewById(ViewIds.headerPlayButton)));
        assertTrue(RunningApp.describe(activity), Ui.startSlotsSession(activity, "5"));
        assertTrue(RunningApp.describe(activity), Ui.continuePastLimits(activity));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") != null
                && lobby.equals(Ui.loadedUrl(activity)), 15_000));
        // Back must close the game screen before the Rooms tab is tapped. Otherwise the second
        // route's check could pass on the first lobby, which would still be showing.
        activity.onBackPressed();
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") == null, 10_000));

        assertTrue(RunningApp.tap(activity.findViewById(ViewIds.navBarItemRooms)));
        // The condition waits for the room's text as well as the page, because the tap that
        // follows needs that text view to exist.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "RoomsPageFragment") != null
                && Ui.text(RunningApp.shown(activity, "RoomsPageFragment").getView(), "Night Owls") != null, 10_000));
        assertTrue(Ui.tap(Ui.text(RunningApp.shown(activity, "RoomsPageFragment").getView(), "Night Owls")));
        // Unlike the header route, the room route has no slots session step before the limits.
        assertTrue(RunningApp.describe(activity), Ui.continuePastLimits(activity));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") != null
                && lobby.equals(Ui.loadedUrl(activity)), 15_000));
        // The list of uncaught errors is the assertion message, so a failure prints what was
        // caught.
        assertEquals(RunningApp.uncaught.toString(), 0, RunningApp.uncaught.size());
    }
}
