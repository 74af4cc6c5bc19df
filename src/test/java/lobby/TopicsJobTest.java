package lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
 * Lobby (issue 7): the games tab lists the server's topics; a tapped topic opens its detail with the
 * topic's games, fetched once: opened again, the detail is served from the event cache. Back on a game's
 * info opened from the topic returns to the topic.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicsJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void topicsListThenTheDetailWithItsGamesFetchedOnceForTwoOpenings() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        RunningApp.tap(activity.findViewById(ViewIds.navBarItemGames));
        // The topics are the categories bar's last page, "More".
        assertTrue(RunningApp.describe(activity), Screen.shows(activity, "More", 20_000) && Screen.tap(activity, "More"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "TopicsListFragment") != null
                && Screen.text(activity, "Weekend Picks") != null, 10_000));

        for (int round = 0; round < 2; round++) {
            assertTrue(Screen.tap(activity, "Weekend Picks"));
            assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> {
                Fragment detail = RunningApp.shown(activity, "TopicDetailFragment");
                return detail != null && detail.getView() != null
                        && ((RecyclerView) detail.getView().findViewById(ViewIds.topicRecyclerView)).getAdapter().getItemCount() > 2;
            }, 10_000));
            View detail = RunningApp.shown(activity, "TopicDetailFragment").getView();
            assertEquals("Weekend Picks", ((TextView) detail.findViewById(ViewIds.topicName)).getText().toString());
            RecyclerView games = detail.findViewById(ViewIds.topicRecyclerView);
            assertTrue("the detail is laid out where the user sees it", games.getHeight() > 0);
            List<String> listed = Screen.listTexts(games);
            assertTrue(listed.toString(), listed.contains("Mystic Moon") && listed.contains("Ocean Pearls") && listed.contains("Neon Nights"));
            assertTrue(listed.toString(), !listed.contains("Lucky Lanterns"));

            // Left open a while, then closed by its close button, the second time by Back.
            RunningApp.idleFor(2_000);
            if (round == 0) {
                assertTrue(RunningApp.tap(detail.findViewById(ViewIds.imageButtonClose)));
            } else {
                // A game's info opened from the topic: Back closes the info and returns to the topic (issue 30).
                assertTrue(Screen.tap(activity, "Neon Nights"));
                assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameInfoFragment") != null, 10_000));
                activity.onBackPressed();
                assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameInfoFragment") == null, 10_000));
                assertTrue(RunningApp.describe(activity), RunningApp.shown(activity, "TopicDetailFragment") != null);
                activity.onBackPressed();
            }
            assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "TopicDetailFragment") == null
                    && Screen.text(activity, "Weekend Picks") != null, 10_000));
        }
        assertEquals("topic requests", 1, server.state().requests("/gamingservices/gam-client-games-svcv1/api/topics/"));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
