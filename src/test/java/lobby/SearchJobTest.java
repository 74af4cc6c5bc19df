package lobby;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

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

/** Lobby (issue 7): search lists the matching games, suggested searches for an empty query, and no results for "zzzz". */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void searchListsMatchingGamesSuggestionsAndNoResults() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        RunningApp.tap(activity.findViewById(ViewIds.imgViewSearchIcon));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> activity.findViewById(ViewIds.editTextSearch) != null, 10_000));
        EditText query = activity.findViewById(ViewIds.editTextSearch);
        RecyclerView results = activity.findViewById(ViewIds.recyclerViewSearchResults);

        // An empty query: the server's suggested searches.
        List<String> suggested = Screen.listTexts(results);
        assertTrue(suggested.toString(), suggested.contains("Roulette") && suggested.contains("Blackjack"));

        query.setText("sta");
        RunningApp.idleFor(1000);
        List<String> found = Screen.listTexts(results);
        assertTrue(found.toString(), found.contains("Starlight Spins") && found.contains("Fruit Fiesta"));
        assertFalse(found.toString(), found.contains("Lucky Lanterns"));

        query.setText("zzzz");
        RunningApp.idleFor(1000);
        List<String> none = Screen.listTexts(results);
        assertTrue(none.toString(), none.contains("No results found"));
        assertFalse(none.toString(), none.contains("Starlight Spins"));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
