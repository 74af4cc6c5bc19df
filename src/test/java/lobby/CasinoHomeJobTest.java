package lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Lobby (issues 7, 25): on the casino home at a phone's size, the categories drawer opens and closes over the
 * grid, another sort reorders the games and closes its menu, and the view type switch changes their layout (each
 * page's image inside its page, issue 29).
 */
@RunWith(RunningApp.CasinoHomeBuild.class)
public class CasinoHomeJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    /** The games the grid shows, in its order: a pod tells its game by its content description. */
    private static List<String> pods(RecyclerView games) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < games.getAdapter().getItemCount(); i++) {
            games.scrollToPosition(i);
            RunningApp.idleFor(40);
            RecyclerView.ViewHolder holder = games.findViewHolderForAdapterPosition(i);
            View pod = holder == null ? null : holder.itemView.findViewById(ViewIds.gamePodElement);
            out.add(pod == null ? null : String.valueOf(pod.getContentDescription()));
        }
        games.scrollToPosition(0);
        return out;
    }

    private static boolean opaque(View view) {
        return view.getBackground() != null && view.getBackground().getOpacity() == PixelFormat.OPAQUE;
    }

    @Test
    public void sortReordersTheGamesAndTheViewTypeChangesTheirLayout() {
        FragmentActivity activity = RunningApp.launch();
        RecyclerView[] games = new RecyclerView[1];
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> (games[0] = activity.findViewById(ViewIds.casinoGamesPageRecyclerView)) != null
                && games[0].getAdapter().getItemCount() == 20, 30_000));
        // Each pod is as tall as its image, so the first rows show together (a pod filled the grid's height).
        RecyclerView.LayoutManager grid = games[0].getLayoutManager();
        assertTrue(Screen.dump(games[0]), RunningApp.inWindow(grid.findViewByPosition(0)) && grid.findViewByPosition(2) != null
                && grid.findViewByPosition(2).getGlobalVisibleRect(new Rect()));
        List<String> before = pods(games[0]);
        assertEquals(before.toString(), "Lucky Lanterns", before.get(0));

        // The categories drawer starts open over the grid; its close lays it below the games, its handle opens it again.
        View drawer = activity.findViewById(ViewIds.categoriesDrawerInclude);
        int gridFoot = RunningApp.top(games[0]) + games[0].getHeight();
        assertTrue(opaque(drawer) && RunningApp.top(drawer) < gridFoot);
        RunningApp.tap(activity.findViewById(ViewIds.controlsWhenOpenContainer));
        assertTrue(Screen.dump(drawer), RunningApp.idleUntil(() -> RunningApp.top(drawer) >= gridFoot, 5_000));
        RunningApp.tap(activity.findViewById(ViewIds.controlsWhenClosedContainer));
        assertTrue(Screen.dump(drawer), RunningApp.idleUntil(() -> RunningApp.inWindow(Screen.text(drawer, "Show all")), 5_000));
        RunningApp.tap(activity.findViewById(ViewIds.controlsWhenOpenContainer));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.top(drawer) >= gridFoot, 5_000));

        // Sort A to Z from the sort menu, which closes on the choice.
        RunningApp.tap(activity.findViewById(ViewIds.sortButton));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Screen.text(activity, "A to Z") != null, 10_000));
        assertTrue(opaque(activity.findViewById(ViewIds.sortOptionsRoot)));
        assertTrue(Screen.tap(activity, "A to Z"));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "CasinoSortOptionsFragment") == null, 5_000));
        RunningApp.idleFor(500);
        List<String> sorted = pods(games[0]);
        List<String> expected = new ArrayList<>(before);
        expected.sort(String.CASE_INSENSITIVE_ORDER);
        assertNotEquals(before, sorted);
        assertEquals(expected, sorted);
        assertEquals("A to Z", ((TextView) activity.findViewById(ViewIds.sortButton)).getText().toString());

        // The view type switch: from the grid of pods to the pager of game pages.
        assertTrue(games[0].getLayoutManager() instanceof GridLayoutManager);
        ViewGroup size = activity.findViewById(ViewIds.sizeSwitch);
        CompoundButton toggle = null;
        for (int i = 0; i < size.getChildCount(); i++) {
            if (size.getChildAt(i) instanceof CompoundButton) toggle = (CompoundButton) size.getChildAt(i);
        }
        assertNotNull(toggle);
        RunningApp.tap(toggle);
        RunningApp.idleFor(500);
        // Now one full-width pager of game pages, in the chosen order, each with its game's details.
        assertTrue(games[0].getLayoutManager() instanceof LinearLayoutManager && !(games[0].getLayoutManager() instanceof GridLayoutManager));
        ViewPager2 pager = activity.findViewById(ViewIds.gameInfoPagerContainer);
        assertNotNull(Screen.dump(games[0]), pager);
        assertTrue(Screen.dump(games[0]), pager.isShown() && pager.getWidth() == games[0].getWidth() && pager.getHeight() > 0);
        assertEquals(20, pager.getAdapter().getItemCount());
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
        assertEquals(sorted.get(0), String.valueOf(page.findViewById(ViewIds.gamePodElement).getContentDescription()));
        // The page's details and Play lie over the foot of its image, in the window.
        assertTrue(Screen.dump(page), RunningApp.inWindow(Screen.text(page, "RTP")) && RunningApp.inWindow(Screen.text(page, "Play")));
        // The image lies inside its page from side to side, the page in the window (it ran past the page's right edge).
        View image = page.findViewById(ViewIds.gamePodImageView);
        assertTrue(Screen.dump(page), RunningApp.inWindow(page) && image.getLeft() >= 0 && image.getRight() <= page.getWidth());
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
