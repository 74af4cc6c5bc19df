package offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.R;
import com.calbeza.component.ViewIds;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * My Offers (issue 10): a logged-in user opens the members menu, picks the My offers tab and sees
 * the server's offers (or, with none, the server's text that says so); claiming one shows it as
 * claimed, a second claim reaches the server too, and cancelling it takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOffersJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void myOffersShowsTheServersOffersAClaimShowsAsClaimedAndACancelRemovesIt() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        // bob has no offers: his tab says so in the server's words; then he logs out.
        assertTrue(RunningApp.describe(activity), account.Login.logIn(activity, "bob", "bob-pass"));
        TabLayout bobsTabs = openMyOffers(activity);
        assertTrue(String.join(" | ", RunningApp.scrolledTexts(activity)),
                RunningApp.idleUntil(() -> RunningApp.scrolledTexts(activity).contains("You have no offers right now"), 10_000));
        bobsTabs.getTabAt(0).select();
        RecyclerView bobsMenu = activity.findViewById(ViewIds.membersMenuListView);
        bobsMenu.scrollToPosition(bobsMenu.getAdapter().getItemCount() - 1);
        assertTrue(RunningApp.idleUntil(() -> activity.findViewById(ViewIds.membersMenuLogoutLayout) != null, 5_000));
        RunningApp.tap(activity.findViewById(ViewIds.membersMenuLogoutLayout));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> activity.findViewById(ViewIds.btnLogin) != null
                && activity.findViewById(ViewIds.btnLogin).isShown(), 10_000));
        // The post-logout notice says so; its OK closes it.
        assertTrue(RunningApp.describe(activity), account.Login.closeLogoutNotice(activity));

        // alice closes her offers' pop-ups by their cross, which leaves them unclaimed.
        assertTrue(RunningApp.describe(activity), account.Login.logIn(activity, "alice", "alice-pass"));
        account.Login.closeOffers(activity);
        openMyOffers(activity);
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> {
            java.util.List<String> texts = RunningApp.scrolledTexts(activity);
            return texts.contains("50% deposit bonus") && texts.contains("10 free spins on Golden Reels") && texts.contains("Cashback weekend");
        }, 10_000));
        assertEquals(false, server.state().isOfferClaimed("7002"));

        RecyclerView menu = activity.findViewById(ViewIds.membersMenuListView);
        View accept = OffersApp.rowView(menu, "10 free spins on Golden Reels", R.id.buttonAccept);
        RunningApp.tap(accept);

        assertTrue("the server has the claim", RunningApp.idleUntil(() -> server.state().isOfferClaimed("7002"), 10_000));
        assertTrue(String.join(" | ", RunningApp.scrolledTexts(activity)),
                RunningApp.idleUntil(() -> RunningApp.scrolledTexts(activity).contains("Your 10 free spins are ready"), 10_000));
        // A second claim in the same tab reaches the server too.
        RunningApp.tap(OffersApp.rowView(menu, "Cashback weekend", R.id.buttonAccept));
        assertTrue("the server has the second claim", RunningApp.idleUntil(() -> server.state().isOfferClaimed("7003"), 10_000));
        assertTrue(String.join(" | ", RunningApp.scrolledTexts(activity)),
                RunningApp.idleUntil(() -> RunningApp.scrolledTexts(activity).contains("Cashback is on for this weekend"), 10_000));

        // Cancel the claimed offer, and confirm: the server drops it and the tab no longer shows it.
        View cancel = OffersApp.rowView(menu, "10 free spins on Golden Reels", R.id.textViewCancelOffer);
        RunningApp.tap(cancel);
        assertTrue(RunningApp.describe(activity),
                RunningApp.idleUntil(() -> RunningApp.shown(activity, "MyOffersCancelDialog") != null, 10_000));
        RunningApp.tap(RunningApp.shown(activity, "MyOffersCancelDialog").requireView().findViewById(R.id.btnPositive));
        assertTrue("the server has the cancel", RunningApp.idleUntil(() -> server.state().offers().toString().indexOf("\"offerId\":7002") < 0, 10_000));
        assertTrue(String.join(" | ", RunningApp.scrolledTexts(activity)),
                RunningApp.idleUntil(() -> !RunningApp.scrolledTexts(activity).contains("10 free spins on Golden Reels"), 10_000));
        assertEquals(0, RunningApp.uncaught.size());
    }

    /** Opens the members menu at its My offers tab; returns the menu's tabs. */
    private static TabLayout openMyOffers(FragmentActivity activity) {
        RunningApp.tap(activity.findViewById(ViewIds.navBarLoggedInContainer));
        assertTrue(RunningApp.describe(activity),
                RunningApp.idleUntil(() -> RunningApp.texts(activity).contains("My offers"), 10_000));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        return tabs;
    }
}
