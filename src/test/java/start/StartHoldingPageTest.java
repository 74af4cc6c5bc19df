package start;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.casino.CasinoServer;

/** Program start (issue 6) while the server holds the service: the holding screen with its message. */
@RunWith(RobolectricTestRunner.class)
public class StartHoldingPageTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
        // This is set in the class setup, so the very first start of the app already receives this
        // holding page.
        server.state().setHoldingPage(2, "Back at noon");
    }

    @Test
    public void theHoldingScreenShowsTheServersMessage() {
        FragmentActivity activity = RunningApp.launch();

        // Both conditions sit in one wait, because the message can arrive after the fragment is
        // already shown.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "HoldingPageFragment") != null
                && RunningApp.texts(activity).contains("Back at noon"), 30_000));
    }
}
