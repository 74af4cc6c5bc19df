/*
 * Taps the Lucky Lanterns pod on home and checks that game info shows that name, a Volatility
 * label and a 2. It then advances the info pager by one and expects Golden Reels. shownPage
 * resolves the current page through the pager's adapter rather than its children, and text reads a
 * TextView by id. Both therefore need the page fragment's view to exist and to hold that id.
 */
package lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;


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

/** Lobby (issue 7): a tapped pod opens game info with that game's name and volatility; a swipe shows the next game. */
@RunWith(RobolectricTestRunner.class)
public class GameInfoJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    /** The page the pager shows at its current item. */
    private static View shownPage(ViewPager pager) {
        // The cast expects the adapter to hand back a Fragment for the position, and getView stays
        // null until that fragment's view has been created.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aTappedPodOpensGameInfoWithThatGamesNameAndVolatility() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        assertTrue(Screen.tap(activity, "Lucky Lanterns"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameInfoFragment") != null, 10_000));
        ViewPager pager = activity.findViewById(ViewIds.fragmentPagerContainer);
        View page = shownPage(pager);
        assertEquals("Lucky Lanterns", text(page, ViewIds.textViewGameName));
        assertTrue(Screen.text(page, "Volatility") != null);
        // Only checks that some shown text is exactly 2 on the page, not that it sits next to the
        // Volatility label.
        assertTrue(Screen.text(page, "2") != null);

        // A swipe shows the next game of the row.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        // Half a second lets the page change settle and the next fragment's view be created before
        // its name is read.
        RunningApp.idleFor(500);
        assertEquals("Golden Reels", text(shownPage(pager), ViewIds.textViewGameName));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
