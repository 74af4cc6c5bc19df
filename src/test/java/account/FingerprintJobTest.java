package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Fingerprint login (issue 19): switched on from the members menu after a login, it registers
 * with the server; after a logout, Log In takes the device's accepted touch and logs in, and a
 * login the server refuses leaves the password form with no dialog behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    private static void logOut(FragmentActivity activity, ViewFlipper topBar) {
        RunningApp.tap(activity.findViewById(ViewIds.navBarLoggedInContainer));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "MembersMenuFragment") != null, 10_000));
        RunningApp.tap(PasscodeJobTest.menuRow(activity, "Account", ViewIds.membersMenuLogoutLayout));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> topBar.getDisplayedChild() == 0 && server.state().sessionCount() == 0, 10_000));
        assertTrue(RunningApp.describe(activity), Login.closeLogoutNotice(activity));
    }

    @Test
    public void aFingerprintSwitchedOnAfterLoginLogsInAfterLogout() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), Login.logIn(activity, "bob", "bob-pass"));
        ViewFlipper topBar = activity.findViewById(ViewIds.viewFlipperNavBarLoggedInOut);
        assertTrue(RunningApp.idleUntil(() -> topBar.getDisplayedChild() == 2, 10_000));

        // Members menu, Preferences: the fingerprint switch registers the device with the server.
        RunningApp.tap(activity.findViewById(ViewIds.navBarLoggedInContainer));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "MembersMenuFragment") != null, 10_000));
        CompoundButton fingerprint = (CompoundButton) PasscodeJobTest.menuRow(activity, "Preferences", ViewIds.membersMenuFingerprintSwitch);
        assertNotNull(RunningApp.describe(activity), fingerprint);
        RunningApp.tap(fingerprint);
        RunningApp.idleFor(1_000);
        RunningApp.tap(activity.findViewById(ViewIds.navBarLoggedInContainer));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "MembersMenuFragment") == null, 10_000));
        logOut(activity, topBar);

        // Log In now reads the fingerprint: the accepted touch logs bob in.
        RunningApp.tap(activity.findViewById(ViewIds.btnLogin));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> topBar.getDisplayedChild() == 2, 20_000));
        assertEquals(1, server.state().sessionCount());
        assertNull(RunningApp.shown(activity, "StandardLoginDialog"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "LoadingDialogFragment") == null, 10_000));
        assertTrue(RunningApp.describe(activity), play.Ui.continuePastLoggedIn(activity));
        logOut(activity, topBar);

        // A fingerprint login the server refuses falls back to the password form, with the "Logging in" alert gone.
        server.state().fail("/lp/default.aspx");
        RunningApp.tap(activity.findViewById(ViewIds.btnLogin));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "StandardLoginDialog") != null, 10_000));
        RunningApp.idleFor(1_000);
        assertNull(RunningApp.describe(activity), RunningApp.shown(activity, "LoadingDialogFragment"));
        assertNotNull(RunningApp.shown(activity, "StandardLoginDialog"));
        assertEquals(0, server.state().sessionCount());
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
