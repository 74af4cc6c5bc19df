package offers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.R;
import com.calbeza.component.ViewIds;

import java.util.ArrayList;
import java.util.List;

import start.RunningApp;

/** Steps of the offers jobs that a user takes on the way: logging in from the top bar. */
final class OffersApp {
    private OffersApp() {
    }

    /** Taps Login, types the user's name and password into the login dialog and logs in. */
    static boolean logIn(FragmentActivity activity, String username, String password) {
        activity.findViewById(ViewIds.btnLogin).performClick();
        if (!RunningApp.idleUntil(() -> RunningApp.shown(activity, "StandardLoginDialog") != null, 10_000)) {
            return false;
        }
        Fragment dialog = RunningApp.shown(activity, "StandardLoginDialog");
        View root = dialog.getView() != null ? dialog.getView() : ((DialogFragment) dialog).requireDialog().getWindow().getDecorView();
        edit(root.findViewById(R.id.usernameInput)).setText(username);
        edit(root.findViewById(R.id.passwordInput)).setText(password);
        root.findViewById(R.id.btnLogin).performClick();
        return RunningApp.idleUntil(() -> com.calbeza.component.AppDepComponent.getComponentDep().getUserConstantsInterface().isUserAuthenticated()
                && RunningApp.shown(activity, "StandardLoginDialog") == null, 20_000);
    }

    /**
     * The view of that id in the list row that shows the title, scrolled into view; or null.
     */
    static View rowView(androidx.recyclerview.widget.RecyclerView list, String title, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            RunningApp.idleFor(50);
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                continue;
            }
            List<String> texts = new ArrayList<>();
            texts(holder.itemView, texts);
            if (texts.contains(title)) {
                return holder.itemView.findViewById(id);
            }
        }
        return null;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof android.widget.TextView) {
            out.add(String.valueOf(((android.widget.TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static EditText edit(View field) {
        List<EditText> out = new ArrayList<>();
        edits(field, out);
        return out.get(0);
    }

    private static void edits(View view, List<EditText> out) {
        if (view instanceof EditText) {
            out.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                edits(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
