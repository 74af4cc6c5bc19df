/*
 * Drives the casino home build through Recent. It opens Recent from the top bar and expects the
 * empty message, closes it, and logs in. It then plays the first game pod through the session,
 * limit and prize-drop steps and backs out of the game. Finally it reopens Recent, expects that
 * game's pod there, and taps it to start the game again. openRecent serves both visits and also
 * requires the page to be clickable with an opaque background. Every wait is an idleUntil with a
 * timeout, and the run fails if RunningApp recorded any uncaught exception.
 */
package lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Lobby (issues 7, 25): Recent, from the casino home's top bar, is an opaque page that lists no game at first, then
 * the game the player played (logged in through the top bar's Log In, then his balance light on the dark bar,
 * issue 29), whose pod plays it again.
 */
@RunWith(RunningApp.CasinoHomeBuild.class)
public class CasinoRecentJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    private static RecyclerView openRecent(FragmentActivity activity) {
        // Taps the top bar's Recent icon, then waits up to 10,000 ms for both the Recent fragment
        // and its list view.
        RunningApp.tap(activity.findViewById(ViewIds.imgViewRecentIcon));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "CasinoRecentFragment") != null
                && activity.findViewById(ViewIds.recyclerViewSearchResults) != null, 10_000));
        // The extra 300 ms lets the list settle before its texts and pods are read.
        RunningApp.idleFor(300);
        View page = RunningApp.shown(activity, "CasinoRecentFragment").getView();
        // A clickable page takes the touches on itself, and the opaque background keeps the home
        // underneath from showing through.
        assertTrue(page.isClickable() && page.getBackground().getOpacity() == PixelFormat.OPAQUE);
        assertTrue(RunningApp.describe(activity), RunningApp.texts(activity).contains("Recently played"));
        return activity.findViewById(ViewIds.recyclerViewSearchResults);
    }

    @Test
    public void recentListsTheGameThePlayerPlayed() {
        FragmentActivity activity = RunningApp.launch();
        // Waits up to 30,000 ms for the top bar's Recent icon and at least one game pod, so the
        // home's content has loaded before Recent is opened.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> activity.findViewById(ViewIds.imgViewRecentIcon) != null
                && activity.findViewById(ViewIds.gamePodElement) != null, 30_000));
        RecyclerView recent = openRecent(activity);
        assertTrue(Screen.dump(recent), Screen.listTexts(recent).contains("You have not played any games yet."));
        // The close button is looked up from the list's parent, so the tap hits the one on this
        // page.
        RunningApp.tap(((View) recent.getParent()).findViewById(ViewIds.imageButtonClose));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "CasinoRecentFragment") == null, 10_000));

        assertTrue(RunningApp.describe(activity), account.Login.logIn(activity, "bob", "bob-pass"));
        android.widget.TextView balance = activity.findViewById(ViewIds.txtViewAccountBalanceValue);
        // The balance must be inside the window and contain "10,00", the logged-in account's
        // amount written with a comma before the decimals.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.inWindow(balance) && balance.getText().toString().contains("10,00"), 10_000));
        int colour = balance.getCurrentTextColor();
        // Requires full alpha and every colour channel at or above 0xC0. For example, 0xFFC0C0C0
        // passes, while 0xFFBFFFFF fails on red.
        assertTrue(Integer.toHexString(colour), android.graphics.Color.alpha(colour) == 0xFF && android.graphics.Color.red(colour) >= 0xC0
                && android.graphics.Color.green(colour) >= 0xC0 && android.graphics.Color.blue(colour) >= 0xC0);
        // findViewById returns the first pod in the hierarchy, which must be the game checked by
        // name below.
        View pod = activity.findViewById(ViewIds.gamePodElement);
        assertEquals("Lucky Lanterns", pod.getContentDescription());
        RunningApp.tap(pod);
        // In this market a real-money Play first starts a slots session (play.SlotsSessionJobTest).
        assertTrue(RunningApp.describe(activity), play.Ui.startSlotsSession(activity, "5"));
        assertTrue(RunningApp.describe(activity), play.Ui.continuePastLimits(activity));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") != null, 15_000));
        // Lucky Lanterns is a game of the prize drop, whose modal comes over it (promos.PrizeDropJobTest).
        assertTrue(RunningApp.describe(activity), play.Ui.optInToPrizeDrop(activity));
        // Recent is reopened only after the game's fragment has gone, so the second visit starts
        // from the home.
        activity.onBackPressed();
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") == null, 10_000));

        recent = openRecent(activity);
        View played = recent.findViewById(ViewIds.gamePodElement);
        assertTrue(Screen.dump(recent), played != null && played.isShown());
        assertEquals("Lucky Lanterns", played.getContentDescription());
        assertFalse(Screen.listTexts(recent).contains("You have not played any games yet."));
        // The pod's image fills it, and a tap plays the game again.
        assertEquals(played.getWidth(), played.findViewById(ViewIds.gamePodImageView).getWidth());
        RunningApp.tap(played);
        // The replay goes straight to the limits step, and this test asks for no new slots session
        // before the game shows again.
        assertTrue(RunningApp.describe(activity), play.Ui.continuePastLimits(activity));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") != null, 15_000));
        // Fails with the recorded exceptions listed if any uncaught exception occurred during the
        // run.
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
