package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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
            // The wait has no failure message, unlike the later assertions that pass
            // RunningApp.describe.
            assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "FailToLoadFragment") != null, 30_000));

            // The screen says what failed, and its button what it does.
            assertTrue(RunningApp.describe(activity), RunningApp.texts(activity).contains("We can't load the app right now. Please check your connection and try again."));
            TextView tryAgain = activity.findViewById(ViewIds.buttonTryAgain);
            assertEquals("Try again", tryAgain.getText().toString());

            // The server is restored before the tap, so the requests the retry sends are answered
            // normally.
            server.state().restore("/");
            RunningApp.tap(tryAgain);
            assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        } finally {
            // The finally block restores the server again when an assertion fails before the first
            // restore. This keeps the failing state from outliving the test.
            server.state().restore("/");
        }
    }
}
