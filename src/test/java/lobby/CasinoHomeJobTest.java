package lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

/** Lobby (issue 7): on the casino home, another sort reorders the games and the view type switch changes their layout. */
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

    @Test
    public void sortReordersTheGamesAndTheViewTypeChangesTheirLayout() {
        FragmentActivity activity = RunningApp.launch();
        RecyclerView[] games = new RecyclerView[1];
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> (games[0] = activity.findViewById(ViewIds.casinoGamesPageRecyclerView)) != null
                && games[0].getAdapter().getItemCount() == 20, 30_000));
        List<String> before = pods(games[0]);
        assertEquals(before.toString(), "Lucky Lanterns", before.get(0));

        // Sort A to Z from the sort menu.
        RunningApp.tap(activity.findViewById(ViewIds.sortButton));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> Screen.text(activity, "A to Z") != null, 10_000));
        assertTrue(Screen.tap(activity, "A to Z"));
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
        assertNotNull(Screen.dump(page), Screen.text(page, "RTP"));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
