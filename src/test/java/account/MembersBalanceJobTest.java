package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.ViewIds;
import com.calbeza.component.components.members_menu.MembersMenuTabsAdapterDelegate;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * The members menu's balance (issue 9): alice's unread messages and her balance in her currency;
 * the Preferences tab's switch hides the top bar's balance and shows it again; Refresh shows the
 * balance the server has now, and after a failed refresh it can be tapped again.
 */
@RunWith(RobolectricTestRunner.class)
public class MembersBalanceJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void theBalanceHidesShowsAgainAndRefreshes() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), Login.logIn(activity, "alice", "alice-pass"));
        Login.closeOffers(activity);
        View topBarBalance = activity.findViewById(ViewIds.accountViewBalanceContainer);
        TextView topBarAmount = activity.findViewById(ViewIds.txtViewAccountBalanceValue);
        assertTrue(topBarAmount.getText().toString(), RunningApp.idleUntil(() -> "€125,50".contentEquals(topBarAmount.getText()), 10_000));

        openMenu(activity);
        assertEquals("€125,50", ((TextView) activity.findViewById(ViewIds.textViewBalance)).getText().toString());
        // The unread count is on the My Account row, below the menu's header and tabs.
        RecyclerView list = activity.findViewById(ViewIds.membersMenuListView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        RunningApp.idleFor(500);
        TextView unread = activity.findViewById(ViewIds.membersMenuMessagesCounter);
        assertEquals("2", unread.getText().toString());
        assertTrue(unread.isShown());

        // Hide the balance, then show it again.
        for (int visibility : new int[]{View.INVISIBLE, View.VISIBLE}) {
            View preferences = preferencesTab(activity.getWindow().getDecorView());
            assertNotNull(RunningApp.describe(activity), preferences);
            RunningApp.tap(preferences);
            // The switch is the Preferences tab's last row: scroll down to it.
            RecyclerView menu = activity.findViewById(ViewIds.membersMenuListView);
            RunningApp.idleUntil(() -> menu.getAdapter().getItemCount() > 2, 5_000);
            menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
            assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> activity.findViewById(ViewIds.membersMenuShowBalanceSwitch) != null, 5_000));
            RunningApp.tap(activity.findViewById(ViewIds.membersMenuShowBalanceSwitch));
            RunningApp.tap(activity.findViewById(ViewIds.navBarLoggedInContainer));
            assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "MembersMenuFragment") == null, 5_000));
            assertTrue(RunningApp.idleUntil(() -> topBarBalance.getVisibility() == visibility, 5_000));
            openMenu(activity);
        }

        server.state().setTotalBalance("alice", 140.25);
        RunningApp.tap(activity.findViewById(ViewIds.imageButtonRefreshBalance));
        TextView balance = activity.findViewById(ViewIds.textViewBalance);
        assertTrue(balance.getText().toString(), RunningApp.idleUntil(() -> "€140,25".contentEquals(balance.getText()), 10_000));
        // A refresh that fails gives the button back, so the player can try again.
        server.state().fail("/gamingservices/gam-client-user-data-svcv1/api/user/balances");
        RunningApp.tap(activity.findViewById(ViewIds.imageButtonRefreshBalance));
        assertTrue(RunningApp.idleUntil(() -> activity.findViewById(ViewIds.imageButtonRefreshBalance).isEnabled(), 10_000));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }

    private static void openMenu(FragmentActivity activity) {
        RunningApp.tap(activity.findViewById(ViewIds.navBarLoggedInContainer));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "MembersMenuFragment") != null
                && activity.findViewById(ViewIds.textViewBalance) != null, 10_000));
    }

    /** The Preferences tab of the shown members menu, or null. */
    private static View preferencesTab(View view) {
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (tabs.getTabAt(i).getTag() == MembersMenuTabsAdapterDelegate.TabType.TAB_PREFERENCES) {
                    return tabs.getTabAt(i).view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = preferencesTab(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
