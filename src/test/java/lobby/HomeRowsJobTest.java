package lobby;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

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

/**
 * Lobby (issue 7): home shows the server's rows of game pods, with the games' names; each row is as high as
 * its content, so the home scrolls from row to row with no empty band (issue 29), a logged-in player's too (issue 33).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRowsJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void homeShowsTheServersRowsOfGamePodsWithNames() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        List<String> texts = RunningApp.scrolledTexts(activity);
        // The rows of the server's home page, each titled, each with its games' pods.
        for (String shown : new String[] {"Popular Games", "Lucky Lanterns", "Golden Reels", "Dragon's Hoard",
                "New Games", "Cosmic Cash", "Jackpot Games", "Candy Crate", "Pharaoh's Gold"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        assertTrue(texts.indexOf("Popular Games") < texts.indexOf("New Games"));
        assertTrue(texts.indexOf("New Games") < texts.indexOf("Jackpot Games"));

        dragFromTopToBottom(activity);
        RecyclerView rows = activity.findViewById(ViewIds.featuredPageRecyclerView);
        // With New Games dragged to the list's top, the rows below it follow on screen: a Jackpot Games pod takes a tap.
        rows.scrollBy(0, -rows.computeVerticalScrollOffset());
        RunningApp.idleFor(100);
        rows.scrollBy(0, RunningApp.top(Screen.text(activity, "New Games")) - RunningApp.top(rows));
        RunningApp.idleFor(300);
        View pod = Screen.text(activity, "Candy Crate");
        assertTrue(RunningApp.describe(activity), pod != null && play.Ui.tap(pod));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameInfoFragment") != null, 10_000));

        // bob's home adds the Prize Drop and Jackpot Club rows, and the club's logo is as high as a logo (issue 33).
        activity.onBackPressed();
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameInfoFragment") == null, 10_000));
        assertTrue(RunningApp.describe(activity), account.Login.logIn(activity, "bob", "bob-pass"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.scrolledTexts(activity).contains("Jackpot Club"), 10_000));
        dragFromTopToBottom(activity);
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }

    /**
     * Dragged from top to bottom, each row ends where its content ends, short of the list's height
     * (a row was as high as the list round its title and pods, or round a logo).
     */
    private static void dragFromTopToBottom(FragmentActivity activity) {
        RecyclerView rows = activity.findViewById(ViewIds.featuredPageRecyclerView);
        rows.scrollToPosition(0);
        RunningApp.idleFor(300);
        while (true) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                assertTrue(Screen.dump(row), row.getHeight() == contentHeight(row) && row.getHeight() < rows.getHeight());
            }
            if (!rows.canScrollVertically(1)) {
                break;
            }
            rows.scrollBy(0, rows.getHeight() / 3);
            RunningApp.idleFor(100);
        }
    }

    /** The height of what the row shows: down to its lowest shown child, with its padding. */
    private static int contentHeight(View row) {
        if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() == 0) {
            return row.getHeight();
        }
        int bottom = 0;
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View child = ((ViewGroup) row).getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int margin = child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                        ? ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin : 0;
                bottom = Math.max(bottom, child.getBottom() + margin);
            }
        }
        return bottom + row.getPaddingBottom();
    }
}
