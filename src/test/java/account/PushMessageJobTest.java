package account;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;

/** Push (issue 9): a gaming bonus pushed through the shoveler web socket makes the app fetch the balances, which the members menu shows. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void aGamingBonusPushRefreshesTheBalance() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), Login.logIn(activity, "alice", "alice-pass"));
        Login.closeOffers(activity);
        TextView balance = activity.findViewById(ViewIds.txtViewAccountBalanceValue);
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> balance.isShown() && balance.getText().toString().contains("125,50"), 10_000));

        // The server pays a bonus and pushes it on the product's topic (type 1: gaming bonus); the
        // app fetches the balances again, which the members menu then shows.
        server.state().credit("alice", 10);
        assertTrue("no socket follows the push topic",
                RunningApp.idleUntil(() -> server.push("pushmessages_GAMES", "{\"type\":1}") > 0, 20_000));
        RunningApp.idleFor(1_000);
        RunningApp.tap(activity.findViewById(ViewIds.navBarLoggedInContainer));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "MembersMenuFragment") != null
                && RunningApp.scrolledTexts(activity).stream().anyMatch(t -> t.contains("135,50")), 10_000));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
