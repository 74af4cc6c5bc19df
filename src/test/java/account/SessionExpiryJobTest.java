package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;
import com.calbeza.orchestrator.auth.login.standard.StandardLoginDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * An expired session (issue 9): the server has ended alice's session, and the members menu's
 * balance refresh is refused; the app treats her as logged out and offers the login again. A
 * refused unread count (issue 19) does the same. An offer pop-up goes with the session it came in, with the
 * offers queued after it, so the next player sees none of them (issue 30).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void aRequestOnAnExpiredSessionLogsThePlayerOut() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), Login.logIn(activity, "alice", "alice-pass"));
        Login.closeOffers(activity);
        ViewFlipper topBar = activity.findViewById(ViewIds.viewFlipperNavBarLoggedInOut);
        assertTrue(RunningApp.idleUntil(() -> topBar.getDisplayedChild() == 2, 10_000));

        RunningApp.tap(activity.findViewById(ViewIds.navBarLoggedInContainer));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> activity.findViewById(ViewIds.imageButtonRefreshBalance) != null, 10_000));
        assertTrue(RunningApp.scrolledTexts(activity).contains("alice"));
        View refresh = activity.findViewById(ViewIds.imageButtonRefreshBalance);

        server.state().expireSessions();
        RunningApp.tap(refresh);

        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> topBar.getDisplayedChild() == 0, 10_000));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "MembersMenuFragment") == null, 5_000));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "StandardLoginDialog") != null, 10_000));
        assertEquals(0, server.state().sessionCount());
        assertNotNull(activity.findViewById(ViewIds.btnLogin));

        // Logged in again, the session ends once more: opening the menu, its refused unread count logs her out.
        Login.submit(((StandardLoginDialog) RunningApp.shown(activity, "StandardLoginDialog")).getBinding(), "alice", "alice-pass");
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> topBar.getDisplayedChild() == 2 && RunningApp.shown(activity, "StandardLoginDialog") == null, 20_000));
        assertTrue(RunningApp.describe(activity), play.Ui.continuePastLoggedIn(activity));
        Login.closeOffers(activity);
        server.state().expireSessions();
        RunningApp.tap(activity.findViewById(ViewIds.navBarLoggedInContainer));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> topBar.getDisplayedChild() == 0, 10_000));

        // Logged in once more, she taps Claim on her first offer after the session has ended: she is logged out, and
        // the pop-up goes; bob, who logs in next, is shown none of her four offers.
        if (RunningApp.idleUntil(() -> RunningApp.shown(activity, "StandardLoginDialog") != null, 5_000)) {
            RunningApp.tap(((StandardLoginDialog) RunningApp.shown(activity, "StandardLoginDialog")).getBinding().loginCloseBtn);
            assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "StandardLoginDialog") == null, 5_000));
        }
        assertTrue(RunningApp.describe(activity), Login.logIn(activity, "alice", "alice-pass"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "OfferFragment") != null
                && RunningApp.shown(activity, "OfferFragment").getView() != null, 10_000));
        server.state().expireSessions();
        RunningApp.tap(RunningApp.shown(activity, "OfferFragment").getView().findViewById(ViewIds.buttonPositive));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "StandardLoginDialog") != null
                && RunningApp.shown(activity, "OfferFragment") == null, 10_000));
        Login.submit(((StandardLoginDialog) RunningApp.shown(activity, "StandardLoginDialog")).getBinding(), "bob", "bob-pass");
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> topBar.getDisplayedChild() == 2 && RunningApp.shown(activity, "StandardLoginDialog") == null, 20_000));
        RunningApp.idleFor(5_000);
        assertEquals(RunningApp.describe(activity), null, RunningApp.shown(activity, "OfferFragment"));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
