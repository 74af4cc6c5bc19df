/*
 * Drives a logged-in deposit page through two Google Pay exchanges: each JSON message posted to
 * the page is answered by the app evaluating a GooglePayManager handler in the page's WebView. The
 * test logs in, clears offers and opens the deposit page first. It must check the supported answer
 * before posting the payment request, because only the last evaluated script can be read.
 */
package account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.components.webviews.members.MembersWebViewFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Google Pay from a members page (issue 10): the page asks whether its card networks are
 * supported, then requests a payment; the wallet stand-in answers unpaid, and the page's script
 * gets each answer.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void thePageAsksSupportedThenPaysAndGetsTheUnpaidAnswer() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), Login.logIn(activity, "alice", "alice-pass"));
        Login.closeOffers(activity);
        MembersWebViewFragment page = MembersPages.openDeposit(activity);
        assertNotNull(RunningApp.describe(activity), page);
        // The shadow keeps only the most recently evaluated script, so each wait below must
        // succeed before the next post replaces it.
        ShadowWebView webView = shadowOf(page.getWebViewInstance());

        MembersPages.post(page, "{\"message\":\"GOOGLEPAY_REQUEST_SUPPORTED\",\"networks\":\"VISA,MASTERCARD\",\"allowCreditCards\":true}");
        // On a timeout, the message shows the script that did arrive.
        assertTrue(String.valueOf(webView.getLastEvaluatedJavascript()), RunningApp.idleUntil(() ->
                "javascript:GooglePayManager.GooglePaySupportedResponseHandler('supported');".equals(webView.getLastEvaluatedJavascript()), 5_000));

        MembersPages.post(page, "{\"message\":\"GOOGLEPAY_REQUEST_PAYMENT\",\"amount\":\"20.00\",\"currencyCode\":\"EUR\"}");
        // The answer is 'false' with an empty second argument.
        assertTrue(String.valueOf(webView.getLastEvaluatedJavascript()), RunningApp.idleUntil(() ->
                "javascript:GooglePayManager.GooglePayPaymentResponseHandler('false', \"\");".equals(webView.getLastEvaluatedJavascript()), 5_000));
        // Fails, printing them, if any entries were collected in RunningApp.uncaught during the
        // run.
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
