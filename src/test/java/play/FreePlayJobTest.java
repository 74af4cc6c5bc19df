/*
 * Plays a game for free while logged out. From home, the Lucky Lanterns pod opens its game info,
 * where the demo play button must be shown. Tapping it must load the demo-mode launch URL in the
 * game screen. Back must then close the game screen and leave the game info showing.
 */
package play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
 * Game play (issue 8): a logged-out player opens a game's info from home, plays it for free (the
 * button game info shows a logged-out player) and closes the game again.
 */
@RunWith(RobolectricTestRunner.class)
public class FreePlayJobTest {
    /**
     * Set once in the class setup. Only its base URL is used, to build the expected launch URL.
     */
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void playOnGameInfoLoadsTheFreePlayUrlAndCloseReturns() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        TextView pod = Ui.scrollTo(activity, "Lucky Lanterns");
        assertNotNull(RunningApp.describe(activity), pod);
        // The pod found by scrolling is tapped, and the game info must come up.
        assertTrue(Ui.tap(pod));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameInfoFragment") != null, 10_000));

        View play = Ui.gameInfoPage(activity, "Lucky Lanterns").findViewById(ViewIds.buttonPlayDemo);
        // Only a logged-out player sees buttonPlayDemo here, so its being shown is the check that
        // the session is logged out.
        assertTrue("a logged-out player is offered free play", play.isShown());
        // The result is not asserted. The call gives the button a height before the tap, and the
        // tap is still tried if the bound runs out.
        RunningApp.idleUntil(() -> play.getHeight() > 0, 5_000);
        assertTrue(RunningApp.tap(play));

        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Ui.loadedUrl(activity) != null, 15_000));
        assertNotNull(RunningApp.shown(activity, "GamePlayWebViewFragment"));
        // The server's launch URL for free play (the stand-in names the mode in it).
        assertEquals(server.baseUrl() + "/games/launch/luckylanterns?mode=demo", Ui.loadedUrl(activity));

        // Back from the game returns to the game info it came from, not to home.
        activity.onBackPressed();
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") == null, 10_000));
        assertNotNull(RunningApp.shown(activity, "GameInfoFragment"));
        // The game's name is still on screen after the return.
        assertNotNull(Ui.text(activity, "Lucky Lanterns"));
    }
}
