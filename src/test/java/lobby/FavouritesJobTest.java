/*
 * Checks that favouriting a game in its game-info screen adds it to the Favourites tab, and that
 * toggling it again takes it off. The test first confirms Lucky Lanterns is absent, then toggles
 * its favourite from the Featured tab and reads the Favourites list. It toggles again from there
 * and reads the list once more. favourites navigates to the tab and returns its list's texts.
 * toggleFavouriteInGameInfo opens game info, taps the check box, closes it and asserts game info
 * is gone before the next step runs.
 */
package lobby;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.RunningApp;
import stubs.casino.CasinoServer;

/** Lobby (issue 7): a game favourited from game info is listed by the Favourites tab, and un-favouriting it takes it off. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    private static List<String> favourites(FragmentActivity activity) {
        RunningApp.tap(activity.findViewById(ViewIds.navBarItemFavourites));
        // The wait's result is not asserted here; the extra half-second idle that follows gives
        // the list time to be filled after the tab shows.
        RunningApp.idleUntil(() -> RunningApp.shown(activity, "FavouritesPageFragment") != null
                && activity.findViewById(ViewIds.favouritesPageRecyclerView) != null, 10_000);
        RunningApp.idleFor(500);
        RecyclerView page = activity.findViewById(ViewIds.favouritesPageRecyclerView);
        return Screen.listTexts(page);
    }

    private static void toggleFavouriteInGameInfo(FragmentActivity activity, String game) {
        assertTrue(RunningApp.describe(activity), Screen.tap(activity, game));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameInfoFragment") != null, 10_000));
        // The check box is tapped without reading its state, so one call adds the favourite and a
        // second call on the same game removes it.
        RunningApp.tap(activity.findViewById(ViewIds.checkBoxFavourite));
        RunningApp.idleFor(300);
        // Closing with the cross, then waiting for game info to disappear, makes the next
        // favourites call start from the tab bar rather than over the info screen.
        RunningApp.tap(activity.findViewById(ViewIds.imageButtonClose));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameInfoFragment") == null, 10_000));
    }

    @Test
    public void aGameFavouritedFromGameInfoIsListedByFavouritesUntilUnfavourited() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertFalse(favourites(activity).contains("Lucky Lanterns"));

        // Returning to Featured and home puts Lucky Lanterns within reach, so Screen.tap can
        // scroll to it and tap it.
        RunningApp.tap(activity.findViewById(ViewIds.navBarItemFeatured));
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        toggleFavouriteInGameInfo(activity, "Lucky Lanterns");
        List<String> listed = favourites(activity);
        assertTrue(listed.toString(), listed.contains("Lucky Lanterns"));

        // Un-favourite it from its game info, opened from the Favourites tab.
        toggleFavouriteInGameInfo(activity, "Lucky Lanterns");
        // The second toggle was made from game info opened on the Favourites tab, so this read
        // shows the list after the check box was cleared there.
        List<String> after = favourites(activity);
        assertFalse(after.toString(), after.contains("Lucky Lanterns"));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
