package promos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.ViewIds;
import com.calbeza.component.components.jackpot_slider.JackpotSliderViewHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import alrefen.DualDropJackpotViewHolder;
import app.ui.binding.DualDropSliderBinding;
import app.ui.binding.JackpotSliderJackpotColumnBinding;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Jackpots and dual drop (issue 10): once the player has logged in, the home page's jackpot slider
 * and dual-drop row show the amounts of the shoveler's jackpot club topic, and its goal and tickets, in
 * the player's currency format; an update on the topic changes both, and once paid out with no
 * draw date the tickets give way to an empty date.
 */
@RunWith(RobolectricTestRunner.class)
public class JackpotsJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void theSliderAndTheDualDropRowShowTheClubAmountsAndAnUpdateChangesThem() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), Promos.logIn(activity, "alice", "alice-pass"));

        // The slider names its jackpots Weekly, Community and Mini; the club topic has the first two.
        assertTrue(amounts(activity), RunningApp.idleUntil(() -> amounts(activity)
                .equals("slider 1.500,00 250,00 , row 250,00 1.500,00"), 20_000));
        // The community goal is in the player's currency format too.
        assertEquals("Pays out at \u20ac1.000,00 | 3 tickets", community(activity));

        server.push("jackpotclubfeed_", "[{\"payload\":{\"cja\":300.0,\"cjcp\":\"2\",\"cta\":1,\"wja\":1750.5,\"wjcp\":\"1\",\"wta\":2}}]");
        assertTrue(amounts(activity), RunningApp.idleUntil(() -> amounts(activity)
                .equals("slider 1.750,50 300,00 , row 300,00 1.750,50"), 10_000));
        assertEquals("Pays out at \u20ac1.000,00 | 1 ticket", community(activity));
        // Paid out before the draw's date has come: the tickets give way to an empty date.
        server.push("jackpotclubfeed_", "[{\"payload\":{\"cja\":300.0,\"cjcp\":\"4\",\"cta\":1,\"wja\":1750.5,\"wjcp\":\"1\",\"wta\":2}}]");
        assertTrue(community(activity), RunningApp.idleUntil(() -> community(activity).endsWith(" | "), 10_000));
        assertEquals(0, RunningApp.uncaught.size());
    }

    /** The community pod's goal and tickets in the home page's dual-drop row. */
    private static String community(FragmentActivity activity) {
        RecyclerView rows = activity.findViewById(ViewIds.featuredPageRecyclerView);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            RunningApp.idleFor(20);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (holder instanceof DualDropJackpotViewHolder && holder.itemView.isShown()) {
                DualDropSliderBinding b = ((DualDropJackpotViewHolder) holder).getBinding();
                TextView tickets = b.communityJackpotTicketsPod.textViewJackpotTickets;
                return b.communityJackpotPod.textViewJackpotGoal.getText() + " | "
                        + (tickets.isShown() ? tickets : b.communityJackpotTicketsPod.textViewJackpotTimestamp).getText();
            }
        }
        return "none";
    }

    /** The amounts the home page's jackpot slider (large, medium, small) and dual-drop row (community, weekly) show. */
    private static String amounts(FragmentActivity activity) {
        RecyclerView rows = activity.findViewById(ViewIds.featuredPageRecyclerView);
        String slider = "none";
        String row = "none";
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            RunningApp.idleFor(20);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (holder instanceof JackpotSliderViewHolder) {
                JackpotSliderJackpotColumnBinding c = ((JackpotSliderViewHolder) holder).getBinding().jackpotSliderJackpotJackpotColumn;
                slider = c.jackpotTopHalfColumn.textViewJackpotLargeValue.getText() + " " + c.jackpotBottomHalfColumn.jackpotMediumCol.textViewJackpotMediumValue.getText()
                        + " " + c.jackpotBottomHalfColumn.jackpotSmallCol.textViewJackpotSmallValue.getText();
            } else if (holder instanceof DualDropJackpotViewHolder && holder.itemView.isShown()) {
                DualDropSliderBinding b = ((DualDropJackpotViewHolder) holder).getBinding();
                row = b.communityJackpotPod.textViewJackpotValue.getText() + " " + b.weeklyJackpotPod.textViewJackpotValue.getText();
            }
        }
        // The amounts without their currency.
        return ("slider " + slider + ", row " + row).replaceAll("[^0-9., a-z]", "").replaceAll(" +", " ");
    }
}
