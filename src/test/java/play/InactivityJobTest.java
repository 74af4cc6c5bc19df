package play;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.orchestrator.AppDep;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Game play (issue 8): the inactivity warning. When the server's alert time is up the warning
 * shows with the time of the logout; Remain logged in asks the server to continue, the warning
 * closes and the player stays in until the next alert.
 */
@RunWith(RobolectricTestRunner.class)
public class InactivityJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void continueAsksTheServerAndCarriesOn() {
        // A short alert time, so the warning comes within the test.
        server.state().setInactivityAlertSecs(4);
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        // The player logs in: what the standard login form sends on submit.
        assertTrue("alice is logged in", Ui.logIn("alice", "alice-pass"));

        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "InactivityDialogFragment") != null, 15_000));
        // The warning names the time of the logout the server gave, and its two buttons.
        List<String> texts = Ui.texts(Ui.view(activity, "InactivityDialogFragment"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("You will be logged out at \\d\\d:\\d\\d\\.")));
        assertTrue(texts.toString(), texts.contains("Log out"));
        assertTrue(Ui.tap(Ui.text(Ui.view(activity, "InactivityDialogFragment"), "Remain logged in")));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "InactivityDialogFragment") == null, 5_000));
        assertTrue(AppDep.getDep().getAuthenticationProvider().isAuthenticated());
        // The continue answer the server gave sets the next alert.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "InactivityDialogFragment") != null, 15_000));
    }
}
