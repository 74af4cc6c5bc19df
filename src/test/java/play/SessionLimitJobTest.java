package play;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;
import com.calbeza.component.providers.HardcodedFeaturesProvider;
import com.calbeza.orchestrator.AppDep;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Session limit reached (issue 8), in a market with the post-logout dialogs: alice has set a
 * ten-minute session limit; when it runs out during a game, the game closes, the limit dialog
 * shows and she is logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionLimitJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
        RunningApp.setMarketFeature(HardcodedFeaturesProvider.RegulatedFeature.PostLogoutDialog, true);
    }

    @Test
    public void theLimitClosesTheGameShowsTheDialogAndLogsOut() {
        server.state().setSessionLimitSecs("alice", 600);
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(Ui.logIn("alice", "alice-pass"));

        assertTrue(RunningApp.describe(activity), Ui.openGameInfo(activity, "Lucky Lanterns"));
        assertTrue(RunningApp.tap(Ui.gameInfoPage(activity, "Lucky Lanterns").findViewById(ViewIds.buttonPlay)));
        assertTrue(RunningApp.describe(activity), Ui.startSlotsSession(activity, "50"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") != null, 15_000));
        assertTrue(AppDep.getDep().getAuthenticationProvider().isAuthenticated());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600));

        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "ConfirmationDialog") != null, 10_000));
        assertTrue(Ui.texts(Ui.view(activity, "ConfirmationDialog")).contains("You are about to be logged out"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") == null, 10_000));
        assertTrue(RunningApp.idleUntil(() -> !AppDep.getDep().getAuthenticationProvider().isAuthenticated(), 10_000));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
