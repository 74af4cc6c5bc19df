package play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Game play (issue 8): a logged-in player presses Play on a game's info. The launch starts a slots
 * session, runs its pipeline (the player's limits, pre-game offer) and the game screen loads the
 * real-money URL the server gives the player's session.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggedInPlayJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void playLoadsTheLaunchUrlTheServerGivesThePlayer() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        // The player logs in: what the standard login form sends on submit.
        assertTrue("alice is logged in", Ui.logIn("alice", "alice-pass"));

        TextView pod = Ui.scrollTo(activity, "Lucky Lanterns");
        assertNotNull(RunningApp.describe(activity), pod);
        assertTrue(Ui.tap(pod));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameInfoFragment") != null, 10_000));
        assertTrue(RunningApp.tap(Ui.gameInfoPage(activity, "Lucky Lanterns").findViewById(ViewIds.buttonPlay)));
        // In this market a real-money Play first starts a slots session (SlotsSessionJobTest).
        assertTrue(RunningApp.describe(activity), Ui.startSlotsSession(activity, "50"));
        assertTrue(RunningApp.describe(activity), Ui.continuePastLimits(activity));

        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") != null && Ui.loadedUrl(activity) != null, 15_000));
        // The stand-in gives a real-money URL only to a request that carries a player's session.
        assertEquals(server.baseUrl() + "/games/launch/luckylanterns?mode=real", Ui.loadedUrl(activity));
    }
}
