package promos;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.ViewIds;

import java.util.List;

import start.RunningApp;

/** Steps a player takes on the way to the promotions: logging in, opening a game. */
final class Promos {
    private Promos() {
    }

    /** Logs in through the top bar's login dialog; returns whether the player is logged in. */
    static boolean logIn(FragmentActivity activity, String username, String password) {
        activity.findViewById(ViewIds.btnLogin).performClick();
        if (!RunningApp.idleUntil(() -> RunningApp.shown(activity, "StandardLoginDialog") != null, 10_000)) {
            return false;
        }
        z5.StandardLoginBinding form = ((com.calbeza.orchestrator.auth.login.standard.StandardLoginDialog)
                RunningApp.shown(activity, "StandardLoginDialog")).getBinding();
        form.usernameInput.getEditText().setText(username);
        form.passwordInput.getEditText().setText(password);
        form.btnLogin.performClick();
        return RunningApp.idleUntil(() -> com.calbeza.component.AppDepComponent.getComponentDep().getUserConstantsInterface().isUserAuthenticated()
                && RunningApp.shown(activity, "StandardLoginDialog") == null, 20_000);
    }

    /** Opens the game's info (from home unless it shows), presses Play; returns whether the game screen shows. */
    static boolean play(FragmentActivity activity, String name) {
        if (RunningApp.shown(activity, "GameInfoFragment") == null) {
            TextView pod = scrollTo(activity, name);
            if (pod == null || !tap(pod) || !RunningApp.idleUntil(() -> RunningApp.shown(activity, "GameInfoFragment") != null, 10_000)) {
                return false;
            }
        }
        for (Fragment page : RunningApp.shown(activity, "GameInfoFragment").getChildFragmentManager().getFragments()) {
            TextView title = page.getView() == null ? null : page.getView().findViewById(ViewIds.textViewGameName);
            if (title != null && name.contentEquals(title.getText())) {
                page.getView().findViewById(ViewIds.buttonPlay).performClick();
            }
        }
        return RunningApp.idleUntil(() -> RunningApp.shown(activity, "GamePlayWebViewFragment") != null, 15_000);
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

    /** Clicks the view, or the nearest clickable view that holds it. */
    static boolean tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() && v.hasOnClickListeners()) {
                return v.performClick();
            }
        }
        return false;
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
}
