package play;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Game play (issue 21): activity reminders. After the login the app asks whether a reminder is due;
 * the server has one for bob, which shows, and OK acknowledges it to the server. After a game it asks
 * again (issue 26).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityReminderJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void theDueReminderShowsAfterLoginAndOkAcknowledgesIt() {
        String reminder = "You have played for 2 hours today.";
        server.state().setActivityReminder("bob", reminder);
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(Ui.logIn("bob", "bob-pass"));

        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Ui.view(activity, "ConfirmationDialog") != null
                && Ui.text(Ui.view(activity, "ConfirmationDialog"), reminder) != null, 10_000));
        assertTrue(Ui.tap(Ui.text(Ui.view(activity, "ConfirmationDialog"), "OK")));
        assertTrue("the server heard bob acknowledge", RunningApp.idleUntil(() -> server.state().activityReminder("bob") == null, 10_000));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Ui.view(activity, "ConfirmationDialog") == null, 5_000));

        // A reminder that comes due during a game shows once the game is closed.
        String second = "You have played for 3 hours today.";
        server.state().setActivityReminder("bob", second);
        // Dragon's Hoard is in no prize drop, whose opt-in would come over the game.
        assertTrue(RunningApp.describe(activity), Ui.openGameInfo(activity, "Dragon's Hoard"));
        assertTrue(RunningApp.tap(Ui.gameInfoPage(activity, "Dragon's Hoard").findViewById(com.calbeza.component.ViewIds.buttonPlay)));
        assertTrue(RunningApp.describe(activity), Ui.startSlotsSession(activity, "5"));
        assertTrue(RunningApp.describe(activity), Ui.continuePastLimits(activity));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Ui.loadedUrl(activity) != null, 15_000));
        activity.onBackPressed();
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") == null, 10_000));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Ui.view(activity, "ConfirmationDialog") != null
                && Ui.text(Ui.view(activity, "ConfirmationDialog"), second) != null, 10_000));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
