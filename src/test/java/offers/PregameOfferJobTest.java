package offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Pregame offers (issue 10): a logged-in player presses Play on a game the server has an offer
 * for; the offer dialog shows first. Not interested, or a claim, and the game launch goes on; a
 * game with no offer launches at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PregameOfferJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void thePregameOfferDialogShowsAndTheLaunchGoesOnAfterNotInterestedOrAClaim() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), account.Login.logIn(activity, "alice", "alice-pass"));
        // After the login the unclaimed offers show one after another; the player closes each.
        for (String title : new String[] {"50% deposit bonus", "10 free spins on Golden Reels", "Cashback weekend", "Lucky Lanterns welcome spins"}) {
            assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> title.equals(offerTitle(activity)), 10_000));
            RunningApp.tap(offerButton(activity, ViewIds.imageViewClose));
        }
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "OfferFragment") == null, 10_000));

        TextView pod = OffersApp.scrollTo(activity, "Lucky Lanterns");
        assertNotNull(RunningApp.describe(activity), pod);
        assertTrue(play.Ui.tap(pod));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameInfoFragment") != null, 10_000));
        RunningApp.tap(play.Ui.gameInfoPage(activity, "Lucky Lanterns").findViewById(ViewIds.buttonPlay));
        // In this market a real-money Play first starts a slots session (SlotsSessionJobTest).
        assertTrue(RunningApp.describe(activity), play.Ui.startSlotsSession(activity, "50"));
        assertTrue(RunningApp.describe(activity), play.Ui.continuePastLimits(activity));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> "Lucky Lanterns welcome spins".equals(offerTitle(activity)), 10_000));
        assertEquals(null, RunningApp.shown(activity, "GamePlayWebViewFragment"));
        RunningApp.tap(offerButton(activity, ViewIds.buttonNegative));
        assertTrue("the server has the not interested", RunningApp.idleUntil(() -> !server.state().offers().toString().contains("\"offerId\":7004"), 10_000));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> (server.baseUrl() + "/games/launch/luckylanterns?mode=real").equals(loadedUrl(activity)), 15_000));
        assertEquals(null, RunningApp.shown(activity, "OfferFragment"));
        // Lucky Lanterns is a game of the prize drop, whose modal comes over it (promos.PrizeDropJobTest).
        assertTrue(RunningApp.describe(activity), play.Ui.optInToPrizeDrop(activity));

        activity.onBackPressed();
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") == null, 10_000));
        RunningApp.tap(play.Ui.gameInfoPage(activity, "Golden Reels").findViewById(ViewIds.buttonPlay));
        assertTrue(RunningApp.describe(activity), play.Ui.continuePastLimits(activity));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> "10 free spins on Golden Reels".equals(offerTitle(activity)), 10_000));
        assertFalse(server.state().isOfferClaimed("7002"));
        RunningApp.tap(offerButton(activity, ViewIds.buttonPositive));
        assertTrue("the server has the claim", RunningApp.idleUntil(() -> server.state().isOfferClaimed("7002"), 10_000));
        // The game info page preloaded the game, whose page shows behind the offer: the offer goes once the claim is answered.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> (server.baseUrl() + "/games/launch/goldenreels?mode=real").equals(loadedUrl(activity))
                && RunningApp.shown(activity, "OfferFragment") == null, 15_000));

        // A game the server has no offer for launches at once.
        activity.onBackPressed();
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") == null, 10_000));
        activity.onBackPressed();
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.atHome(activity), 10_000));
        assertTrue(RunningApp.describe(activity), play.Ui.tap(OffersApp.scrollTo(activity, "Dragon's Hoard")));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameInfoFragment") != null, 10_000));
        // Meanwhile the game info page preloads the game, which Play then shows.
        RunningApp.idleFor(2000);
        RunningApp.tap(play.Ui.gameInfoPage(activity, "Dragon's Hoard").findViewById(ViewIds.buttonPlay));
        assertTrue(RunningApp.describe(activity), play.Ui.continuePastLimits(activity));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> (server.baseUrl() + "/games/launch/dragonshoard?mode=real").equals(loadedUrl(activity)), 15_000));
        assertEquals(0, RunningApp.uncaught.size());
    }

    private static String offerTitle(FragmentActivity activity) {
        androidx.fragment.app.Fragment offer = RunningApp.shown(activity, "OfferFragment");
        return offer == null || offer.getView() == null ? null
                : String.valueOf(((TextView) offer.getView().findViewById(ViewIds.textViewTitle)).getText());
    }

    private static View offerButton(FragmentActivity activity, int id) {
        return RunningApp.shown(activity, "OfferFragment").requireView().findViewById(id);
    }

    private static String loadedUrl(FragmentActivity activity) {
        androidx.fragment.app.Fragment game = RunningApp.shown(activity, "GamePlayWebViewFragment");
        // The game's screen comes before its web view.
        android.webkit.WebView web = game == null ? null : ((com.calbeza.component.components.webviews.gameplay.GamePlayWebViewFragment) game).getWebViewInstance();
        return web == null ? null : org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
    }
}
