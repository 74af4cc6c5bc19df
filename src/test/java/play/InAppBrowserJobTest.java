/*
 * Registers a dialer for tel: and a mail app for mailto: with Robolectric's package manager, then
 * opens Contact Us from the home footer in the in-app browser. A tel: request and then a mailto:
 * request are passed straight to the web view's client. Each must be kept from the web view,
 * because shouldOverrideUrlLoading returns true. Each must also start an activity with the
 * matching action and the same URI, and the contact page stays loaded after the tel: link.
 */
package play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Game play (issue 8): the in-app browser. A help link of the home footer opens it on the help
 * page; a tel: link the page follows hands the number to the dialer, a mailto: link the address to
 * the mail app.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserJobTest {
    /**
     * Set once in the class setup. Its base URL gives the expected help page address.
     */
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void aHelpLinkLoadsATelLinkGoesToTheDialerAMailtoLinkToTheMailApp() {
        // The device has a dialer.
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        // Both the scheme and the default category are needed. Implicit intents passed to
        // startActivity carry CATEGORY_DEFAULT, so a filter without it would not match, and no
        // dialer would be found.
        dial.addDataScheme("tel");
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
        // The activity is registered first so that the filter below can be attached to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, dial);
        // And a mail app.
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        // Same setup as the dialer, for the SENDTO action and the mailto scheme.
        mail.addDataScheme("mailto");
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName mailer = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mailer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mailer, mail);

        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        TextView contact = Ui.scrollTo(activity, "Contact Us");
        assertNotNull(RunningApp.describe(activity), contact);
        assertTrue(Ui.tap(contact));
        // Waits for both the browser fragment and a loaded URL, since the fragment can show before
        // its page has loaded.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "InAppBrowserFragment") != null && Ui.loadedUrl(activity) != null, 10_000));
        assertEquals(server.baseUrl() + "/help/contact", Ui.loadedUrl(activity));

        // The help page's phone number is tapped: the page goes to its tel: link.
        WebView page = Ui.webViews(activity).get(0);
        // The client is called directly with a built request rather than by following a link, so
        // the test gets the override's boolean back.
        boolean kept = shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request("tel:08001234567"));
        assertTrue("the web view does not load the tel: link itself", kept);
        // getNextStartedActivity removes and returns the oldest unread started intent; the short
        // idle lets a posted start happen first.
        RunningApp.idleFor(500);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the dialer is started", intent);
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:08001234567", intent.getDataString());
        // The web view is still on the contact page, because the tel: link did not replace it.
        assertEquals(server.baseUrl() + "/help/contact", Ui.loadedUrl(activity));

        // Its mail address is tapped: the mail app gets the address.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request("mailto:help@casino.example")));
        RunningApp.idleFor(500);
        // The dialer's intent was already taken off the queue, so this read returns the mail app's
        // intent.
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the mail app is started", intent);
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:help@casino.example", intent.getDataString());
    }

    /**
     * A minimal request for a top-level GET made by a user gesture, with no headers and no
     * redirect. Only getUrl carries the link under test.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
