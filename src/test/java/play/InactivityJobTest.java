package play;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;
import com.calbeza.orchestrator.AppDep;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Game play (issue 8): the inactivity warning. When the server's alert time is up the warning
 * shows; Remain logged in asks the server to continue, the warning closes and the player stays in
 * until the next alert.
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
        assertTrue(RunningApp.tap(RunningApp.shown(activity, "InactivityDialogFragment").getView().findViewById(ViewIds.buttonRemainLoggedIn)));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "InactivityDialogFragment") == null, 5_000));
        assertTrue(AppDep.getDep().getAuthenticationProvider().isAuthenticated());
        // The continue answer the server gave sets the next alert.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "InactivityDialogFragment") != null, 15_000));
    }
}
