package promos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.ViewIds;
import com.calbeza.component.components.free_spins.FreeSpinsViewHolderStandard;
import com.calbeza.component.components.free_spins.reel.FreeSpinsReelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Free spins (issue 10): an eligible player claims from the home page's banner and the reels settle
 * on the spins the server gave; once claimed, the player is no longer eligible and the banner says
 * when the next free spins come. Logged out, the banner shows its texts and asks the player to log
 * in; one who has not deposited, to deposit.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeSpinsJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
        server.state().runFreeSpinsBanner(true);
        server.state().setFreeSpinsNotDeposited("bob");
    }

    @Test
    public void anEligiblePlayerClaimsThenSeesWhenTheNextSpinsCome() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        // From the start, logged out, the banner asks the player to log in.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> banner(activity) != null
                && shows(banner(activity).getFreeSpinsActionButton(), "Log In"), 10_000));
        // Its texts lie on screen, one under another, above its button.
        View header = banner(activity).getHeaderTextView();
        View title = banner(activity).getTitleTextView();
        View button = banner(activity).getFreeSpinsActionButton();
        assertTrue(RunningApp.inWindow(header) && RunningApp.inWindow(title) && RunningApp.inWindow(button));
        assertTrue(RunningApp.top(header) < RunningApp.top(title) && RunningApp.top(title) + title.getHeight() <= RunningApp.top(button));
        assertTrue(RunningApp.describe(activity), Promos.logIn(activity, "alice", "alice-pass"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> banner(activity) != null
                && shows(banner(activity).getFreeSpinsActionButton(), "Claim Now"), 10_000));

        FreeSpinsViewHolderStandard banner = banner(activity);
        RunningApp.tap(banner.getFreeSpinsActionButton());
        assertTrue(RunningApp.idleUntil(() -> server.state().hasClaimedFreeSpins("alice"), 10_000));
        // stubs/data/freespins.json: the claim wins 20 spins; the number reel stops on its 20, the others on their start.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> shows(banner.getResultNumberTextView(), "20")
                && shows(banner.getResultHeaderTextView(), "You won"), 15_000));
        assertTrue(RunningApp.idleUntil(() -> at(banner.getReel2(), banner.getReel2().findPosMatchingValue("20"))
                && at(banner.getReel1(), banner.getReel1().findStartPos()) && at(banner.getReel3(), banner.getReel3().findStartPos()), 10_000));

        // The next login asks again: claimed until the next claim date.
        logOut(activity);
        assertTrue(RunningApp.describe(activity), Promos.logIn(activity, "alice", "alice-pass"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> banner(activity) != null
                && shows(banner(activity).getClaimedSpinsTextView(), "Your next free spins: 2 January 2030")
                && banner(activity).getFreeSpinsActionButton().getAlpha() == 0f, 10_000));

        // A player who has not deposited is asked to.
        logOut(activity);
        assertTrue(RunningApp.describe(activity), Promos.logIn(activity, "bob", "bob-pass"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> banner(activity) != null
                && shows(banner(activity).getFreeSpinsActionButton(), "Deposit"), 10_000));
        assertEquals(RunningApp.uncaught.toString(), 0, RunningApp.uncaught.size());
    }

    /** Whether the reel rests with the item of that position's middle row in the middle. */
    private static boolean at(FreeSpinsReelView reel, Integer position) {
        View rows = reel.findViewById(ViewIds.reelItemContainer);
        return position != null && rows.getTranslationY() == -position * (reel.getHeight() / 3);
    }

    /** Whether the banner shows the view (the banner fades its views in and out) with that text. */
    private static boolean shows(TextView view, String text) {
        return view != null && view.getAlpha() == 1f && text.contentEquals(view.getText());
    }

    /** From the members menu's last row. */
    private static void logOut(FragmentActivity activity) {
        RunningApp.tap(activity.findViewById(ViewIds.navBarLoggedInContainer));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "MembersMenuFragment") != null, 10_000));
        RecyclerView menu = RunningApp.shown(activity, "MembersMenuFragment").getView().findViewById(ViewIds.membersMenuListView);
        assertTrue(RunningApp.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0, 10_000));
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        assertTrue(RunningApp.idleUntil(() -> activity.findViewById(ViewIds.membersMenuLogoutLayout) != null, 5_000));
        RunningApp.tap(activity.findViewById(ViewIds.membersMenuLogoutLayout));
        assertTrue(RunningApp.idleUntil(() -> activity.findViewById(ViewIds.btnLogin) != null
                && activity.findViewById(ViewIds.btnLogin).isShown(), 10_000));
        assertTrue(RunningApp.describe(activity), account.Login.closeLogoutNotice(activity));
    }

    /** The home page's free-spins banner, or null. */
    private static FreeSpinsViewHolderStandard banner(FragmentActivity activity) {
        RecyclerView rows = activity.findViewById(ViewIds.featuredPageRecyclerView);
        RecyclerView.ViewHolder first = rows == null ? null : rows.findViewHolderForAdapterPosition(0);
        return first instanceof FreeSpinsViewHolderStandard ? (FreeSpinsViewHolderStandard) first : null;
    }
}
