/*
 * Drives the app under Robolectric against the stub casino server, which is started once for the
 * class. The test opens the Games tab and waits until the categories bar names Slots, Jackpots and
 * Table Games. It then taps Jackpots and checks that the pager's shown page lists that category's
 * games and no others. The games helper picks out the pager child that is the visible page, since
 * a ViewPager keeps neighbouring pages attached as children too. Every wait polls a condition up
 * to a timeout in milliseconds, and reports the described activity if it fails.
 */
package lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.RunningApp;
import stubs.casino.CasinoServer;

/** Lobby (issue 7): the games tab's categories bar lists the server's categories; a tap shows that category's games. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void categoriesBarThenATappedCategorysGames() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        RunningApp.tap(activity.findViewById(ViewIds.navBarItemGames));
        // The texts are searched only inside the bar fragment's view, so the same label elsewhere
        // in the window does not end the wait; either spelling of Table Games is accepted.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> {
            Fragment bar = RunningApp.shown(activity, "CategoriesNavBarFragment");
            return bar != null && bar.getView() != null
                    && Screen.text(bar.getView(), "Slots") != null && Screen.text(bar.getView(), "Jackpots") != null
                    && (Screen.text(bar.getView(), "Table Games") != null || Screen.text(bar.getView(), "TableGames") != null);
        }, 20_000));

        assertTrue(Screen.tap(activity, "Jackpots"));
        ViewPager pager = activity.findViewById(ViewIds.fragmentPagerContainer);
        // Item 1 is the page the Jackpots tap should select, and the wait ends only when that
        // page's list holds more than two items, three being the least the games checked below
        // need.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> pager.getCurrentItem() == 1 && games(pager) != null
                && games(pager).getAdapter() != null && games(pager).getAdapter().getItemCount() > 2, 10_000));
        RecyclerView games = games(pager);
        assertNotNull(games);
        assertTrue("the page is laid out where the user sees it", games.getHeight() > 0);
        List<String> listed = Screen.listTexts(games);
        assertTrue(listed.toString(), listed.contains("Candy Crate") && listed.contains("Neon Nights") && listed.contains("Lucky Clover"));
        // A list that showed every game would still contain the three jackpot titles, so these two
        // absences are what prove the page is filtered.
        assertTrue(listed.toString(), !listed.contains("Lucky Lanterns") && !listed.contains("Blackjack Classic"));
        // Any exception gathered in RunningApp.uncaught during the run fails the test, with the
        // list itself as the message.
        assertEquals(RunningApp.uncaught.toString(), 0, RunningApp.uncaught.size());
    }

    /** The games list of the page the pager shows. */
    private static RecyclerView games(ViewPager pager) {
        View page = null;
        // A child counts as the shown page when its left edge equals the pager's scroll offset and
        // it holds a category list; with 1080-wide pages and scrollX 1080, the child at left 1080
        // matches while those at 0 and 2160 do not.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Later matches overwrite earlier ones, so if two children qualified the last one in
            // child order wins.
            if (child.getLeft() - pager.getScrollX() == 0 && child.findViewById(ViewIds.categoryRecyclerView) != null) {
                page = child;
            }
        }
        // Null while no page is aligned yet, which the polling in the test treats as not ready.
        return page == null ? null : page.findViewById(ViewIds.categoryRecyclerView);
    }
}
