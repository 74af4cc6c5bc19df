package play;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.orchestrator.AppDep;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Game play (issue 8): the reality check. When the server's interval is due, the dialog shows how
 * long the player has been logged in and the win/loss the server keeps (the gaming one as the net
 * position has it); Continue keeps the player
 * logged in until the next check, Logout logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class RealityCheckJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void theDueCheckShowsTimeAndWinLossContinueKeepsThePlayerLogoutLogsOut() {
        // A short interval, so the check comes due within the test.
        server.state().setRealityCheckIntervalSecs(6);
        server.state().setGamingWinLoss("alice", -30.0);
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        // The player logs in: what the standard login form sends on submit.
        assertTrue("alice is logged in", Ui.logIn("alice", "alice-pass"));

        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "RealityCheckDialogFragment") != null, 15_000));
        assertTrue(RunningApp.idleUntil(() -> dialogTexts(activity).contains("€-30,00"), 5_000));
        List<String> texts = dialogTexts(activity);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("You have been logged in for 00:00:\\d\\d\\.")));
        assertTrue(texts.toString(), texts.contains("€3,00"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Gaming", "Sports", "Account history", "Log out", "Continue")));

        assertTrue(Ui.tap(Ui.text(dialog(activity), "Continue")));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "RealityCheckDialogFragment") == null, 5_000));
        assertTrue("Continue keeps the player logged in", AppDep.getDep().getAuthenticationProvider().isAuthenticated());

        // The next check comes due: Logout.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "RealityCheckDialogFragment") != null, 15_000));
        assertTrue(Ui.tap(Ui.text(dialog(activity), "Log out")));
        assertTrue("Logout logs the player out", RunningApp.idleUntil(() -> !AppDep.getDep().getAuthenticationProvider().isAuthenticated(), 10_000));
        assertFalse(RunningApp.idleUntil(() -> RunningApp.shown(activity, "RealityCheckDialogFragment") != null, 1_000));
    }

    private static View dialog(FragmentActivity activity) {
        return RunningApp.shown(activity, "RealityCheckDialogFragment").getView();
    }

    private static List<String> dialogTexts(FragmentActivity activity) {
        List<View> views = new ArrayList<>();
        Ui.shownViews(dialog(activity), views);
        List<String> out = new ArrayList<>();
        for (View v : views) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }
}
