/*
 * Drives the launched app to the home page, waits for the new player offer banner's prompt and for
 * the stub server to have served its five images, then clicks the second of the three clickable
 * picks and checks that every pick turns disabled. Three helpers share the work: banner finds the
 * offer's row among the home page's bound rows, picks keeps the banner's Compose semantics nodes
 * that carry a click action, and disabled reads the disabled flag. No uncaught exception may be
 * recorded by the end.
 */
package promos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.ViewIds;
import com.calbeza.component.components.newplayeroffer.NewPlayerOfferViewHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * New player offer (issue 10): the home page's banner shows the offer's images from the CDN, and a
 * pick disables the picks.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPlayerOfferJobTest {
    /**
     * Started once for the whole class, so its served-image record builds up over the run.
     */
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void theBannerShowsItsImagesAndAPickDisablesThePicks() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        // The banner is looked up afresh on each poll, because its row may not be bound yet; null
        // means "not yet" until the 10,000 ms run out.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> banner(activity) != null
                && Promos.composeTexts(banner(activity)).contains("Pick a vase to reveal your free spins"), 10_000));
        // stubs/data/content/HomePage.json: the offer's background, logo and three picks.
        List<String> images = List.of("/images/npo/background.png", "/images/npo/logo.png",
                "/images/npo/vase-1.png", "/images/npo/vase-2.png", "/images/npo/vase-3.png");
        // Uses containsAll, so the order of the requests and any other images served do not
        // matter.
        assertTrue(server.state().imagesServed().toString(), RunningApp.idleUntil(() -> server.state().imagesServed().containsAll(images), 10_000));

        List<SemanticsNode> picks = picks(banner(activity));
        assertEquals(3, picks.size());
        assertTrue(picks.stream().noneMatch(NewPlayerOfferJobTest::disabled));
        // Runs the click action directly rather than a touch, then idles 200 ms so the banner can
        // recompose.
        picks.get(1).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        RunningApp.idleFor(200);
        // The nodes are read again so the assertion sees the state after the click.
        picks = picks(banner(activity));
        assertEquals(3, picks.size());
        assertTrue("every pick is disabled", picks.stream().allMatch(NewPlayerOfferJobTest::disabled));
        assertEquals(0, RunningApp.uncaught.size());
    }

    private static boolean disabled(SemanticsNode node) {
        return node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
    }

    /** The banner's clickable images. */
    private static List<SemanticsNode> picks(View banner) {
        List<SemanticsNode> out = new ArrayList<>();
        for (SemanticsNode node : Promos.composeNodes(banner)) {
            // A node counts as a pick only if it has a click action; the three vases give the
            // three expected.
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                out.add(node);
            }
        }
        return out;
    }

    /** The home page's new player offer banner, or null. */
    private static View banner(FragmentActivity activity) {
        RecyclerView rows = activity.findViewById(ViewIds.featuredPageRecyclerView);
        if (rows == null || rows.getAdapter() == null) {
            return null;
        }
        // This does not scroll, so only rows already laid out are found, because
        // findViewHolderForAdapterPosition gives null for the rest.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (holder instanceof NewPlayerOfferViewHolder) {
                return holder.itemView;
            }
        }
        return null;
    }
}
