package play;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Game play (issue 8): in a market whose players have no slots sessions, the session header a
 * logged-in player sees counts the time since the login.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionHeaderJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
        // The features setting chooses the net position header, in place of the slots sessions.
        System.setProperty(u2.Constants.FEATURES_PROPERTY, "netposition");
    }

    @Test
    public void theSessionHeaderCountsTheTimeSinceLogin() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue("alice is logged in", Ui.logIn("alice", "alice-pass"));

        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> sessionTime(activity).contains("Session time: 00:"), 15_000));
        String before = sessionTime(activity);
        RunningApp.idleFor(2_000);
        assertNotEquals("the session time counts on", before, sessionTime(activity));
    }

    private static String sessionTime(FragmentActivity activity) {
        Fragment header = RunningApp.shown(activity, "SessionHeaderRowFragment");
        TextView time = header == null || header.getView() == null ? null : header.getView().findViewById(ViewIds.elapsed_time_session_textview);
        return time == null || !time.isShown() ? "" : time.getText().toString();
    }
}
