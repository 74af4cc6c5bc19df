package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Logout (issue 9) from the members menu: the player whose withholding tax applies confirms it
 * (issue 19), the session ends and the top bar is the logged-out one. The next player's menu shows
 * no count of the last player's unread messages (issue 26).
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {
    private static final String UNREAD = "/gamingservices/gam-client-user-data-svcv1/api/user/unreadmessagecount";
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
        // The market asks about withholding tax before a logout, and alice's applies.
        server.state().setWithholdingTax("alice", true);
    }

    @Test
    public void logOutFromTheMembersMenu() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), Login.logIn(activity, "alice", "alice-pass"));
        Login.closeOffers(activity);
        ViewFlipper topBar = activity.findViewById(ViewIds.viewFlipperNavBarLoggedInOut);
        assertTrue(RunningApp.idleUntil(() -> topBar.getDisplayedChild() == 2, 10_000));
        assertEquals(1, server.state().sessionCount());

        // The account part of the top bar opens the members menu; its last row logs out.
        openMenuAtItsEnd(activity);
        assertTrue(RunningApp.idleUntil(() -> activity.findViewById(ViewIds.membersMenuLogoutLayout) != null, 5_000));
        View logout = activity.findViewById(ViewIds.membersMenuLogoutLayout);
        assertTrue(RunningApp.texts(activity).contains("Log out"));
        // alice has two unread messages: the My Account row shows their count.
        TextView unread = activity.findViewById(ViewIds.membersMenuMessagesCounter);
        assertTrue(RunningApp.idleUntil(() -> unread.isShown() && "2".contentEquals(unread.getText()), 5_000));
        RunningApp.tap(logout);

        // The withholding tax applies: the app asks first, and the player logs out.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "WithholdingTaxDialogFactory") != null, 10_000));
        assertEquals(1, server.state().sessionCount());
        RunningApp.tap(RunningApp.shown(activity, "WithholdingTaxDialogFactory").getView().findViewById(ViewIds.buttonPositive));

        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> topBar.getDisplayedChild() == 0, 10_000));
        assertTrue(RunningApp.idleUntil(() -> server.state().sessionCount() == 0, 10_000));
        // The post-logout notice tells the player, and its OK closes it.
        assertTrue(RunningApp.describe(activity), Login.closeLogoutNotice(activity));
        assertNotNull(activity.findViewById(ViewIds.btnLogin));

        // bob has none; his menu shows no count, even before the server has told his.
        server.state().hold(UNREAD);
        assertTrue(RunningApp.describe(activity), Login.logIn(activity, "bob", "bob-pass"));
        openMenuAtItsEnd(activity);
        assertTrue(RunningApp.idleUntil(() -> activity.findViewById(ViewIds.membersMenuMessagesCounter) != null, 5_000));
        assertFalse(((TextView) activity.findViewById(ViewIds.membersMenuMessagesCounter)).isShown());
        server.state().release(UNREAD);
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }

    /** Opens the members menu from the top bar and scrolls it to its last rows. */
    private static void openMenuAtItsEnd(FragmentActivity activity) {
        RunningApp.tap(activity.findViewById(ViewIds.navBarLoggedInContainer));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "MembersMenuFragment") != null, 10_000));
        RecyclerView menu = RunningApp.shown(activity, "MembersMenuFragment").getView().findViewById(ViewIds.membersMenuListView);
        assertTrue(RunningApp.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0, 10_000));
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
    }
}
