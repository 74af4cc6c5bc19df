package lobby;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.RunningApp;
import stubs.casino.CasinoServer;

/** Lobby (issue 7): home shows the server's rows of game pods, with the games' names. */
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
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
