package lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Lobby (issue 7): the footer's Help and Contact Us links, each its own, open the in-app browser on their URLs,
 * whose page lies on screen below the browser's title; a tap on a link out of sight is refused, naming it by
 * its class and text (issue 29).
 */
@RunWith(RobolectricTestRunner.class)
public class FooterHelpJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theFootersHelpAndContactLinksEachOpenTheirPageInTheInAppBrowser() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        // Scrolled so that only the footer's top shows, its links lie below the window: a tap on Help is
        // refused, and the refusal names the link (its id is made at run time) by its class and text.
        RecyclerView list = activity.findViewById(ViewIds.featuredPageRecyclerView);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(list.getAdapter().getItemCount() - 1, list.getHeight() - 10);
        RunningApp.idleFor(300);
        AssertionError refused = assertThrows(AssertionError.class, () -> RunningApp.tap(Screen.text(activity, "Help")));
        assertTrue(refused.getMessage(), refused.getMessage().endsWith("TextView \"Help\": it lies outside the window"));

        for (String[] link : new String[][] {{"Help", "/help/help"}, {"Contact Us", "/help/contact"}}) {
            // The footer ends the home: the player scrolls down to it.
            RecyclerView rows = activity.findViewById(ViewIds.featuredPageRecyclerView);
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            RunningApp.idleFor(300);
            // Each link is drawn in its own place, so a finger finds the one it means.
            android.graphics.Rect help = new android.graphics.Rect();
            android.graphics.Rect contact = new android.graphics.Rect();
            assertTrue(Screen.text(activity, "Help").getGlobalVisibleRect(help) && Screen.text(activity, "Contact Us").getGlobalVisibleRect(contact));
            assertFalse(help + " " + contact, android.graphics.Rect.intersects(help, contact));
            assertTrue(RunningApp.describe(activity), Screen.tap(activity, link[0]));
            assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> {
                Fragment browser = RunningApp.shown(activity, "InAppBrowserFragment");
                return browser != null && browser.getView() != null && webView(browser.getView()) != null
                        && shadowOf(webView(browser.getView())).getLastLoadedUrl() != null;
            }, 10_000));
            View browser = RunningApp.shown(activity, "InAppBrowserFragment").getView();
            WebView web = webView(browser);
            assertNotNull(web);
            assertEquals(server.baseUrl() + link[1], shadowOf(web).getLastLoadedUrl());
            // The page fills the browser below its title and cross.
            View close = browser.findViewById(ViewIds.imageButtonClose);
            assertTrue(Screen.dump(browser), play.Ui.showsItsWebView(browser) && RunningApp.top(web) >= RunningApp.top(close) + close.getHeight());
            activity.onBackPressed();
            assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "InAppBrowserFragment") == null, 10_000));
        }
    }
}
