package promos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.ViewIds;
import com.calbeza.component.components.prize_drops.banner.PrizeDropsBannerViewHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Prize drops (issue 10): the home page shows the prize-drop banner. In a game of the drop, the
 * opt-in modal opts the player in and the widget shows, with the prizes left as the socket updates
 * them, and a tap on it opens the info modal (prizes, how to play) that Back closes; a cash win on the socket
 * opens the win modal with the amount and its OK. The drop's next game shows the opted-in player the widget and asks
 * nothing (issue 30); once the player has declined, the next game asks again, No Thanks asks for confirmation and
 * Leave opts the player out, and the home page goes on without the banner.
 */
@RunWith(RobolectricTestRunner.class)
// The phone is set to a euro country: the info modal lists the cash prizes in the phone's currency.
@Config(qualifiers = "de-rDE-w411dp-h891dp")
public class PrizeDropJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void theBannerShowsOptInShowsTheWidgetAWinOpensTheWinModalAndOptOutIsConfirmed() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), Promos.logIn(activity, "bob", "bob-pass"));
        assertTrue(banner(activity).toString(), RunningApp.idleUntil(() -> banner(activity).containsAll(List.of("Prize Drop", "42")), 10_000));
        // Its "Play these games" cards show their games' images (issue 33: they were white under white names).
        assertTrue(server.state().imagesServed().toString(), RunningApp.idleUntil(() -> server.state().imagesServed()
                .containsAll(List.of("/images/games/luckylanterns_sgp.png", "/images/games/goldenreels_sgp.png")), 10_000));

        // Lucky Lanterns is a game of the drop: its launch opens the opt-in modal.
        assertTrue(RunningApp.describe(activity), Promos.play(activity, "Lucky Lanterns"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> modal(activity).contains("Join the Prize Drop"), 10_000));
        assertTrue(Promos.composeClick(view(activity, "PrizeDropsDialogFragment"), "Opt In"));
        assertTrue("the server has the opt-in", RunningApp.idleUntil(() -> Boolean.TRUE.equals(server.state().prizeDropChoice("bob", "9001")), 10_000));
        View widget = view(activity, "GamePlayWebViewFragment").findViewById(ViewIds.compose_view);
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> widget.isShown()
                && Promos.composeTexts(widget).containsAll(List.of("Prize Drop", "You are in")), 10_000));
        // A live update of the drop on the socket changes the prizes left that the widget shows.
        assertTrue(Promos.composeTexts(widget).toString(), !Promos.composeTexts(widget).contains("41"));
        server.push("prizedropsamounts_", "{\"prizeDropId\":9001,\"totalPrizeRemaining\":41,\"endDate\":1893456000000}");
        assertTrue(Promos.composeTexts(widget).toString(), RunningApp.idleUntil(() -> Promos.composeTexts(widget).contains("41"), 10_000));
        // A new end date with the same prizes left restarts the widget's countdown from that date.
        long endDate = System.currentTimeMillis() + 3 * 3_600_000L + 1_800_000L;
        server.push("prizedropsamounts_", "{\"prizeDropId\":9001,\"totalPrizeRemaining\":41,\"endDate\":" + endDate + "}");
        assertTrue(Promos.composeTexts(widget).toString(), RunningApp.idleUntil(() -> Promos.composeTexts(widget).stream().anyMatch(text -> text.startsWith("Ends in: 3h ")), 10_000));

        // The widget opens the info modal: the prizes, then how to play; Back closes it.
        assertTrue(Promos.composeClick(widget, "More info"));
        assertTrue(RunningApp.describe(activity) + modal(activity), RunningApp.idleUntil(() -> modal(activity).containsAll(List.of("Prizes", "How to play", "10 Free spins", "20", "\u20ac25,00")), 10_000));
        assertTrue(Promos.composeClick(view(activity, "PrizeDropsDialogFragment"), "How to play"));
        assertTrue(modal(activity).toString(), RunningApp.idleUntil(() -> modal(activity).containsAll(List.of("Opt in to the Prize Drop", "One prize per spin.")), 10_000));
        pressBack(((DialogFragment) RunningApp.shown(activity, "PrizeDropsDialogFragment")).requireDialog());
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "PrizeDropsDialogFragment") == null, 10_000));

        // A cash prize: the cash template filled with the amount in the player's format.
        server.push("pushmessages_", "{\"type\":5,\"messageType\":3,\"amount\":\"25.00\",\"currencyCode\":\"EUR\"}");
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> modal(activity).containsAll(List.of("You won!", "\u20ac25,00", "You won \u20ac25,00")), 10_000));
        // Under the title, the modal's OK has its room in the card.
        assertTrue(Promos.composeNodes(view(activity, "PrizeDropsDialogFragment")).stream().anyMatch(node -> node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().equals("[OK]") && node.getBoundsInWindow().getHeight() > 0));
        assertTrue(Promos.composeClick(view(activity, "PrizeDropsDialogFragment"), "OK"));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "PrizeDropsDialogFragment") == null, 10_000));

        // In the drop's next game the opted-in player is asked nothing, once the server's modals have come too:
        // the widget shows (issue 30).
        activity.onBackPressed();
        String modals = "/gamingservices/gam-client-prize-drop-svcv1/api/modalscontent";
        int asked = server.state().requests(modals);
        assertTrue(RunningApp.describe(activity), Promos.play(activity, "Lucky Lanterns"));
        assertTrue(RunningApp.idleUntil(() -> server.state().requests(modals) > asked, 10_000));
        RunningApp.idleFor(2_000);
        View nextWidget = view(activity, "GamePlayWebViewFragment").findViewById(ViewIds.compose_view);
        assertTrue(RunningApp.describe(activity), nextWidget.isShown() && Promos.composeTexts(nextWidget).contains("You are in"));
        assertEquals(List.of(), modal(activity));

        // Once the player has declined the drop at the server, its next game asks again.
        server.state().choosePrizeDrop("bob", "9001", false);
        activity.onBackPressed();
        assertTrue(RunningApp.describe(activity), Promos.play(activity, "Lucky Lanterns"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> modal(activity).contains("Join the Prize Drop"), 10_000));
        assertTrue(Promos.composeClick(view(activity, "PrizeDropsDialogFragment"), "No Thanks"));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "PrizeDropsDialog") != null, 10_000));
        String decline = "/gamingservices/gam-client-prize-drop-svcv1/api/optin/decline";
        assertEquals("not before the confirmation", 0, server.state().requests(decline));
        RunningApp.tap(RunningApp.shown(activity, "PrizeDropsDialog").requireView().findViewById(ViewIds.buttonPositive));
        assertTrue("the server has the opt-out", RunningApp.idleUntil(() -> server.state().requests(decline) == 1, 10_000));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "PrizeDropsDialogFragment") == null && !widget.isShown(), 10_000));
        // The player carries on at home, where the banner no longer shows.
        activity.onBackPressed();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertEquals(List.of(), banner(activity));
        assertEquals(RunningApp.uncaught.toString(), 0, RunningApp.uncaught.size());
    }

    /** The back key, as the system gives it to the window in front. */
    private static void pressBack(android.app.Dialog window) {
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static View view(FragmentActivity activity, String fragment) {
        Fragment shown = RunningApp.shown(activity, fragment);
        return shown == null ? null : shown.getView();
    }

    /** What the prize-drops modal shows, if one is open. */
    private static List<String> modal(FragmentActivity activity) {
        View modal = view(activity, "PrizeDropsDialogFragment");
        return modal == null ? List.of() : Promos.composeTexts(modal);
    }

    /** What the home page's prize-drop banner shows. */
    private static List<String> banner(FragmentActivity activity) {
        RecyclerView rows = activity.findViewById(ViewIds.featuredPageRecyclerView);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            RunningApp.idleFor(20);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (holder instanceof PrizeDropsBannerViewHolder) {
                return Promos.composeTexts(holder.itemView);
            }
        }
        return List.of();
    }
}
