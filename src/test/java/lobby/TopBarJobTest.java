/*
 * Checks the top bar a logged-out visitor sees. The test finds Log In and Join inside the
 * logged-out container and taps Join. It waits for the members web view fragment and for its web
 * view to show, then closes it with Back. Only once that fragment is gone does it tap the search
 * icon and wait for the search fragment and its field.
 */
package lobby;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Lobby (issue 7): the top bar of a logged-out visitor shows Log In and Join, whose page lies on screen (issue 29),
 * and its search icon opens search.
 */
@RunWith(RobolectricTestRunner.class)
public class TopBarJobTest {
    /**
     * Assigned once by `startServer` before the test launches the app.
     */
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void loggedOutTopBarShowsLoginAndJoinAndOpensSearch() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        android.view.View loggedOut = activity.findViewById(ViewIds.navBarLoggedOutContainer);
        // The lookup is limited to the logged-out container, so a "Log In" text elsewhere on the
        // screen does not satisfy it.
        assertNotNull(RunningApp.describe(activity), Screen.text(loggedOut, "Log In"));
        assertNotNull(RunningApp.describe(activity), Screen.text(loggedOut, "Join"));
        assertTrue(play.Ui.tap(Screen.text(loggedOut, "Join")));
        // Both conditions are needed because a fragment can be present before its view exists. The
        // next line calls `getView` and relies on it being non-null.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "MembersWebViewFragment") != null
                && RunningApp.shown(activity, "MembersWebViewFragment").getView() != null, 10_000));
        android.view.View join = RunningApp.shown(activity, "MembersWebViewFragment").getView();
        // The web view gets its own, shorter limit of 5_000 once the page's view exists.
        assertTrue(Screen.dump(join), RunningApp.idleUntil(() -> play.Ui.showsItsWebView(join), 5_000));
        activity.onBackPressed();
        // Waiting until the fragment is gone means the search tap lands on the home top bar rather
        // than on the members page.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "MembersWebViewFragment") == null, 10_000));

        RunningApp.tap(activity.findViewById(ViewIds.imgViewSearchIcon));
        // Requiring the edit text as well as the fragment shows that search opened with its input
        // field, not just an empty screen.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamesSearchFragment") != null
                && activity.findViewById(ViewIds.editTextSearch) != null, 10_000));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
