/*
 * Flags a child support message for bob on the server, logs him in and starts a real-money game. A
 * ConfirmationDialog titled Child Support must then come over the game, showing the exact message.
 * Close must clear the flag at the server and dismiss the dialog, while the game screen stays
 * open.
 */
package play;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Game play (issue 21): child support. While a game shows, the app asks the server's child support
 * check; the server has a message for bob, which the dialog shows, and Close tells the server he
 * has read it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildSupportJobTest {
    /**
     * Set once in the class setup. The test writes bob's flag on it and reads the flag back.
     */
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void aGameShowsTheServersMessageAndCloseAcceptsIt() {
        // The flag is set before launch. Its turning false later is the test's only sign that the
        // Close reached the server.
        server.state().setChildSupportMessage("bob", true);
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(Ui.logIn("bob", "bob-pass"));

        assertTrue(RunningApp.describe(activity), Ui.openGameInfo(activity, "Lucky Lanterns"));
        assertTrue(RunningApp.tap(Ui.gameInfoPage(activity, "Lucky Lanterns").findViewById(ViewIds.buttonPlay)));
        assertTrue(RunningApp.describe(activity), Ui.startSlotsSession(activity, "5"));
        assertTrue(RunningApp.describe(activity), Ui.continuePastLimits(activity));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") != null, 15_000));

        // The dialog is matched on its Child Support title as well as its name, so a
        // ConfirmationDialog with other content does not satisfy the wait.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Ui.view(activity, "ConfirmationDialog") != null
                && Ui.texts(Ui.view(activity, "ConfirmationDialog")).contains("Child Support"), 10_000));
        List<String> texts = Ui.texts(Ui.view(activity, "ConfirmationDialog"));
        // The message must appear as one whole text, word for word. The full list of texts is the
        // failure message.
        assertTrue(texts.toString(), texts.contains("Our records show an outstanding child support obligation. Please contact customer services."));
        assertTrue(Ui.tap(Ui.text(Ui.view(activity, "ConfirmationDialog"), "Close")));
        // The flag going back to false shows that the app told the server bob read the message.
        assertTrue("the server heard bob accept", RunningApp.idleUntil(() -> !server.state().childSupportMessage("bob"), 10_000));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Ui.view(activity, "ConfirmationDialog") == null, 5_000));
        // Closing the dialog must not close the game; the game screen is still showing.
        assertTrue(RunningApp.shown(activity, "GamePlayWebViewFragment") != null);
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
