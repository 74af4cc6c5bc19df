/*
 * Checks that a favourite is still listed after the activity is destroyed and started again. The
 * first activity is built directly through a Robolectric ActivityController, so the test holds the
 * controller and can pause, stop and destroy it. Cosmic Cash is favourited in that activity. The
 * favourites shared preferences are then read straight from the application, and a fresh activity
 * from RunningApp.launch must list Cosmic Cash on its Favourites tab. favourites waits for the tab
 * and its list before returning the list's texts.
 */
package lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.ViewIds;
import com.calbeza.orchestrator.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import start.RunningApp;
import stubs.casino.CasinoServer;

/** Lobby (issue 7): a favourite stays when the app is started again. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesRestartJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    private static List<String> favourites(FragmentActivity activity) {
        RunningApp.tap(activity.findViewById(ViewIds.navBarItemFavourites));
        RunningApp.idleUntil(() -> RunningApp.shown(activity, "FavouritesPageFragment") != null
                && activity.findViewById(ViewIds.favouritesPageRecyclerView) != null, 10_000);
        RunningApp.idleFor(500);
        RecyclerView page = activity.findViewById(ViewIds.favouritesPageRecyclerView);
        return Screen.listTexts(page);
    }

    @Test
    public void aFavouriteIsListedAfterTheAppStartsAgain() {
        // Granted on the application before setup, since this activity is built here rather than
        // through RunningApp.launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // setup() drives the activity through create, start and resume, and keeping the controller
        // in first is what lets the test end its lifecycle later.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentActivity activity = first.get();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), Screen.tap(activity, "Cosmic Cash"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameInfoFragment") != null, 10_000));
        RunningApp.tap(activity.findViewById(ViewIds.checkBoxFavourite));
        RunningApp.idleFor(300);

        // The user leaves the app, and starts it again.
        first.pause().stop().destroy();
        // Idles after destroy so that work posted during teardown has run before the preferences
        // are read.
        RunningApp.idleFor(500);
        // What the app keeps of it: the game's id in its favourites prefs.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences(AppDepComponent.FavouritePrefsInterface.FILENAME, 0)
                .getString(AppDepComponent.FavouritePrefsInterface.FAVOURITES_LIST, "");
        // The stored string must be exactly this one id, so a second stored favourite or any extra
        // characters would fail the check.
        assertEquals("1017", stored);
        FragmentActivity again = RunningApp.launch();
        assertTrue(RunningApp.describe(again), RunningApp.reachesHome(again));
        List<String> listed = favourites(again);
        // The relaunched activity rebuilds its Favourites list from what was stored, so this shows
        // the game returned after a restart.
        assertTrue(listed.toString(), listed.contains("Cosmic Cash"));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
