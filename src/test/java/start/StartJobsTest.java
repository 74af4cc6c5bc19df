package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.AppDepComponent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.casino.CasinoServer;

/** Program start (issue 6), as a new user starts the app. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void theSplashGivesWayToHomeWithTheServersRowsAndTheMarketsComponents() {
        FragmentActivity activity = RunningApp.launch();
        boolean[] splashSeen = {RunningApp.shown(activity, "SplashScreenFragment") != null};
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> {
            splashSeen[0] |= RunningApp.shown(activity, "SplashScreenFragment") != null;
            return RunningApp.atHome(activity);
        }, 30_000));
        assertTrue(splashSeen[0]);
        assertTrue(RunningApp.scrolledTexts(activity).contains("Popular Games"));

        // The market's feature flags decide which components are built: GamesTypeHomePage is one of
        // its features, CasinoTypeHomePage (the casino home's game info pop-up) is not.
        assertNotNull(AppDepComponent.getComponentDep().getFeaturedPageProvider());
        assertNull(AppDepComponent.getComponentDep().getGameInfoPopupProvider());
    }
}
