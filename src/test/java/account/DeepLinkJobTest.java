package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.calbeza.component.ViewIds;
import com.calbeza.component.components.webviews.members.MembersWebViewFragment;
import com.calbeza.orchestrator.activities.MainActivity;
import com.calbeza.orchestrator.auth.login.standard.StandardLoginDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import start.RunningApp;
import stubs.casino.CasinoServer;

/** Deep links (issue 9): a link tapped in another app that starts the app (issue 19: the manifest takes it), then links opened while it runs (featured, games, favourites, search, members, MARS, which the manifest takes too), each open their screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    private static boolean opens(FragmentActivity activity, String screen) {
        return RunningApp.idleUntil(() -> RunningApp.shown(activity, screen) != null, 10_000);
    }

    @Test
    public void eachLinkOpensItsScreen() {
        // As RunningApp.launch, but MainActivity is started by a link tapped in another app: the
        // system finds the activity whose intent filter takes the link.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> RunningApp.uncaught.add(e));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Intent tapped = link("casinoapp://featured?action=showgameinfo&gameToken=goldenreels").addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(tapped, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(MainActivity.class.getName(), handler.activityInfo.name);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, tapped).setup();
        FragmentActivity activity = app.get();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), opens(activity, "GameInfoFragment"));
        ViewPager info = activity.findViewById(ViewIds.fragmentPagerContainer);
        View page = ((Fragment) info.getAdapter().instantiateItem(info, info.getCurrentItem())).getView();
        assertEquals("Golden Reels", ((TextView) page.findViewById(ViewIds.textViewGameName)).getText().toString());
        RunningApp.tap(activity.findViewById(ViewIds.imageButtonClose));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameInfoFragment") == null, 10_000));

        app.newIntent(link("casinoapp://games/jackpots"));
        assertTrue(RunningApp.describe(activity), opens(activity, "CategoriesFragment"));
        ViewPager categories = activity.findViewById(ViewIds.fragmentPagerContainer);
        assertTrue(RunningApp.idleUntil(() -> categories.getCurrentItem() == 1, 10_000));

        app.newIntent(link("casinoapp://favourites"));
        assertTrue(RunningApp.describe(activity), opens(activity, "FavouritesPageFragment"));

        app.newIntent(link("casinoapp://featured/search"));
        assertTrue(RunningApp.describe(activity), opens(activity, "FeaturedPageFragment"));
        assertTrue(RunningApp.describe(activity), opens(activity, "GamesSearchFragment"));

        // A members link asks a logged-out player to log in first, then opens that page.
        app.newIntent(link("casinoapp://members?url=" + Uri.encode("/deposit")));
        assertTrue(RunningApp.describe(activity), opens(activity, "StandardLoginDialog"));
        Login.submit(((StandardLoginDialog) RunningApp.shown(activity, "StandardLoginDialog")).getBinding(), "alice", "alice-pass");
        // The page opens once the player has seen the last login and balance.
        assertTrue(RunningApp.describe(activity), play.Ui.continuePastLoggedIn(activity));
        assertTrue(RunningApp.describe(activity), opens(activity, "MembersWebViewFragment"));
        assertEquals(server.baseUrl() + "/members/deposit", Shadows.shadowOf(((MembersWebViewFragment) RunningApp.shown(activity, "MembersWebViewFragment")).getWebViewInstance()).getLastLoadedUrl());

        // MARS: a link to the mobile site's offer path, tapped in another app, reaches the app (issue 26)
        // and asks the server where it leads: the offers page opens that offer's page (issue 30).
        Intent mars = link(server.baseUrl() + "/gam/g/7001").addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo marsHandler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(mars, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("the system finds no app for the MARS link", marsHandler);
        assertEquals(MainActivity.class.getName(), marsHandler.activityInfo.name);
        app.newIntent(mars);
        assertTrue(RunningApp.describe(activity), opens(activity, "OffersFragment"));
        android.webkit.WebView offersPage = ((app.offers2.OffersFragment) RunningApp.shown(activity, "OffersFragment")).getWebViewInstance();
        assertTrue(RunningApp.idleUntil(() -> (server.baseUrl() + "/members/offers/7001").equals(Shadows.shadowOf(offersPage).getLastLoadedUrl()), 10_000));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
