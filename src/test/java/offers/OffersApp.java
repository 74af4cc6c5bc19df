/*
 * Static helpers that walk view trees for the offers tests. `rowView` scrolls one list position by
 * position until a row holds the title, then returns a view from that row. `scrollTo` searches the
 * whole window: it checks the visible text views first, then scrolls each outermost list and
 * searches its rows the same way, so lists inside rows get scrolled too. Each scroll is followed
 * by an idle so the list can bind the new position before it is read.
 */
package offers;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;


import java.util.ArrayList;
import java.util.List;

import start.RunningApp;

/** Steps of the offers jobs that a user takes on the way: finding a row, a game's pod or its info page. */
final class OffersApp {
    /**
     * No instances are made; every member is static.
     */
    private OffersApp() {
    }

    /**
     * The view of that id in the list row that shows the title, scrolled into view; or null.
     */
    static View rowView(androidx.recyclerview.widget.RecyclerView list, String title, int id) {
        // Steps through every adapter position, not only the laid-out rows, and assumes the list
        // has an adapter.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            RunningApp.idleFor(50);
            // The holder is null when position i has not been laid out even after the scroll; such
            // a position is skipped.
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                continue;
            }
            List<String> texts = new ArrayList<>();
            texts(holder.itemView, texts);
            // A row matches only if one of its text views holds exactly the title; a partial text
            // does not count.
            if (texts.contains(title)) {
                // Returns from the first matching row; the result is null when that row has no
                // view with the given id.
                return holder.itemView.findViewById(id);
            }
        }
        return null;
    }

    /** Scrolls the shown lists, and the lists in their rows, until a shown text view with that text shows; or null. */
    static android.widget.TextView scrollTo(FragmentActivity activity, String text) {
        return scrollIn(activity.getWindow().getDecorView(), text);
    }

    /**
     * Works in two passes. It first looks for a visible text view under root whose text equals the
     * wanted text. Only if none is found does it scroll the lists and search each bound child as a
     * new root.
     */
    private static android.widget.TextView scrollIn(View root, String text) {
        List<View> all = new ArrayList<>();
        shown(root, all);
        for (View t : all) {
            // `contentEquals` compares characters only, so a styled text with spans still matches
            // a plain string.
            if (t instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) t).getText())) {
                return (android.widget.TextView) t;
            }
        }
        for (View v : all) {
            // Nested lists are skipped here; they are reached by the recursion into a row, where
            // the row becomes root and the inner list becomes outermost.
            if (v != root && v instanceof androidx.recyclerview.widget.RecyclerView && outermost(v, root)) {
                androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
                // The scan is capped at 30 positions: a list of 100 items is scrolled only through
                // positions 0 to 29. A list without an adapter is not scrolled.
                int count = list.getAdapter() == null ? 0 : Math.min(30, list.getAdapter().getItemCount());
                for (int i = 0; i < count; i++) {
                    list.scrollToPosition(i);
                    RunningApp.idleFor(20);
                    // After each scroll, every child attached at that moment is searched, so rows
                    // that came into view along the way are covered too.
                    for (int c = 0; c < list.getChildCount(); c++) {
                        android.widget.TextView found = scrollIn(list.getChildAt(c), text);
                        if (found != null) {
                            return found;
                        }
                    }
                }
            }
        }
        return null;
    }

    private static boolean outermost(View list, View root) {
        // Walks up from the list's parent and stops at root or at a parent that is not a View,
        // such as the window's top.
        for (Object p = list.getParent(); p != root && p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof androidx.recyclerview.widget.RecyclerView) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects views in pre-order, a parent before its children. A view that is not VISIBLE is
     * left out together with its whole subtree, even if its children are VISIBLE.
     */
    static void shown(View view, List<View> out) {
        if (view.getVisibility() == View.VISIBLE) {
            out.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Unlike `shown`, this ignores visibility. Subclasses of TextView such as Button also add
     * their text.
     */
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
}
