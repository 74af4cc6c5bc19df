package account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;
import com.calbeza.orchestrator.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * The session check on return (the restart pipeline validates the session on a members page):
 * back in the foreground, the app shows the balance the server has now, and a session the
 * server ended meanwhile leaves the player logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionReturnJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    /** The host sends the app to the background, then brings it back. */
    private static void backgroundAndReturn(ActivityController<MainActivity> app) {
        app.pause().stop();
        RunningApp.idleFor(500);
        app.restart().resume();
    }

    @Test
    public void backOnTheMembersPageTheAppShowsTheServersSession() {
        ActivityController<MainActivity> app = RunningApp.start();
        FragmentActivity activity = app.get();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), Login.logIn(activity, "alice", "alice-pass"));
        Login.closeOffers(activity);
        TextView balance = activity.findViewById(ViewIds.txtViewAccountBalanceValue);
        assertTrue(RunningApp.idleUntil(() -> "€125,50".contentEquals(balance.getText()), 10_000));
        assertNotNull(RunningApp.describe(activity), MembersPages.openDeposit(activity));

        // The player leaves the deposit page for another app, which pays in; back on the page, the balance is the server's.
        server.state().setTotalBalance("alice", 77.7);
        backgroundAndReturn(app);
        assertTrue(balance.getText().toString(), RunningApp.idleUntil(() -> "€77,70".contentEquals(balance.getText()), 10_000));

        server.state().expireSessions();
        backgroundAndReturn(app);
        ViewFlipper topBar = activity.findViewById(ViewIds.viewFlipperNavBarLoggedInOut);
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> topBar.getDisplayedChild() == 0, 10_000));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
