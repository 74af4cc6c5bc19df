/*
 * Checks that the categories bar picks up categories that arrive after the Games tab is already
 * open. The stub server holds both the games and the categories answers, and the test opens the
 * tab while both are held. It releases games only and confirms Jackpots is not yet in the bar. It
 * then releases categories and expects Slots and Jackpots to appear, with a tap on Jackpots moving
 * the pager to item 1. barShows looks only inside the bar fragment's view.
 */
package lobby;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/** Lobby (issue 7): categories that come late, after the Games tab opened, still show in its categories bar. */
@RunWith(RobolectricTestRunner.class)
public class LateCategoriesJobTest {
    /**
     * Request paths given to the stub's hold and release; while held, the answer to that path
     * waits until it is released.
     */
    private static final String CATEGORIES = "/gamingservices/gam-client-games-svcv1/api/categories/all";
    private static final String GAMES = "/gamingservices/gam-client-games-svcv1/api/games/all";
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    private static boolean barShows(FragmentActivity activity, String text) {
        Fragment bar = RunningApp.shown(activity, "CategoriesNavBarFragment");
        return bar != null && bar.getView() != null && Screen.text(bar.getView(), text) != null;
    }

    @Test
    public void theBarListsCategoriesThatArriveAfterItOpened() {
        // The categories are asked for once the games come; both are held until the Games tab is
        // open, so the categories come within the 10 s the app waits for an answer.
        server.state().hold(GAMES);
        server.state().hold(CATEGORIES);
        FragmentActivity activity = RunningApp.launch();
        // A longer 30 s wait for the Games tab item to be on screen, since the app comes up with
        // both answers held.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> activity.findViewById(ViewIds.navBarItemGames) != null
                && activity.findViewById(ViewIds.navBarItemGames).isShown(), 30_000));
        RunningApp.tap(activity.findViewById(ViewIds.navBarItemGames));
        // Games are released first; the categories request follows them and is still held, so the
        // bar first shows without categories.
        server.state().release(GAMES);
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "CategoriesNavBarFragment") != null, 10_000));
        // Jackpots stands for the server's categories here: it must be missing while their answer
        // is still held.
        assertFalse(RunningApp.describe(activity), barShows(activity, "Jackpots"));

        server.state().release(CATEGORIES);
        // After release, both category names must reach the already open bar within 10 s.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> barShows(activity, "Slots") && barShows(activity, "Jackpots"), 10_000));
        assertTrue(Screen.tap(activity, "Jackpots"));
        ViewPager pager = activity.findViewById(ViewIds.fragmentPagerContainer);
        // Item 1 is the page reached by tapping Jackpots, the same index the categories test
        // expects.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> pager.getCurrentItem() == 1, 10_000));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
