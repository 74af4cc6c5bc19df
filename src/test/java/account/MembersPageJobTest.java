/*
 * Drives the running app through a login, opening the deposit page from the members menu and
 * closing it with back, and checks the top bar's balance before and after the stub server changes
 * it. The server is started once for the class and shared through its state(). The test waits for
 * alice's first balance, then sets a new total while the page is open. It expects the new figure
 * only after the page has gone, and ends by requiring that RunningApp.uncaught is empty.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;
import com.calbeza.component.components.webviews.members.MembersWebViewFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * The deposit page (issue 9): the members menu's Deposit opens the members site's deposit page,
 * and closing it with the back key refreshes the session, so the top bar shows the
 * balance the deposit made.
 */
@RunWith(RobolectricTestRunner.class)
public class MembersPageJobTest {
    /**
     * Shared by the class's test, which changes alice's balance on the server through state().
     */
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void theDepositPageOpensAtTheServersUrlAndClosingItRefreshesTheSession() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), Login.logIn(activity, "alice", "alice-pass"));
        Login.closeOffers(activity);
        TextView topBarBalance = activity.findViewById(ViewIds.txtViewAccountBalanceValue);
        // Matches only the digits, so the currency sign and decimal separator in the shown text,
        // such as "€125,50", don't matter.
        assertTrue(RunningApp.idleUntil(() -> topBarBalance.getText().toString().contains("125"), 10_000));

        MembersWebViewFragment page = MembersPages.openDeposit(activity);
        assertNotNull(RunningApp.describe(activity), page);
        // The shadow records the last URL loaded into the page's web view, which must be the stub
        // server's base URL plus the deposit path.
        assertEquals(server.baseUrl() + "/members/deposit", shadowOf(page.getWebViewInstance()).getLastLoadedUrl());

        // Set while the page is open and after the first balance showed, so a later "150" can only
        // come from a fetch made after this point.
        server.state().setTotalBalance("alice", 150.75);
        activity.onBackPressed();
        // Waiting for the page to leave first ties the balance check that follows to the back
        // press.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "MembersWebViewFragment") == null, 10_000));
        assertTrue(topBarBalance.getText().toString(), RunningApp.idleUntil(() -> topBarBalance.getText().toString().contains("150"), 10_000));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
