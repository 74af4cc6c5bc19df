package play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.webview.bridge.MessageBridge;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Game play (issue 8): the game page's messages, posted to the bridge as the page's script posts
 * them, while a game is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void theGamePagesMessagesDoWhatTheirHandlersSay() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), Ui.playForFree(activity, "Lucky Lanterns"));
        MessageBridge bridge = Ui.gameBridge(activity);
        assertNotNull("the game page has the bridge", bridge);

        // The page hides the sticky session header.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "SessionHeaderFragment") != null, 5_000));
        Ui.post(bridge, "{\"message\":\"s2p.sticky-header.hide\"}");
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "SessionHeaderFragment") == null, 5_000));

        // The page opens a link in the browser.
        Ui.post(bridge, "{\"message\":\"NAV_BROWSER\",\"url\":\"" + server.baseUrl() + "/members/rules\"}");
        RunningApp.idleFor(500);
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a browser is asked to open the link", browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "/members/rules", browser.getDataString());

        // The game's iframe closes: the game screen closes, back to the game's info.
        Ui.post(bridge, "{\"message\":\"IFRAME_CLOSE\"}");
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") == null, 5_000));
        assertNotNull(RunningApp.shown(activity, "GameInfoFragment"));

        // Played again, the page finds the player's session expired: the game screen closes.
        assertTrue(RunningApp.tap(Ui.gameInfoPage(activity, "Lucky Lanterns").findViewById(com.calbeza.component.ViewIds.buttonPlayDemo)));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") != null, 15_000));
        Ui.post(Ui.gameBridge(activity), "{\"message\":\"SESSION_EXPIRED\",\"url\":\"" + server.baseUrl() + "/members\"}");
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") == null, 5_000));

        // Played again, the page sends the player to the members area: a logged-out player is
        // asked to log in first.
        assertTrue(RunningApp.tap(Ui.gameInfoPage(activity, "Lucky Lanterns").findViewById(com.calbeza.component.ViewIds.buttonPlayDemo)));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") != null, 15_000));
        assertNull(RunningApp.shown(activity, "StandardLoginDialog"));
        Ui.post(Ui.gameBridge(activity), "{\"message\":\"NAV_MEMBERS\"}");
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "StandardLoginDialog") != null, 5_000));
        RunningApp.idleFor(1_000);
        assertEquals("one login dialog", 1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("StandardLoginDialog")).count());
    }
}
