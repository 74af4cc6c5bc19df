package play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;
import com.calbeza.component.components.webviews.gameplay.GamePlayWebViewFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Game play (issue 8), slots session: a logged-in player's Play opens the session start form. It
 * refuses an empty length or an empty or unreadable balance limit, and its Restrict access shows the time between
 * sessions; Start with both starts the session on the server and the game
 * loads; the session's poll brings the server's warning, which pauses the game page until its OK,
 * which the server hears; End shows the session's summary, which its OK closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotsSessionJobTest {
    private static final String POLL = "/gamingservices/gam-client-spain-svcv1/api/pollsession";
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void theFormRefusesAnEmptyLengthOrLimitStartPollsAWarningShowsEndShowsTheSummary() {
        // Lucky Lanterns is in the prize drop: its opt-in, once its content has come, would show
        // over the session's warning, so that content is held back.
        server.state().hold("/gamingservices/gam-client-prize-drop-svcv1/api/modalscontent");
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue("alice is logged in", Ui.logIn("alice", "alice-pass"));

        assertTrue(RunningApp.describe(activity), Ui.openGameInfo(activity, "Lucky Lanterns"));
        assertTrue(RunningApp.tap(Ui.gameInfoPage(activity, "Lucky Lanterns").findViewById(ViewIds.buttonPlay)));
        // The player picks no session length, then leaves the balance limit empty: the form says so and starts nothing.
        assertTrue(RunningApp.describe(activity), Ui.startSlotsSession(activity, "", 0));
        RunningApp.idleFor(1_000);
        List<String> form = Ui.texts(Ui.view(activity, "GameSessionDialog"));
        assertTrue(form.toString(), form.contains("Please select a session length."));
        assertTrue(Ui.startSlotsSession(activity, "", 1));
        RunningApp.idleFor(1_000);
        form = Ui.texts(Ui.view(activity, "GameSessionDialog"));
        assertTrue(form.toString(), form.contains("The maximum balance must be at least €1,00."));
        // A limit written with a decimal comma is refused the same way.
        assertTrue(Ui.startSlotsSession(activity, "22,5", 1));
        RunningApp.idleFor(1_000);
        form = Ui.texts(Ui.view(activity, "GameSessionDialog"));
        assertTrue(form.toString(), form.contains("The maximum balance must be at least €1,00."));
        assertNull("no session was started", server.state().slotsSession("alice"));
        // Restrict access shows the time between sessions, which is hidden until then.
        View restrictTime = Ui.view(activity, "GameSessionDialog").findViewById(ViewIds.restrictTimeSpinner);
        assertFalse(restrictTime.isShown());
        assertTrue(RunningApp.tap(Ui.text(Ui.view(activity, "GameSessionDialog"), "Restrict access")));
        assertTrue(restrictTime.isShown());
        assertTrue(Ui.texts(Ui.view(activity, "GameSessionDialog")).contains("Time between sessions"));

        // The session's first poll is answered once the game runs.
        server.state().hold(POLL);
        assertTrue(Ui.startSlotsSession(activity, "50", 1));
        assertTrue(RunningApp.describe(activity), Ui.continuePastLimits(activity));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Ui.loadedUrl(activity) != null, 15_000));
        assertEquals(server.baseUrl() + "/games/launch/luckylanterns?mode=real", Ui.loadedUrl(activity));
        assertEquals(5, server.state().slotsSession("alice").lengthMinutes);
        server.state().release(POLL);

        // The poll finds 5 minutes left of the 5 the player chose: the server's warning shows.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Ui.view(activity, "ConfirmationDialog") != null
                && Ui.texts(Ui.view(activity, "ConfirmationDialog")).contains("Your session ends in 5 minutes."), 10_000));
        // The game page is paused under the warning and resumed once the player closes it.
        assertTrue(RunningApp.idleUntil(() -> pageGot(activity).contains("p2s.game.pause"), 5_000));
        assertTrue(RunningApp.tap(Ui.view(activity, "ConfirmationDialog").findViewById(ViewIds.buttonPositive)));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "ConfirmationDialog") == null, 5_000));
        assertTrue(RunningApp.idleUntil(() -> pageGot(activity).contains("p2s.game.resume"), 5_000));
        assertTrue("the server recorded the acknowledgement", RunningApp.idleUntil(() -> server.state().slotsSession("alice").acknowledged.contains(1), 5_000));

        // Back in the lobby, the session header's link ends the session.
        activity.onBackPressed();
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") == null, 10_000));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> shownView(activity, ViewIds.sessionLinkTextView) != null, 10_000));
        assertEquals("End session", ((TextView) shownView(activity, ViewIds.sessionLinkTextView)).getText().toString());
        assertTrue(RunningApp.tap(shownView(activity, ViewIds.sessionLinkTextView)));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Ui.view(activity, "GameSessionEndDialog") != null, 10_000));
        assertEquals("[Do you want to end your session?, Continue playing, End session]", Ui.texts(Ui.view(activity, "GameSessionEndDialog")).toString());
        assertTrue(RunningApp.tap(Ui.view(activity, "GameSessionEndDialog").findViewById(ViewIds.endSessionButton)));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Ui.view(activity, "GameSessionOverDialog") != null, 10_000));
        List<String> over = Ui.texts(Ui.view(activity, "GameSessionOverDialog"));
        assertTrue(over.toString(), over.containsAll(List.of("Your session has ended", "Session balance", "Total stakes", "Total wins", "OK")));
        TextView balance = Ui.view(activity, "GameSessionOverDialog").findViewById(ViewIds.sessionBalanceValue);
        assertEquals("€50,00", balance.getText().toString());
        assertNull("the session ended on the server", server.state().slotsSession("alice"));
        // Its OK closes it.
        assertTrue(RunningApp.tap(Ui.view(activity, "GameSessionOverDialog").findViewById(ViewIds.okBtn)));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameSessionOverDialog") == null, 5_000));
    }

    /** The script the app last ran in the shown game page. */
    private static String pageGot(FragmentActivity activity) {
        String js = shadowOf(((GamePlayWebViewFragment) RunningApp.shown(activity, "GamePlayWebViewFragment")).getWebViewInstance()).getLastEvaluatedJavascript();
        return js == null ? "" : js;
    }

    private static View shownView(FragmentActivity activity, int id) {
        List<View> all = new ArrayList<>();
        Ui.shownViews(activity.getWindow().getDecorView(), all);
        return all.stream().filter(v -> v.getId() == id).findFirst().orElse(null);
    }
}
