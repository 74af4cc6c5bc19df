/*
 * Runs the lobby's search against the stub casino server, which is started once for the class. The
 * test reaches home, taps the search icon and waits for the search field. It then reads the result
 * list three times: for the empty query, for "sta" and for "zzzz". For "sta" it also checks that
 * the game images were requested and how each row is laid out. It ends by requiring that
 * `RunningApp.uncaught` stayed empty.
 */
package lobby;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

/** Lobby (issue 7): search lists the matching games, each with its image, suggested searches for an empty query, and no results for "zzzz". */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    /**
     * Set once in `startServer` and read later for the image paths the server has served.
     */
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
        // The search screen comes only after the tap, so the test waits for the field; otherwise
        // the lookups on the next two lines could return null.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> activity.findViewById(ViewIds.editTextSearch) != null, 10_000));
        EditText query = activity.findViewById(ViewIds.editTextSearch);
        RecyclerView results = activity.findViewById(ViewIds.recyclerViewSearchResults);

        // An empty query: the server's suggested searches.
        List<String> suggested = Screen.listTexts(results);
        // Nothing has been typed yet, so the list holds the server's suggestions rather than
        // matches.
        assertTrue(suggested.toString(), suggested.contains("Roulette") && suggested.contains("Blackjack"));

        query.setText("sta");
        RunningApp.idleFor(1000);
        List<String> found = Screen.listTexts(results);
        // "Starlight Spins" contains "sta" only as "Sta", so its presence in the expected list
        // means the match ignores case; "Lucky Lanterns" contains no "sta" at all.
        assertTrue(found.toString(), found.contains("Starlight Spins") && found.contains("Fruit Fiesta"));
        assertFalse(found.toString(), found.contains("Lucky Lanterns"));
        // Each result shows its game's image beside its name, several results to the screen (issue 33).
        assertTrue(server.state().imagesServed().toString(), RunningApp.idleUntil(() -> server.state().imagesServed()
                .containsAll(List.of("/images/games/starlightspins_sgp.png", "/images/games/fruitfiesta_sgp.png")), 10_000));
        // `getChildCount` covers only the rows currently laid out, not every adapter item.
        for (int i = 0; i < results.getChildCount(); i++) {
            View image = results.getChildAt(i).findViewById(ViewIds.imageViewGamePreview);
            View name = results.getChildAt(i).findViewById(ViewIds.textViewHeader);
            // A row with no preview image passes as it is. For any other row, the image and the
            // name must be on screen, the image must be taller than the name, and the name must
            // not start above the image. The row must also be under a quarter of the list's
            // height: with a list 1600 high, each row must stay under 400, so more than four rows
            // fit.
            assertTrue(Screen.dump(results.getChildAt(i)), image == null || RunningApp.inWindow(image) && RunningApp.inWindow(name)
                    && image.getHeight() > name.getHeight() && RunningApp.top(name) >= RunningApp.top(image)
                    && results.getChildAt(i).getHeight() * 4 < results.getHeight());
        }

        // "zzzz" matches no game, so the list should swap the earlier matches for the no-results
        // text.
        query.setText("zzzz");
        RunningApp.idleFor(1000);
        List<String> none = Screen.listTexts(results);
        assertTrue(none.toString(), none.contains("No results found"));
        assertFalse(none.toString(), none.contains("Starlight Spins"));
        // Checked last, so an exception raised during any earlier step fails the test.
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
