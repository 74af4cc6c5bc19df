/*
 * Queues one limit breach for bob on the server and logs him in through the account package's
 * login. The breach text must then show in a ConfirmationDialog. OK must empty bob's breach list
 * at the server and close the dialog. The dialog must have been resumed exactly once, and no
 * uncaught errors may be recorded.
 */
package play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Limit breaches (issue 26): after the login the app asks the server for the player's limit
 * breaches; bob has one, which shows, and OK marks it complete at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitBreachJobTest {
    /**
     * Set once in the class setup. The test seeds bob's breach on it and reads his list back.
     */
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void aPendingBreachShowsAfterLoginAndOkMarksItComplete() {
        String breach = "You have reached your daily deposit limit.";
        // The breach is added before launch, so it is pending at the server when the login
        // happens.
        server.state().addLimitBreach("bob", breach);
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), account.Login.logIn(activity, "bob", "bob-pass"));

        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Ui.view(activity, "ConfirmationDialog") != null
                && Ui.text(Ui.view(activity, "ConfirmationDialog"), breach) != null, 10_000));
        assertTrue(Ui.tap(Ui.text(Ui.view(activity, "ConfirmationDialog"), "OK")));
        // bob's list becoming empty is the only sign that OK marked the breach complete at the
        // server.
        assertTrue("the server heard bob complete it", RunningApp.idleUntil(() -> server.state().limitBreaches("bob").isEmpty(), 10_000));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Ui.view(activity, "ConfirmationDialog") == null, 5_000));
        // It showed once.
        assertEquals(RunningApp.resumed.toString(), 1, java.util.Collections.frequency(RunningApp.resumed, "ConfirmationDialog"));
        // Checked last, so errors raised while closing the dialog also fail the test.
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
