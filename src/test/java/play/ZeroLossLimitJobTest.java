package play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
 * Zero loss limit (issues 26 and 30): bob's loss limit is zero, so his Play shows the dialog that says so
 * before any slots session form, and no session starts at the server; OK closes it. Once the limit is
 * lifted, Play goes through the session form and opens the game.
 */
@RunWith(RobolectricTestRunner.class)
public class ZeroLossLimitJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void aZeroLossLimitShowsTheDialogInsteadOfTheGame() {
        server.state().setZeroLimit("bob", true);
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(Ui.logIn("bob", "bob-pass"));

        assertTrue(RunningApp.describe(activity), Ui.openGameInfo(activity, "Lucky Lanterns"));
        assertTrue(RunningApp.tap(Ui.gameInfoPage(activity, "Lucky Lanterns").findViewById(ViewIds.buttonPlay)));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Ui.view(activity, "ZeroLossLimitFragment") != null, 10_000));
        assertEquals("[Your loss limit is zero, so you can't play for real money. Log out to play games for free., OK]",
                Ui.texts(Ui.view(activity, "ZeroLossLimitFragment")).toString());
        assertNull(server.state().slotsSession("bob"));
        assertTrue(Ui.tap(Ui.text(Ui.view(activity, "ZeroLossLimitFragment"), "OK")));
        assertTrue(RunningApp.idleUntil(() -> Ui.view(activity, "ZeroLossLimitFragment") == null, 5_000));
        RunningApp.idleFor(1_000);
        assertNull(RunningApp.describe(activity), RunningApp.shown(activity, "GamePlayWebViewFragment"));

        // Without the limit, Play opens the game.
        server.state().setZeroLimit("bob", false);
        assertTrue(RunningApp.tap(Ui.gameInfoPage(activity, "Lucky Lanterns").findViewById(ViewIds.buttonPlay)));
        assertTrue(RunningApp.describe(activity), Ui.startSlotsSession(activity, "5"));
        assertTrue(RunningApp.describe(activity), Ui.continuePastLimits(activity));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Ui.loadedUrl(activity) != null, 15_000));
        assertEquals(server.baseUrl() + "/games/launch/luckylanterns?mode=real", Ui.loadedUrl(activity));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
