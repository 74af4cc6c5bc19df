package start;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.casino.CasinoServer;

/** Program start (issue 6) when the server no longer supports this version: the version update page. */
@RunWith(RobolectricTestRunner.class)
public class StartVersionUpdateTest {

    @BeforeClass
    public static void startServer() throws Exception {
        CasinoServer server = RunningApp.startServer();
        server.state().setHoldingPage(1, "Please update the app");
    }

    @Test
    public void theVersionUpdatePageShows() {
        FragmentActivity activity = RunningApp.launch();

        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "VersionUpdateFragment") != null, 30_000));
    }
}
