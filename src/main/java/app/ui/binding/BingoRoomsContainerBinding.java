/*
 * Wraps a view tree whose root is a ConstraintLayout and exposes its header and RecyclerView as
 * final fields. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each required child by id and throws a NullPointerException naming the first one absent. Only
 * when every child is found does it build the instance. The header child is wrapped in its own
 * BingoRoomsHeaderBinding, so callers reach the header's views through that nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * Strongly-typed wrapper around the {@code bingo_rooms_container} layout.
 */
public final class BingoRoomsContainerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Built by binding the view found under the header id, so it is a nested binding, not a raw
     * View.
     */
    @NonNull public final BingoRoomsHeaderBinding playBingoHeader;
    @NonNull public final androidx.recyclerview.widget.RecyclerView roomsPodRecyclerView;

    private BingoRoomsContainerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BingoRoomsHeaderBinding playBingoHeader,
            @NonNull androidx.recyclerview.widget.RecyclerView roomsPodRecyclerView) {
        this.rootView = rootView;
        this.playBingoHeader = playBingoHeader;
        this.roomsPodRecyclerView = roomsPodRecyclerView;
    }

    @NonNull
    public static BingoRoomsContainerBinding bind(@NonNull View rootView) {
        final int playBingoHeaderId = com.calbeza.component.ViewIds.playBingoHeader;
        // Searches the root's descendants. Null means the tree lacks this id, and the check below
        // stops binding before the RecyclerView lookup runs.
        View playBingoHeaderView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, playBingoHeaderId);
        if (playBingoHeaderView == null) {
            return throwMissingId(rootView, playBingoHeaderId);
        }
        BingoRoomsHeaderBinding playBingoHeader = BingoRoomsHeaderBinding.bind(playBingoHeaderView);

        final int roomsPodRecyclerViewId = com.calbeza.component.ViewIds.roomsPodRecyclerView;
        androidx.recyclerview.widget.RecyclerView roomsPodRecyclerView =
                (androidx.recyclerview.widget.RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, roomsPodRecyclerViewId);
        if (roomsPodRecyclerView == null) {
            return throwMissingId(rootView, roomsPodRecyclerViewId);
        }

        // Casting the root throws ClassCastException if bind was given a view that is not a
        // ConstraintLayout.
        return new BingoRoomsContainerBinding(
                (ConstraintLayout) rootView,
                playBingoHeader,
                roomsPodRecyclerView);
    }

    @NonNull
    private static BingoRoomsContainerBinding throwMissingId(@NonNull View rootView, int missingId) {
        // The return type lets callers write return throwMissingId(...), but the method always
        // throws. The message carries the id's resource name rather than its raw integer.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    @NonNull
    public static BingoRoomsContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BingoRoomsContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching the view. The view is added below only on request, which then requires a
        // non-null parent.
        View view = inflater.inflate(Layout.bingo_rooms_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
