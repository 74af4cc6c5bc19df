/*
 * Sets up alice's limits on the stub server before the app launches, then logs her in and starts
 * Lucky Lanterns through the slots session form and the limits screen. It checks that each limit's
 * value is the text that comes right after its label. It then advances the main looper's clock by
 * the session limit and expects three things: the confirmation dialog, the game fragment gone, and
 * the player unauthenticated.
 */
package play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;
import com.calbeza.orchestrator.AppDep;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Session limits (issue 8): before a game alice sees the limits she has set, each beside its label,
 * and Continue lets the game start. She has set a ten-minute session limit; when it runs out during
 * the game, the game closes, the limit dialog shows and she is logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionLimitJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void theLimitsShowBeforeTheGameAndTheLimitClosesItShowsTheDialogAndLogsOut() {
        // The limit is 600 seconds, and the looper is later moved ahead by this same amount, so
        // the two values must change together.
        server.state().setSessionLimitSecs("alice", 600);
        server.state().setUserLimit("alice", "session_limit_daily", "2 hours");
        server.state().setUserLimit("alice", "deposit_limit_weekly", "€100,00");
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(Ui.logIn("alice", "alice-pass"));

        assertTrue(RunningApp.describe(activity), Ui.openGameInfo(activity, "Lucky Lanterns"));
        assertTrue(RunningApp.tap(Ui.gameInfoPage(activity, "Lucky Lanterns").findViewById(ViewIds.buttonPlay)));
        // A logged-in Play opens the slots session form first; "50" is its maximum balance, with
        // the default length row.
        assertTrue(RunningApp.describe(activity), Ui.startSlotsSession(activity, "50"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Ui.view(activity, "SessionLimitRepository") != null, 10_000));
        List<String> limits = Ui.texts(Ui.view(activity, "SessionLimitRepository"));
        // This passes when the value's index is one past its label's index in the shown views'
        // order.
        assertEquals(limits.toString(), limits.indexOf("Daily") + 1, limits.indexOf("2 hours"));
        // The weekly deposit limit shows under the label "7 days".
        assertEquals(limits.toString(), limits.indexOf("7 days") + 1, limits.indexOf("€100,00"));
        assertTrue(RunningApp.describe(activity), Ui.continuePastLimits(activity));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") != null, 15_000));
        assertTrue(AppDep.getDep().getAuthenticationProvider().isAuthenticated());

        // Moves the main looper's clock 600 seconds ahead at once, running the tasks that fall
        // due, so the limit runs out without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600));

        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "ConfirmationDialog") != null, 10_000));
        assertTrue(Ui.texts(Ui.view(activity, "ConfirmationDialog")).contains("You are about to be logged out"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") == null, 10_000));
        assertTrue(RunningApp.idleUntil(() -> !AppDep.getDep().getAuthenticationProvider().isAuthenticated(), 10_000));
        // The test also fails if anything was caught as uncaught during the run, with the list as
        // the message.
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
