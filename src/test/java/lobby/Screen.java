/*
 * Test helpers that act on the view tree the way a user sees it. text walks depth-first from a
 * root and returns the first TextView whose text matches exactly, skipping any subtree that is not
 * VISIBLE. tap scrolls to a text through play.Ui.scrollTo and taps its nearest clickable ancestor.
 * listTexts scrolls a RecyclerView item by item and gathers every visible text, and dump prints a
 * view tree for assertion messages. Between steps they pause with RunningApp.idleFor.
 */
package lobby;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import start.RunningApp;

/** What a user does on a screen: find a shown text and tap what holds it. */
public final class Screen {
    private Screen() {
    }

    /** The first shown text view under the root whose text is that text, or null. */
    public static TextView text(View root, String text) {
        // Every match is collected, and the first in depth-first order is returned, so when a text
        // appears twice the one earlier in the tree wins.
        List<TextView> out = new ArrayList<>();
        texts(root, text, out);
        return out.isEmpty() ? null : out.get(0);
    }

    static TextView text(FragmentActivity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    private static void texts(View view, String text, List<TextView> out) {
        // Both INVISIBLE and GONE end the walk at this view, so a match under a hidden parent is
        // never found; this checks visibility flags, not whether the view is inside the window.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // contentEquals compares characters exactly, so "Slots " with a trailing space does not
        // match "Slots".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), text, out);
            }
        }
    }

    /** Taps the shown text, scrolled to: the nearest view holding it that answers a click. */
    static boolean tap(FragmentActivity activity, String text) {
        // Null from scrollTo means the text was not brought into view, and the tap is reported as
        // not made.
        TextView view = play.Ui.scrollTo(activity, text);
        if (view == null) {
            return false;
        }
        View target = view;
        // Climbs to the first ancestor with a click listener, so a title TextView with no listener
        // inside a clickable card taps the card; at the view root the parent is not a View, so the
        // climb ends with null.
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) {
            return false;
        }
        RunningApp.tap(target);
        // A true result means only that a tap was sent, and the 200 ms idle gives its effects time
        // to start before the caller checks them.
        RunningApp.idleFor(200);
        return true;
    }

    /** Waits until the text shows (scrolling the lists), up to the time given. */
    static boolean shows(FragmentActivity activity, String text, long timeoutMs) {
        // Either a visible match in the current window or any text seen while scrolling the lists
        // ends the wait.
        return RunningApp.idleUntil(() -> text(activity, text) != null || RunningApp.scrolledTexts(activity).contains(text), timeoutMs);
    }

    static String dump(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, "", out);
        return out.toString();
    }

    private static void dump(View view, String indent, StringBuilder out) {
        String id = "";
        try {
            // An id missing from resources, such as one made at run time, makes
            // getResourceEntryName throw, and the id is then printed in hex instead.
            id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            id = Integer.toHexString(view.getId());
        }
        // Each line holds class, id, visibility as its int constant, width x height, CLICK when a
        // listener is set and quoted text for TextViews, with children indented two more spaces.
        out.append(indent).append(view.getClass().getSimpleName()).append(' ').append(id)
                .append(" vis=").append(view.getVisibility()).append(' ').append(view.getWidth()).append('x').append(view.getHeight())
                .append(view.hasOnClickListeners() ? " CLICK" : "")
                .append(view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "").append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** The texts a user sees scrolling the list from its first item to its last. */
    static List<String> listTexts(androidx.recyclerview.widget.RecyclerView list) {
        List<String> out = new ArrayList<>();
        // At most 50 items are read, so longer lists are cut short; with no adapter the result is
        // empty.
        int count = list.getAdapter() == null ? 0 : Math.min(50, list.getAdapter().getItemCount());
        for (int i = 0; i < count; i++) {
            // Each position is scrolled to and idled for 40 ms so its holder gets bound; a holder
            // that is still null is skipped rather than failing.
            list.scrollToPosition(i);
            RunningApp.idleFor(40);
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                collect(holder.itemView, out);
            }
        }
        // Scrolls back to the first item so later reads and taps start from the head of the list.
        list.scrollToPosition(0);
        RunningApp.idleFor(40);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out while duplicates are kept, so a value shown in two items
        // appears twice in the result.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
