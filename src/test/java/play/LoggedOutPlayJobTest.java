/*
 * Drives the app under Robolectric as a logged-out player: from home it scrolls to the Lucky
 * Lanterns pod, taps it, waits for the game info screen, then presses Play on that game's page. It
 * then waits for the web view fragment and checks the URL it loaded and that its web view fills
 * the screen. Each wait polls a condition on the main looper until a timeout, and the assertion
 * messages come from RunningApp.describe(activity).
 */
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
 * Game play (issue 8): a logged-out player presses the game info's Play button (not the demo
 * one): the game screen loads the free-play URL the server gives, its page on screen (issue 29).
 */
@RunWith(RobolectricTestRunner.class)
public class LoggedOutPlayJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The stub server starts once for the class, and its baseUrl prefixes the expected launch
        // URL.
        server = RunningApp.startServer();
    }

    @Test
    public void playWhileLoggedOutLoadsTheFreePlayUrl() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        TextView pod = Ui.scrollTo(activity, "Lucky Lanterns");
        assertNotNull(RunningApp.describe(activity), pod);
        assertTrue(Ui.tap(pod));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameInfoFragment") != null, 10_000));
        assertTrue(RunningApp.tap(Ui.gameInfoPage(activity, "Lucky Lanterns").findViewById(ViewIds.buttonPlay)));

        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") != null && Ui.loadedUrl(activity) != null, 15_000));
        // This is the Play button, not the demo one, yet a logged-out player still gets mode=demo.
        assertEquals(server.baseUrl() + "/games/launch/luckylanterns?mode=demo", Ui.loadedUrl(activity));
        android.view.View game = RunningApp.shown(activity, "GamePlayWebViewFragment").getView();
        // The fragment's own view is passed, so only the game page's web view is checked, not the
        // whole window's.
        assertTrue(RunningApp.idleUntil(() -> Ui.showsItsWebView(game), 5_000));
    }
}
