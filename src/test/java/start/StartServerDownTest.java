package start;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.casino.CasinoServer;

/** Program start (issue 6) with the server down at first. */
@RunWith(RobolectricTestRunner.class)
public class StartServerDownTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void aServerOutageShowsFailToLoadWhoseRetryReachesHomeOnceTheServerIsUp() {
        server.state().fail("/");
        try {
            FragmentActivity activity = RunningApp.launch();
            assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "FailToLoadFragment") != null, 30_000));

            server.state().restore("/");
            RunningApp.tap(activity.findViewById(ViewIds.buttonTryAgain));
            assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        } finally {
            server.state().restore("/");
        }
    }
}
