package start;

import static org.junit.Assert.assertEquals;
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
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.atHome(activity), 30_000));
        int splash = RunningApp.resumed.indexOf("SplashScreenFragment");
        assertTrue(RunningApp.resumed.toString(), splash >= 0 && splash < RunningApp.resumed.indexOf("GamesHomePageFragment"));
        assertTrue(RunningApp.scrolledTexts(activity).contains("Popular Games"));
        // The pipeline and the home ask each content key once; the screens that come later are
        // served the fresh answers from the event cache.
        RunningApp.idleFor(2_000);
        for (String key : new String[] {"CoreContent", "FeatureToggles", "LocalizedStrings"}) {
            assertEquals(key, 1, server.state().requests("/gamingservices/gam-client-content-svcv1/api/content?key=" + key));
        }

        // The market's feature flags decide which components are built: GamesTypeHomePage is one of
        // its features, CasinoTypeHomePage (the casino home's game info pop-up) is not.
        assertNotNull(AppDepComponent.getComponentDep().getFeaturedPageProvider());
        assertNull(AppDepComponent.getComponentDep().getGameInfoPopupProvider());
    }
}
