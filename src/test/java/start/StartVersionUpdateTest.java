package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.casino.CasinoServer;

/**
 * Program start (issue 6) when the server no longer supports this version: the version update
 * page shows the server's message, and Update now opens the store page the server names for this app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartVersionUpdateTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is kept in a local variable, since the test needs it only to set the holding
        // page before the launch.
        CasinoServer server = RunningApp.startServer();
        server.state().setHoldingPage(1, "Please update the app");
    }

    @Test
    public void theVersionUpdatePageShowsAndUpdateOpensTheStore() {
        FragmentActivity activity = RunningApp.launch();

        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "VersionUpdateFragment") != null, 30_000));
        assertTrue(RunningApp.describe(activity), RunningApp.texts(activity).contains("Please update the app"));
        TextView update = activity.findViewById(ViewIds.buttonUpdateNow);
        assertEquals("Update now", update.getText().toString());

        RunningApp.tap(update);
        // The short idle lets the click's work run on the main looper before the started
        // activities are read.
        RunningApp.idleFor(500);
        // This returns only the oldest started intent not yet read. The test therefore relies on
        // the store intent being the first activity started since the launch.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("Update now starts the store", store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The expected URL is built from the running package name, so it matches whatever
        // application id the build uses.
        assertEquals("https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
    }
}
