package promos;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.ViewIds;

import java.util.List;

import start.RunningApp;

/** Steps a player takes on the way to the promotions: logging in, opening a game. */
public final class Promos {
    private Promos() {
    }

    /** Logs in through the top bar's login dialog; returns whether the player is logged in. */
    static boolean logIn(FragmentActivity activity, String username, String password) {
        boolean in = account.Login.logIn(activity, username, password);
        // After a login the unclaimed offers show one after another; the player closes each.
        if (in) {
            account.Login.closeOffers(activity);
        }
        return in;
    }

    /** Opens the game's info (from home unless it shows), presses Play; returns whether the game screen shows. */
    static boolean play(FragmentActivity activity, String name) {
        if (RunningApp.shown(activity, "GameInfoFragment") == null) {
            TextView pod = scrollTo(activity, name);
            if (pod == null || !play.Ui.tap(pod) || !RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameInfoFragment") != null, 10_000)) {
                return false;
            }
        }
        for (Fragment page : RunningApp.shown(activity, "GameInfoFragment").getChildFragmentManager().getFragments()) {
            TextView title = page.getView() == null ? null : page.getView().findViewById(ViewIds.textViewGameName);
            if (title != null && name.contentEquals(title.getText())) {
                RunningApp.tap(page.getView().findViewById(ViewIds.buttonPlay));
            }
        }
        // In this market a real-money Play first starts a slots session, unless one runs, then shows
        // the player's limits, and a game with an offer asks about it first: the player is not interested.
        boolean[] sessionStarted = {false};
        return RunningApp.idleUntil(() -> {
            if (!sessionStarted[0] && RunningApp.shown(activity, "GameSessionDialog") != null) {
                sessionStarted[0] = play.Ui.startSlotsSession(activity, "5");
            }
            if (RunningApp.shown(activity, "SessionLimitRepository") != null) {
                play.Ui.continuePastLimits(activity);
            }
            Fragment offer = RunningApp.shown(activity, "OfferFragment");
            if (offer != null && offer.getView() != null) {
                RunningApp.tap(offer.getView().findViewById(ViewIds.buttonNegative));
            }
            return RunningApp.shown(activity, "GamePlayWebViewFragment") != null;
        }, 20_000);
    }

    /** Scrolls the shown lists until a text view with that text shows; returns it, or null. */
    static TextView scrollTo(FragmentActivity activity, String text) {
        List<View> lists = new java.util.ArrayList<>();
        views(activity.getWindow().getDecorView(), lists);
        for (View v : lists) {
            if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
                RecyclerView list = (RecyclerView) v;
                for (int i = 0; i < Math.min(30, list.getAdapter().getItemCount()); i++) {
                    list.scrollToPosition(i);
                    shadowOf(Looper.getMainLooper()).idle();
                    List<View> all = new java.util.ArrayList<>();
                    views(activity.getWindow().getDecorView(), all);
                    for (View t : all) {
                        if (t instanceof TextView && text.contentEquals(((TextView) t).getText())) {
                            return (TextView) t;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The shown views under that view, itself first. */
    static void views(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts the Compose content under that view shows. */
    static List<String> composeTexts(View root) {
        List<String> out = new java.util.ArrayList<>();
        for (SemanticsNode node : composeNodes(root)) {
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
                for (Object text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                    out.add(text.toString());
                }
            }
        }
        return out;
    }

    /** Clicks the Compose element that shows that text, or the nearest clickable that holds it; returns whether one took it. */
    public static boolean composeClick(View root, String text) {
        for (SemanticsNode node : composeNodes(root)) {
            SemanticsConfiguration config = node.getConfig();
            if (config.contains(SemanticsProperties.INSTANCE.getText())
                    && config.get(SemanticsProperties.INSTANCE.getText()).toString().equals("[" + text + "]")) {
                for (SemanticsNode n = node; n != null; n = n.getParent()) {
                    if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                        return Boolean.TRUE.equals(n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke());
                    }
                }
            }
        }
        return false;
    }

    private static final java.util.Set<View> SURFACES = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    static List<SemanticsNode> composeNodes(View root) {
        List<View> views = new java.util.ArrayList<>();
        views(root, views);
        List<SemanticsNode> out = new java.util.ArrayList<>();
        for (View v : views) {
            // A shown surface is created by the system; Robolectric's is not, so it is done here, once.
            if (v instanceof SurfaceView && SURFACES.add(v)) {
                SurfaceHolder holder = ((SurfaceView) v).getHolder();
                for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks()) {
                    callback.surfaceCreated(holder);
                }
            }
            if (v instanceof ViewRootForTest) {
                nodes(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
            }
        }
        return out;
    }

    private static void nodes(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) {
            nodes(child, out);
        }
    }
}
