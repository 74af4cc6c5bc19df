package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.ViewIds;

import app.webview.InAppBrowserFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * The members menu (issue 9): it shows the player's name and balances from the server, each under its
 * label, its rows a phone's size (issue 33), and its help link opens the in-app browser; its regulatory links (issue 19), side by side on
 * screen and told apart by their images (issue 29), open their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MembersMenuJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void theMembersMenuShowsThePlayerAndItsHelpLinkOpensTheInAppBrowser() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue(RunningApp.describe(activity), Login.logIn(activity, "alice", "alice-pass"));
        Login.closeOffers(activity);

        RunningApp.tap(activity.findViewById(ViewIds.navBarLoggedInContainer));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "MembersMenuFragment") != null
                && RunningApp.scrolledTexts(activity).contains("alice"), 10_000));
        List<String> texts = RunningApp.scrolledTexts(activity);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("125,50")));
        // Each balance is shown under its label: alice's withdrawable €100,00 and bonus €25,50.
        assertTrue(texts.toString(), texts.containsAll(List.of("Withdrawable", "€100,00", "Bonus", "€25,50")));
        for (int id : new int[] {ViewIds.textViewWithdrawable, ViewIds.textViewBonusBalance}) {
            View balance = activity.findViewById(id);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(balance.getGlobalVisibleRect(shown) && shown.height() == balance.getHeight());
        }

        // The menu's rows lie below its header and tabs: the player scrolls down to Help and Log out.
        View menu = RunningApp.shown(activity, "MembersMenuFragment").getView();
        RecyclerView list = menu.findViewById(ViewIds.membersMenuListView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        RunningApp.idleFor(500);
        View help = row(menu, "Help");
        assertNotNull(texts.toString(), help);
        assertNotNull(texts.toString(), row(menu, "Log out"));
        // Each row is a touch target of a phone's size with its title inset, and alice's unread count stands
        // on the line of "My Account", beside it (issue 33: 19 px lines at the edge, the count on a line of its own).
        float dp = activity.getResources().getDisplayMetrics().density;
        for (String title : new String[] {"My Account", "Help", "Log out"}) {
            View titled = row(menu, title);
            assertTrue(title + " " + texts, titled != null && titled.getHeight() >= 48 * dp && left(lobby.Screen.text(titled, title)) - left(titled) >= 8 * dp);
        }
        TextView title = lobby.Screen.text(row(menu, "My Account"), "My Account");
        TextView count = lobby.Screen.text(row(menu, "My Account"), "2");
        assertTrue(texts.toString(), count != null && count.isShown() && left(count) >= left(title) + title.getWidth()
                && Math.abs(RunningApp.top(count) + count.getHeight() / 2 - RunningApp.top(title) - title.getHeight() / 2) <= 2 * dp);
        RunningApp.tap(help);
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "InAppBrowserFragment") != null, 10_000));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "MembersMenuFragment") == null, 5_000));

        // The regulatory row heads the menu: Terms and Conditions, then Privacy Policy, both on screen; Privacy opens its page.
        activity.onBackPressed();
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "InAppBrowserFragment") == null, 10_000));
        RunningApp.tap(activity.findViewById(ViewIds.navBarLoggedInContainer));
        assertTrue(RunningApp.idleUntil(() -> activity.findViewById(ViewIds.membersMenuListView) != null, 10_000));
        ((RecyclerView) activity.findViewById(ViewIds.membersMenuListView)).scrollToPosition(0);
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> activity.findViewById(ViewIds.membersMenuRegulatoryLinksRecyclerView) != null, 10_000));
        RecyclerView regulatory = activity.findViewById(ViewIds.membersMenuRegulatoryLinksRecyclerView);
        assertEquals(2, regulatory.getAdapter().getItemCount());
        // Their images tell Terms from Privacy apart (the stand-in's placeholders were two identical squares).
        View terms = regulatory.findViewHolderForAdapterPosition(0).itemView;
        View privacyLink = regulatory.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(RunningApp.idleUntil(() -> RunningApp.inWindow(terms) && RunningApp.inWindow(privacyLink)
                && centre(terms) != centre(privacyLink), 10_000));
        RunningApp.tap(regulatory.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "InAppBrowserFragment") != null, 10_000));
        InAppBrowserFragment privacy = (InAppBrowserFragment) RunningApp.shown(activity, "InAppBrowserFragment");
        assertTrue(RunningApp.idleUntil(() -> shadowOf(privacy.getWebViewInstance()).getLastLoadedUrl() != null, 10_000));
        assertTrue(shadowOf(privacy.getWebViewInstance()).getLastLoadedUrl(), shadowOf(privacy.getWebViewInstance()).getLastLoadedUrl().endsWith("/privacy"));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }

    /** The colour a user sees at the view's centre. */
    private static int centre(View view) {
        android.graphics.Bitmap seen = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(seen));
        return seen.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** The view's left edge in its window. */
    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    /** The tappable row that shows that text, or null. */
    private static View row(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (row != null && !row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
