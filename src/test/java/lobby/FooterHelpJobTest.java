package lobby;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/** Lobby (issue 7): the footer's Help link opens the in-app browser on the help URL. */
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
    public void theFootersHelpLinkOpensTheInAppBrowserOnItsUrl() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        assertTrue(RunningApp.describe(activity), Screen.tap(activity, "Help"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> {
            Fragment browser = RunningApp.shown(activity, "InAppBrowserFragment");
            return browser != null && browser.getView() != null && webView(browser.getView()) != null
                    && shadowOf(webView(browser.getView())).getLastLoadedUrl() != null;
        }, 10_000));
        WebView web = webView(RunningApp.shown(activity, "InAppBrowserFragment").getView());
        assertNotNull(web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl()) && url.contains("/help"));
    }
}
