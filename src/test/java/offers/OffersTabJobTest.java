/*
 * Logs alice in and closes her offer pop-ups. The test then waits for the Offers tab to become
 * visible and taps it. It checks that the offers fragment's WebView last loaded a URL beginning
 * with the stub server's base URL followed by "/offers", and that nothing was thrown uncaught.
 */
package offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.offers2.OffersFragment;
import start.RunningApp;
import stubs.casino.CasinoServer;

/** The Offers tab (issue 10): a logged-in user taps Offers and the offers page loads. */
@RunWith(RobolectricTestRunner.class)
public class OffersTabJobTest {
    /**
     * Read for `baseUrl`, from which the expected page address is built.
     */
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void theOffersTabLoadsTheOffersPage() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), account.Login.logIn(activity, "alice", "alice-pass"));
        account.Login.closeOffers(activity);

        View offersTab = activity.findViewById(ViewIds.navBarItemOffers);
        // The tab may appear only after the login completes, so the test waits for it rather than
        // tapping at once.
        assertTrue("the Offers tab shows for a logged-in user",
                RunningApp.idleUntil(() -> offersTab.getVisibility() == View.VISIBLE, 10_000));
        RunningApp.tap(offersTab);
        assertTrue(RunningApp.describe(activity),
                RunningApp.idleUntil(() -> RunningApp.shown(activity, "OffersFragment") != null, 10_000));
        OffersFragment page = (OffersFragment) RunningApp.shown(activity, "OffersFragment");
        WebView webView = page.getWebViewInstance();
        assertNotNull(webView);
        // A prefix, not a full URL: "base/offers?lang=en" or "base/offers/7001" would also pass.
        String expected = server.baseUrl() + "/offers";
        // The Robolectric shadow records the last URL passed to the WebView. `String.valueOf`
        // turns a missing URL into "null", which fails `startsWith` instead of throwing, and the
        // message shows the actual URL on failure.
        assertTrue(String.valueOf(shadowOf(webView).getLastLoadedUrl()),
                RunningApp.idleUntil(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith(expected), 10_000));
        assertEquals(0, RunningApp.uncaught.size());
    }
}
