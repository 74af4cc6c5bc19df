package play;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Finding what a user sees on the screen, for the game play job tests. */
public final class Ui {
    private Ui() {
    }

    /** The shown text view with that text under the activity's window, or null. */
    static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** The shown text view with that text under root (a dialog's own window, say), or null. */
    public static TextView text(View root, String text) {
        List<View> all = new ArrayList<>();
        shownViews(root, all);
        for (View v : all) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return (TextView) v;
            }
        }
        return null;
    }

    /** Scrolls the shown lists until a text view with that text shows; returns it, or null. */
    public static TextView scrollTo(Activity activity, String text) {
        TextView found = text(activity, text);
        if (found != null) {
            return found;
        }
        List<View> all = new ArrayList<>();
        shownViews(activity.getWindow().getDecorView(), all);
        for (View v : all) {
            if (v instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) v;
                int count = list.getAdapter() == null ? 0 : Math.min(30, list.getAdapter().getItemCount());
                for (int i = 0; i < count; i++) {
                    list.scrollToPosition(i);
                    shadowOf(Looper.getMainLooper()).idle();
                    found = text(activity, text);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /** The page of the shown game info screen that names that game, swiped to as a user does. */
    public static View gameInfoPage(androidx.fragment.app.FragmentActivity activity, String name) {
        androidx.viewpager.widget.ViewPager pager = start.RunningApp.shown(activity, "GameInfoFragment").requireView().findViewById(com.calbeza.component.ViewIds.fragmentPagerContainer);
        for (int i = 0; !shows(pager, name) && i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            start.RunningApp.idleFor(300);
        }
        if (!shows(pager, name)) {
            throw new AssertionError("no game info page of " + name);
        }
        return ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static boolean shows(androidx.viewpager.widget.ViewPager pager, String name) {
        View page = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        android.widget.TextView title = page == null ? null : page.findViewById(com.calbeza.component.ViewIds.textViewGameName);
        return title != null && name.contentEquals(title.getText());
    }

    /**
     * Opens the game's info from home and plays it for free, as a logged-out player does; returns
     * whether the game screen loaded a page.
     */
    static boolean playForFree(androidx.fragment.app.FragmentActivity activity, String name) {
        TextView pod = scrollTo(activity, name);
        if (pod == null || !tap(pod)
                || !start.RunningApp.idleUntil(() -> start.RunningApp.shown(activity, "GameInfoFragment") != null, 10_000)) {
            return false;
        }
        View demo = gameInfoPage(activity, name).findViewById(com.calbeza.component.ViewIds.buttonPlayDemo);
        // The page is laid out a moment after it shows.
        start.RunningApp.idleUntil(() -> demo.getHeight() > 0, 5_000);
        start.RunningApp.tap(demo);
        return start.RunningApp.idleUntil(() -> start.RunningApp.shown(activity, "GamePlayWebViewFragment") != null && loadedUrl(activity) != null, 15_000);
    }

    /**
     * Fills the slots session start form that a logged-in Play opens in this market (a 60-minute
     * session, the first reminder, that balance limit) and presses Start; returns whether it could.
     */
    public static boolean startSlotsSession(androidx.fragment.app.FragmentActivity activity, String limit) {
        return startSlotsSession(activity, limit, 4);
    }

    /** As above, with the session length's row (0: none picked; 1: 5 minutes, whose end warning comes at once; 4: 60 minutes). */
    public static boolean startSlotsSession(androidx.fragment.app.FragmentActivity activity, String limit, int lengthRow) {
        if (!start.RunningApp.idleUntil(() -> start.RunningApp.shown(activity, "GameSessionDialog") != null, 10_000)) {
            return false;
        }
        View form = start.RunningApp.shown(activity, "GameSessionDialog").getView();
        ((com.calbeza.component.components.slots.slotspinner.SlotCustomSpinner) form.findViewById(com.calbeza.component.ViewIds.sessionLengthSpinner)).setSelectedRow(lengthRow);
        ((com.calbeza.component.components.slots.slotspinner.SlotCustomSpinner) form.findViewById(com.calbeza.component.ViewIds.activityReminderSpinner)).setSelectedRow(1);
        ((com.calbeza.component.components.slots.slot_spain_edittext.SlotEditText) form.findViewById(com.calbeza.component.ViewIds.maximumBalance)).getEditText().setText(limit);
        return start.RunningApp.tap(form.findViewById(com.calbeza.component.ViewIds.startSessionBtn));
    }

    /** Continues past the player's limits, which a logged-in Play shows after the slots session's form (SessionLimitJobTest); returns whether they showed. */
    public static boolean continuePastLimits(androidx.fragment.app.FragmentActivity activity) {
        return start.RunningApp.idleUntil(() -> view(activity, "SessionLimitRepository") != null, 10_000)
                && tap(text(view(activity, "SessionLimitRepository"), "Continue"));
    }

    /** Continues past the last login and balance that a login through the login form shows; returns whether they showed. */
    public static boolean continuePastLoggedIn(androidx.fragment.app.FragmentActivity activity) {
        return start.RunningApp.idleUntil(() -> view(activity, "LoggedInDialog") != null, 10_000)
                && tap(text(view(activity, "LoggedInDialog"), "Continue"));
    }

    /** Opts in from the prize drop's modal that a game of the drop opens over the game (promos.PrizeDropJobTest); returns whether it showed and went. */
    public static boolean optInToPrizeDrop(androidx.fragment.app.FragmentActivity activity) {
        return start.RunningApp.idleUntil(() -> view(activity, "PrizeDropsDialogFragment") != null
                && promos.Promos.composeClick(view(activity, "PrizeDropsDialogFragment"), "Opt In"), 10_000)
                && start.RunningApp.idleUntil(() -> start.RunningApp.shown(activity, "PrizeDropsDialogFragment") == null, 10_000);
    }

    /** The object the shown game page reaches as window.AndroidNotificationsInterface. */
    static app.webview.bridge.MessageBridge gameBridge(androidx.fragment.app.FragmentActivity activity) {
        com.calbeza.component.components.webviews.gameplay.GamePlayWebViewFragment game =
                (com.calbeza.component.components.webviews.gameplay.GamePlayWebViewFragment) start.RunningApp.shown(activity, "GamePlayWebViewFragment");
        return (app.webview.bridge.MessageBridge) shadowOf(game.getWebViewInstance()).getJavascriptInterface("AndroidNotificationsInterface");
    }

    /** Calls the bridge as the page's script does: on a thread of the web view's, not the main thread. */
    static void post(app.webview.bridge.MessageBridge bridge, String json) {
        Thread page = new Thread(() -> bridge.postMessage(json), "JavaBridge");
        page.start();
        try {
            page.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Clicks the view, or the nearest clickable view that holds it; returns whether one took it. */
    public static boolean tap(View view) {
        View v = view;
        while (v != null) {
            if (v.isClickable() && v.hasOnClickListeners()) {
                return start.RunningApp.tap(v);
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return false;
    }

    /** The shown web views under the activity's window. */
    static List<WebView> webViews(Activity activity) {
        List<View> all = new ArrayList<>();
        shownViews(activity.getWindow().getDecorView(), all);
        List<WebView> out = new ArrayList<>();
        for (View v : all) {
            if (v instanceof WebView) {
                out.add((WebView) v);
            }
        }
        return out;
    }

    /**
     * Whether the page's web view shows: it fills a container that lies whole in the window, at least
     * half the window high (it lay below the window, 0 high), below what heads the page. Robolectric's
     * WebView measures nothing itself, so its container stands for it.
     */
    public static boolean showsItsWebView(View page) {
        List<View> all = new ArrayList<>();
        shownViews(page, all);
        WebView web = (WebView) all.stream().filter(v -> v instanceof WebView).findFirst().orElse(null);
        View box = web == null ? null : (View) web.getParent();
        return web != null && web.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT
                && web.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT
                && start.RunningApp.inWindow(box) && box.getHeight() >= page.getRootView().getHeight() / 2;
    }

    /** The URL the shown web view loaded last, or null. */
    static String loadedUrl(Activity activity) {
        for (WebView w : webViews(activity)) {
            String url = shadowOf(w).getLastLoadedUrl();
            if (url != null) {
                return url;
            }
        }
        return null;
    }

    static void shownViews(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                shownViews(group.getChildAt(i), out);
            }
        }
    }

    /** The view of the shown fragment of that simple class name, or null. */
    static View view(androidx.fragment.app.FragmentActivity activity, String fragment) {
        androidx.fragment.app.Fragment f = start.RunningApp.shown(activity, fragment);
        return f == null ? null : f.getView();
    }

    /** The texts of the shown text views under root. */
    public static List<String> texts(View root) {
        List<View> all = new ArrayList<>();
        Ui.shownViews(root, all);
        List<String> out = new ArrayList<>();
        for (View v : all) {
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** Logs the player in as the standard login form does on submit; returns whether the app is authenticated. */
    public static boolean logIn(String username, String password) {
        com.calbeza.orchestrator.auth.Authentication.getDep().getManagementInterface().getLoginManager().executeLoginRequest(username, password, false);
        return start.RunningApp.idleUntil(() -> com.calbeza.orchestrator.AppDep.getDep().getAuthenticationProvider().isAuthenticated(), 15_000);
    }

    /** Taps the game's pod (scrolled to from home); returns whether its info page shows. */
    static boolean openGameInfo(androidx.fragment.app.FragmentActivity activity, String name) {
        return tap(scrollTo(activity, name)) && start.RunningApp.idleUntil(() -> start.RunningApp.shown(activity, "GameInfoFragment") != null, 10_000);
    }
}
