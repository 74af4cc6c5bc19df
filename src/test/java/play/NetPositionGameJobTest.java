package play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Game play (issue 8), in a market with the net position header: a logged-in Play shows the header
 * with the server's net position and its time counting; the game page's round ended and switch
 * game messages, posted to the bridge as the page's script posts them.
 */
@RunWith(RobolectricTestRunner.class)
public class NetPositionGameJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
        // The features setting chooses the net position header, in place of the slots sessions.
        System.setProperty(u2.Constants.FEATURES_PROPERTY, "netposition");
    }

    @Test
    public void theHeaderShowsTheNetPositionRoundEndedUpdatesItSwitchGameLoadsTheNewGame() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue("alice is logged in", Ui.logIn("alice", "alice-pass"));
        // The game's info page preloads the game, which Play then shows.
        assertTrue(RunningApp.describe(activity), Ui.openGameInfo(activity, "Lucky Lanterns"));
        RunningApp.idleFor(1_000);
        assertTrue(RunningApp.tap(Ui.gameInfoPage(activity, "Lucky Lanterns").findViewById(ViewIds.buttonPlay)));
        assertTrue(RunningApp.describe(activity), Ui.continuePastLimits(activity));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") != null && Ui.loadedUrl(activity) != null, 15_000));

        // The game needs the net position: its header shows alice's gaming win/loss (users.json)
        // and the time counting on.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> header(activity, ViewIds.netPositionAmountTextView).equals("€-12,50"), 15_000));
        String time = header(activity, ViewIds.sessionDurationTextView);
        assertTrue(time, time.matches("00:00:\\d\\d"));
        RunningApp.idleFor(2_000);
        assertNotEquals("the time counts on", time, header(activity, ViewIds.sessionDurationTextView));

        // A round ends and the player lost: the net position is asked at once (not at the next
        // poll) and the server's figure reaches the header.
        server.state().setGamingWinLoss("alice", -20.0);
        Ui.post(Ui.gameBridge(activity), "{\"message\":\"s2p.game-round.ended\"}");
        assertTrue("the net position after the round", RunningApp.idleUntil(() -> header(activity, ViewIds.netPositionAmountTextView).equals("€-20,00"), 3_000));

        // The page switches to another game: after the player's limits, its screen loads that game's launch URL.
        Ui.post(Ui.gameBridge(activity), "{\"message\":\"s2p.switch-game\",\"gameToken\":\"goldenreels\"}");
        assertTrue(RunningApp.describe(activity), Ui.continuePastLimits(activity));
        String newGame = server.baseUrl() + "/games/launch/goldenreels?mode=real";
        RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") != null && newGame.equals(Ui.loadedUrl(activity)), 15_000);
        RunningApp.idleFor(1_000);
        assertTrue(RunningApp.describe(activity), RunningApp.shown(activity, "GamePlayWebViewFragment") != null);
        assertEquals(newGame, Ui.loadedUrl(activity));
    }

    private static String header(FragmentActivity activity, int id) {
        Fragment header = RunningApp.shown(activity, "SessionHeaderNetPositionFragment");
        TextView text = header == null || header.getView() == null ? null : header.getView().findViewById(id);
        return text == null || !text.isShown() ? "" : text.getText().toString();
    }
}
