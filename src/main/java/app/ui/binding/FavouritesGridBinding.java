/*
 * Wraps the favourites grid layout, a FrameLayout root holding one RecyclerView, and exposes that
 * list as a field. inflate builds the tree and passes it to bind, which throws a
 * NullPointerException naming the list's resource if the list is not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class FavouritesGridBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView favouritesGridRecyclerView;

    private FavouritesGridBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView favouritesGridRecyclerView) {
        this.rootView = rootView;
        this.favouritesGridRecyclerView = favouritesGridRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavouritesGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FavouritesGridBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and adds the root afterwards only on request; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(Layout.favourites_grid_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavouritesGridBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // id is set before the lookup so the error below can name the view; with a single lookup,
        // a break always means the RecyclerView is absent.
        missingId: {
            id = ViewIds.favouritesGridRecyclerView;
            RecyclerView favouritesGridRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (favouritesGridRecyclerView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root throws a
            // ClassCastException here.
            return new FavouritesGridBinding((FrameLayout) rootView, favouritesGridRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
